/*
 * Holds an array of files together with an int index, both fixed at construction.
 */
package app.files;

import java.io.File;

public final class IndexedFiles {
    public final int index;
    public final File[] files;

    public IndexedFiles(File[] files, int index) {
        this.files = files;
        this.index = index;
    }
}

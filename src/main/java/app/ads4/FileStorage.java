/*
 * Storage contract: a File for a given name, plus the base directory.
 */
package app.ads4;

import java.io.File;

public interface FileStorage {
	public abstract File fileFor(String fileName);

    public abstract File baseDir();
}

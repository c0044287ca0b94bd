/*
 * Accepts only regular files whose name ends in .tmp, matched case-sensitively.
 */
package app.ads4

import java.io.File
import java.io.FileFilter

class TempFileFilter : FileFilter {
    override fun accept(file: File): Boolean {
        return file.isFile && file.name.endsWith(".tmp", false)
    }
}

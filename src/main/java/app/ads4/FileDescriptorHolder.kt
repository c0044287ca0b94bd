/*
 * Keeps an open RandomAccessFile together with its descriptor, read once at construction.
 */
package app.ads4

import java.io.FileDescriptor
import java.io.RandomAccessFile

internal class FileDescriptorHolder(val file: RandomAccessFile) {
    val fileDescriptor: FileDescriptor = file.fd
}

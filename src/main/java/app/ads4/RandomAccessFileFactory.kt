/*
 * Exposes createRandomAccessFile as a function value that can be handed to suppliers.
 */
package app.ads4

internal object RandomAccessFileFactory {
    val FACTORY: (VideoAsset, EmptyHolder3, FileCache?) -> FileDescriptorHolder? = ::createRandomAccessFile
}

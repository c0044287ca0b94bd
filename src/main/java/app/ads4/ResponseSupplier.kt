/*
 * Defers a call to the factory: each invoke passes in the stored asset, options and possibly null
 * cache, and returns the factory's result, which may be null.
 */
package app.ads4


internal class ResponseSupplier(
    private val factory: (VideoAsset, EmptyHolder3, FileCache?) -> FileDescriptorHolder?,
    private val source: VideoAsset,
    private val options: EmptyHolder3,
    private val store: FileCache?,
) : Function0<FileDescriptorHolder?> {
    override fun invoke(): FileDescriptorHolder? = factory.invoke(source, options, store)
}

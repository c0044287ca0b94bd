package app.ads4

/** Holds the [FileStorage] used for file caching. */
class FileCacheHolder(
    val fileCaching: FileStorage,
)

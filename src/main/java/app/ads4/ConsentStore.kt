package app.ads4

/** The consent manager's store: the data it reads its consent entries from. */
class ConsentStore(@JvmField val data: Any)

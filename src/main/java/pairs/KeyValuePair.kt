package pairs

/** A key and its value, such as one analytics parameter or one HTTP header. */
class KeyValuePair<K, V>(@JvmField val key: K, @JvmField val value: V)

package app.ads

/** A network state reported by name. */
data class NetworkState(val name: String)

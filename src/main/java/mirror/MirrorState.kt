package mirror

/**
 * The HLS mirror's state: its stream ready to be fetched, a TV connecting to it or opening it.
 */
enum class MirrorState { DISCONNECTED, READY, CONNECTING, OPENING }

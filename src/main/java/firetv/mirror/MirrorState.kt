package firetv.mirror

/** The Fire TV mirror's state, from idle through preparing the receiver to mirroring. */
enum class MirrorState {
    DISCONNECTED,
    PREPARING,
    CONNECTING,
    CONNECTED,
    MIRRORING,
}

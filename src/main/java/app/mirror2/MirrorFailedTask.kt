package app.mirror2

/** After a failed start, hands the mirror listeners a DISCONNECTED status so the screens return to idle. */
class MirrorFailedTask : Runnable {
    override fun run() {
        MirrorManager.dispatchEvent(UniversalMirrorEvent(MirrorEventType.STATUS, MirrorConnectionState.DISCONNECTED))
    }
}

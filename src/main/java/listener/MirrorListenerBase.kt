package listener

/** The base of the mirroring listeners; app.mirror.listener.MirrorListener adds the state queries. */
interface MirrorListenerBase

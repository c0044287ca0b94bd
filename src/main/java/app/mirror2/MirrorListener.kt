package app.mirror2

import androidx.fragment.app.FragmentActivity

/**
 * One mirroring backend as MirrorManager drives it, keyed by session id in sessionsById.
 */
interface MirrorListener {
    fun getState(): MirrorConnectionState?

    fun stop()

    /** Prepares the backend for the given session and reports a PREPARE event. */
    fun setPosition(sessionId: Long)

    /** Starts mirroring the activity's screen for the session; false when it could not start. */
    fun queueFrame(activity: FragmentActivity, sessionId: Long): Boolean
}

/*
 * Extends the base mirror listener with queries for streaming and mirroring state.
 */
package app.mirror.listener

import listener.MirrorListenerBase

interface MirrorListener : MirrorListenerBase {
    fun isStreaming(): Boolean
    fun isMirroring(): Boolean
}

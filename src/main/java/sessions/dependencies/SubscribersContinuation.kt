/*
 * Holds the paused state of the suspending getRegisteredSubscribers of
 * FirebaseSessionsDependencies. The fields keep the iterator, map, current subscriber and result
 * map between suspensions, and invokeSuspend re-enters owner.getRegisteredSubscribers with this
 * same object.
 */
package sessions.dependencies

import callbacks.TextSource
import o0oooO.OooO0OO_2
import o0oooO.OooO0o0_2

@OooO0o0_2(c = "com.google.firebase.sessions.api.FirebaseSessionsDependencies", f = "FirebaseSessionsDependencies.kt", l = [110], m = "getRegisteredSubscribers\$com_google_firebase_firebase_sessions")
    class SubscribersContinuation(@kotlin.jvm.JvmField val owner: FirebaseSessionsDependencies, completion: OooO0OO_2?) :
        OooO0OO_2(completion) {
        @kotlin.jvm.JvmField
        var subscribersIterator: MutableIterator<*>? = null

        @kotlin.jvm.JvmField
        var subscribersMap: Map<*, *>? = null

        @kotlin.jvm.JvmField
        var registrar: TextSource? = null

        @kotlin.jvm.JvmField
        var subscriber: Subscriber.Key? = null

        @kotlin.jvm.JvmField
        var resultMap: MutableMap<*, *>? = null

        @kotlin.jvm.JvmField
        var suspendResult: Any? = null

        @kotlin.jvm.JvmField
        var savedValue: Any? = null

        @kotlin.jvm.JvmField
        var label: Int = 0

        /**
         * Records the value this object is resumed with before calling back into the owner, so the
         * owner can read it from suspendResult.
         */
        override fun invokeSuspend(result: Any?): Any? {
            suspendResult = result
            // ORing Int.MIN_VALUE sets the sign bit and keeps the lower bits, so label 1 becomes
            // -2147483647.
            label = label or Int.MIN_VALUE
            return owner.getRegisteredSubscribers(this)
        }
    }

/*
 * Implements many unrelated callback and function interfaces in one class, with the integer
 * OooOo0o choosing the behaviour of the mode-dependent methods. The secondary constructors discard
 * their arguments and only fix OooOo0o, to 9, 10, 14, 19 or 20, or to the type they are given.
 * Several methods ignore the mode entirely. The companion object holds small stateless helpers,
 * including two compare-and-set retry loops on field updaters.
 */
package com.applovin.impl.mediation.ads

import actions.ActionHolder
import android.os.Bundle
import androidx.media3.session.OooOOo0_2
import androidx.media3.session.OooOOo_2
import applog.AppEventLogger
import com.applovin.impl.q2
import com.applovin.impl.sdk.ad.b
import com.applovin.impl.sdk.o_2
import com.applovin.impl.v4
import com.applovin.mediation.MaxAdListener
import com.connectsdk.discovery.DiscoveryFilterable
import com.connectsdk.service.config.ServiceDescription
import com.facebook.internal.OooOO0_2
import com.google.android.exoplayer2.OooOOOO_2
import com.google.android.exoplayer2.OooOOO_2
import com.google.android.exoplayer2.OooOo0o_2
import com.google.android.gms.tasks.OnFailureListener
import com.smaato.sdk.video.fi.CheckedFunction
import com.smaato.sdk.video.vast.parser.CompanionAdsParser
import events.EventCallback
import fontloader.FontLoader
import frames.FrameParser
import futures.FutureState
import futures.Node
import app.fonts.ItemHolder
import java.util.Collections
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import mediastate.MediaSessionState
import com.google.android.exoplayer2.util.Assertions as Checks
import com.google.android.exoplayer2.util.ListenerSet
import results.ResultHolder
import crashguard.CrashGuard
import sandbox.SandboxTriggers
import stream.StreamSource
import tasks.TaskRunner

class OooO0OO_2(@JvmField val OooOo0o: Int) : EventCallback, OooOO0_2.OooO00o_2, FrameParser.Predicate,
    TaskRunner.Listener, OooOOo_2.OooO0o_2, OnFailureListener, DiscoveryFilterable,
    ListenerSet.Event<Any>, com.google.android.exoplayer2.OooO0o_2.OooO00o_2<com.google.android.exoplayer2.OooO0o_2>,
    CheckedFunction<Any?, Any?> {
    override fun OooO(enabled: Boolean) {
        // Does nothing when enabled is false or when CrashGuard reports SandboxTriggers as
        // disabled.
        if (enabled && !CrashGuard.isDisabled(SandboxTriggers::class.java)) {
            try {
                SandboxTriggers.enabled = true
                SandboxTriggers.logger = AppEventLogger(com.facebook.OooO0OO_2.OooO00o())
                // The host part of the address comes from a static field, OooOOoo, on another
                // class named OooO0OO_2.
                SandboxTriggers.serverUrl =
                    "https://www." + com.facebook.OooO0OO_2.OooOOoo + "/privacy_sandbox/mobile/register/trigger"
            } catch (e: Throwable) {
                // Any Throwable from the three assignments is handed to CrashGuard instead of
                // propagating. Fields assigned before the failure keep their new values.
                CrashGuard.handleThrowable(SandboxTriggers::class.java, e)
            }
        }
    }

    override fun OooO00o(value: OooOOo0_2.OooO0OO_2, playerIndex: Int) {
        // no-op
    }

    override fun OooO0oo(bundle: Bundle): com.google.android.exoplayer2.OooO0o_2 {
        when (OooOo0o) {
            21 -> {
                // Mode 21 requires the stored int to be exactly 0. A missing key reads as -1, so
                // the check fails and throws IllegalArgumentException.
                Checks.checkArgument(bundle.getInt(OooOo0o_2.OooOo0o, -1) == 0)
                // When the first flag is true, the second flag is passed to the constructor. When
                // the first flag is absent or false, the no-argument constructor is used.
                return if (bundle.getBoolean(OooOOO_2.OooOoOO, false)) {
                    OooOOO_2(bundle.getBoolean(OooOOO_2.OooOoo0, false))
                } else {
                    OooOOO_2()
                }
            }
            else -> {
                val queueBundles =
                    bundle.getParcelableArrayList<Bundle>(MediaSessionState.QUEUE_KEY)
                // A missing queue list gives an empty array rather than an error. Otherwise each
                // entry is decoded in order through the QueueItem CREATOR.
                val queue: Array<MediaSessionState.QueueItem> = if (queueBundles == null) {
                    arrayOf()
                } else {
                    Array(queueBundles.size) { i ->
                        MediaSessionState.QueueItem.CREATOR.OooO0oo(queueBundles[i])
                    }
                }

                // Missing position and index keys both fall back to 0.
                val position = bundle.getLong(MediaSessionState.POSITION_KEY, 0L)
                val bufferedPosition = bundle.getLong(MediaSessionState.DURATION_KEY, -9223372036854775807L)
                val currentIndex = bundle.getInt(MediaSessionState.INDEX_KEY, 0)

                return MediaSessionState(queue, position, bufferedPosition, currentIndex)
            }
        }
    }

    /**
     * Modes 1 to 3 cast the input to v4?, so null passes through but any other type throws
     * ClassCastException. Every other mode casts the input to a nullable String.
     */
    override fun apply(input: Any?): Any? = when (OooOo0o) {
        1 -> q2.OooO0OO(input as v4?)
        2 -> b.OooOo0O(input as v4?)
        3 -> b.OooOOo0(input as v4?)
        else -> CompanionAdsParser.OooO0OO(input as String?)
    }

    override fun evaluate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        // Always returns false, whatever the five values are.
        return false
    }

    override fun invoke(listener: Any) {
        // Each mode only casts the listener, so a listener of the wrong type throws
        // ClassCastException.
        when (OooOo0o) {
            8 -> {
                listener as ResultHolder
            }
            9 -> {
                listener as ResultHolder
            }
            10 -> {
                listener as ResultHolder
            }
            11 -> {
                listener as ResultHolder
            }
            12 -> {
                listener as ResultHolder
            }
            19 -> {
                listener as ActionHolder
            }
            else -> {
                listener as ActionHolder
            }
        }
    }

    override fun onFailure(exception: Exception) {
        val log = "requestReviewFlow Failure: $exception"
    }

    override fun willFilter(service: ServiceDescription): Boolean {
        val modelDescription = service.modelDescription
        // Only descriptions containing "#CAP#" are searched for "brand=his". Null descriptions and
        // all other descriptions never match.
        val matchesBrand = if (modelDescription != null && modelDescription.contains("#CAP#")) {
            modelDescription.contains("brand=his")
        } else {
            false
        }
        // Returns true only when both the description matches and the service filter equals the
        // MediaRenderer:1 string exactly. For example, a matching description with any other
        // filter returns false.
        return service.serviceFilter.equals("urn:schemas-upnp-org:device:MediaRenderer:1") && matchesBrand
    }

    constructor(flags: Int, time: Long, info: ResultHolder.EventInfo) : this(9)

    constructor(source: StreamSource) : this(14)

    constructor(info: ResultHolder.EventInfo, first: Int, second: Int) : this(10)

    /**
     * Unlike the other secondary constructors, this one keeps its type argument as OooOo0o.
     */
    constructor(info: ResultHolder.EventInfo, value: Any, type: Int) : this(type)

    constructor(info: ActionHolder.StateInfo, flags: Int) : this(20)

    constructor(info: ActionHolder.StateInfo, state: OooOOOO_2, flags: Int) : this(19)

    companion object {
        @JvmStatic
        fun OooO0O0(number: Number, suffix: String): String = number::class.java.name + suffix

        @JvmStatic
        fun OooO0OO(pair: ItemHolder, pair1: ItemHolder): List<ItemHolder> =
            Collections.unmodifiableList(listOf(pair, pair1))

        @JvmStatic
        fun OooO0Oo(sb: StringBuilder, listener: MaxAdListener?, logger: o_2, methodName: String) {
            // The listener is appended to whatever sb already holds, so the logged text is the
            // earlier contents followed by the listener's string form. A null listener appears as
            // "null".
            sb.append(listener)
            logger.a(methodName, sb.toString())
        }

        @JvmStatic
        fun AtomicReferenceFieldUpdater<FutureState, Any?>.OooO0o(obj: FutureState?, expect: Node, update: Any?): Boolean {
            // compareAndSet compares by identity. The loop retries only while the field still
            // reads equal to expect, and returns false as soon as another thread has stored
            // something else.
            do {
                if (compareAndSet(obj, expect, update)) {
                    return true
                }
            } while (get(obj) == expect)
            return false
        }

        @JvmStatic
        fun AtomicReferenceFieldUpdater<Any, FontLoader?>.OooO0o0(obj: Any, expect: FontLoader): Boolean {
            // Uses the same retry rule as OooO0o, but always writes null, so the field is cleared
            // only while it still holds expect.
            do {
                if (compareAndSet(obj, expect, null)) {
                    return true
                }
            } while (get(obj) == expect)
            return false
        }
    }
}

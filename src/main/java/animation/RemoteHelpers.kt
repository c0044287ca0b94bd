/*
 * Gathers static helpers that keep no state between calls: press and release checks on
 * PointerChange, packing and unpacking of two 32-bit halves in a Long, normalizing and escaping of
 * x500 type/value text, and MQTT topic and subscription building for a remote-control client.
 * Topic helpers map an enum ordinal to a path, then either validate it and set it on a publish
 * builder or build subscription specs and merge them into a subscribe builder. The class instance
 * separately implements TrackSink, FileCache and Transform with fixed behaviour: no cache file, a
 * DiscardingTrackWriter per track and a cast-and-call transform.
 */
package animation

import asn1.EncodableValue
import asn1.EncodedObject
import asn1.TextValue
import asn1.UniversalTextValue
import asn1.dump.ASN1Dumper
import cachekey.CacheKey
import cachewrite.DataWriter
import checks.Checks
import client.SubscribeFlow
import com.google.android.gms.internal.play_billing.zzkh
import diskcache.FileCache
import encoding.TextEncodings
import functions.Transform
import geometry.PackedFloats
import app.wrap.render.LongValue
import hex.HexCodec
import holder.HeldValue
import jsonconfig.JsonSettings
import jsonreader.StringSourceReader
import layout.TreeNode
import org.json.JSONObject
import pointer.PointerChange
import preconditions.ErrorReporter
import publish.PublishBuilder
import publishing.PublishFlow
import mqtt.qos.QosLevel
import mqtt.builder.MqttDefaults
import subscribe.SubscribeStage
import subscribe.SubscriptionComplete
import subscription.AddSubscriptionAction
import subscription.Subscription
import subscription.SubscriptionSpec
import textrange.RangeDefaults
import topic.Topic
import topic.TopicFilterImpl
import topic.TopicValidation
import tracks.DiscardingTrackWriter
import tracks.StreamState
import tracks.TrackSink
import tracks.TrackWriter
import app.tvremote.MessageType
import tvremote.SubscriptionType
import x500.TypeValuePair
import java.io.File
import java.io.IOException
import java.util.Hashtable
import java.util.concurrent.atomic.AtomicReference

/**
 * Instances only supply the fixed interface behaviour; the companion helpers are static and need
 * no instance.
 */
class RemoteHelpers() : TrackSink, FileCache, Transform {
    constructor(variant: Int) : this()

    companion object {
        @JvmStatic
        fun isReadyToStart(state: PointerChange): Boolean {
            // True only on the press-down edge: the pointer was up on the previous event and is
            // down now.
            return !state.previousPressed && state.pressed
        }

        // Builds a float Mapper starting at 0.0f whose AnimationSpecs value is value, or 0f when
        // the 2 bit of flags is set; e.g. flags 3 gives 0f and flags 1 gives value. Both Long
        // fields start at Long.MIN_VALUE.
        @JvmStatic
        fun createAnimationState(value: Float, flags: Int) = Mapper(
            TypeConverters.FLOAT,
            0.0f,
            AnimationSpecs(if ((flags and 2) != 0) 0f else value),
            Long.MIN_VALUE,
            Long.MIN_VALUE,
            false
        )

        // Packs start into the high 32 bits and end into the low 32 bits; e.g. start 1 and end 5
        // give 0x0000000100000005.
        @JvmStatic
        fun packRange(start: Int, end: Int): Long {
            // Negative arguments are passed to ErrorReporter.report; packing below still runs if
            // that call returns.
            if (start < 0 || end < 0) {
                ErrorReporter.report(
                    "start and end cannot be negative. [start: $start, end: $end]"
                )
            }
            // Masking end to 32 bits stops a negative end from sign-extending over start's half;
            // start needs no mask because shl 32 pushes its sign bits out.
            val packed = (end.toLong() and 0xFFFFFFFFL) or (start.toLong() shl 32)
            val emptyValue = RangeDefaults.EMPTY_VALUE
            return packed
        }

        @JvmStatic
        fun createSourceReader(json: JsonSettings, source: String): StringSourceReader {
            return StringSourceReader(source)
        }

        // Writes one type=value pair: the symbol found in symbols for the type, or the type's id
        // when the table has none, then the escaped value.
        @JvmStatic
        fun appendParameter(buffer: StringBuffer, parameter: TypeValuePair, symbols: Hashtable<Any, Any>) {
            val symbol = symbols[parameter.type] as String?
            buffer.append(symbol ?: parameter.type.id)
            buffer.append('=')
            buffer.append(escapeValue(parameter.value))
        }

        // Trims and canonicalizes the text, swaps a '#'-prefixed hex encoding for its decoded
        // string when that decodes to a TextValue, then collapses each run of spaces; e.g. a
        // canonical 'a   b' ends as 'a b'.
        @JvmStatic
        fun normalizeName(value: String): String {
            var name = ASN1Dumper.canonicalize(value.trim())

            // A leading '#' marks a hex-encoded value
            if (name.isNotEmpty() && name[0] == '#') {
                try {
                    // HexCodec decodes the text after '#'; a decoded object that is not a
                    // TextValue leaves name as the original hex text.
                    val oid = EncodedObject.fromBytes(HexCodec.decode(name.substring(1)))
                    if (oid is TextValue) {
                        name = ASN1Dumper.canonicalize(oid.stringValue().trim())
                    }
                } catch (e: IOException) {
                    // Decoding failures surface as IllegalStateException carrying the IOException
                    // text.
                    throw IllegalStateException("unknown encoding in name: $e")
                }
            }

            val result = StringBuffer()
            // Empty text returns early, before name[0] is read below.
            if (name.isEmpty()) return ""

            // Collapse runs of spaces into one
            var previous = name[0]
            result.append(previous)
            for (i in 1 until name.length) {
                val current = name[i]
                // A space is dropped only when the character before it was also a space, so one
                // space of each run survives.
                if (previous != ' ' || current != ' ') {
                    result.append(current)
                }
                previous = current
            }
            return result.toString()
        }

        // True only on an unconsumed release edge; by De Morgan the expression equals !consumed &&
        // previousPressed && !pressed.
        @JvmStatic
        fun isIdleNotRunning(state: PointerChange): Boolean {
            return !(state.isConsumed() || !state.previousPressed || state.pressed)
        }

        // True on any release edge, consumed or not, unlike isIdleNotRunning.
        @JvmStatic
        fun isActiveNotFinished(state: PointerChange): Boolean {
            return state.previousPressed && !state.pressed
        }

        @JvmStatic
        fun getReferenceValue(ref: AtomicReference<Any?>): Any? {
            return ref.get()
        }

        // Position and padding each hold two floats (x high, y low) and bounds holds two ints
        // (width high, height low). Padding widens the box only when state.type is 1; otherwise
        // the box is 0..width by 0..height. E.g. width 100, x padding 10, type 1: x 105 is inside,
        // x -11 is outside.
        @JvmStatic
        fun isOutOfBounds(state: PointerChange, bounds: Long, padding: Long): Boolean {
            val direction = if (state.type == 1) 1 else 0
            val packedVelocity = state.position
            // intBitsToFloat reinterprets each 32-bit half as float bits rather than converting
            // the integer numerically.
            val vx = java.lang.Float.intBitsToFloat((packedVelocity shr 32).toInt())
            val vy = java.lang.Float.intBitsToFloat((packedVelocity and 0xFFFFFFFFL).toInt())
            val boundX = java.lang.Float.intBitsToFloat((padding shr 32).toInt()) * direction
            val boundY = java.lang.Float.intBitsToFloat((padding and 0xFFFFFFFFL).toInt()) * direction

            // The non-short-circuit or evaluates all four comparisons; any one being true makes
            // the result true.
            return (vx > (bounds shr 32).toInt() + boundX) or (vx < -boundX) or (vy < -boundY) or
                (vy > (bounds and 0xFFFFFFFFL).toInt() + boundY)
        }

        // True when node has a root but its parent is null or has no root; a node without a root
        // is never top-level.
        @JvmStatic
        fun isTopLevel(node: TreeNode): Boolean {
            if (node.rootNode == null) return false
            val parent = node.parent()
            if (parent?.rootNode == null) return true
            return false
        }

        // NaN and scales of 1 or more leave the timestamp unchanged, so only scales below 1 take
        // effect; otherwise the value read by LongValue.fraction is multiplied by scale and
        // written back through withFraction.
        @JvmStatic
        fun scaleTimestamp(timestamp: Long, scale: Float): Long {
            if (scale.isNaN() || scale >= 1.0f) return timestamp
            val value = LongValue.fraction(timestamp)
            return LongValue.withFraction(timestamp, (scale * value))
        }

        // Serializes the map as JSON text with org.json, encodes it with TextEncodings.DEFAULT and
        // sets the bytes as the payload, returning what payload returns cast to PublishBuilder.
        @JvmStatic
        fun parseJsonMap(json: PublishBuilder, values: Map<*, *>): PublishBuilder {
            val text = JSONObject(values).toString()
            val bytes = text.toByteArray(TextEncodings.DEFAULT)
            return json.payload(bytes) as PublishBuilder
        }

        @JvmStatic
        fun setReferenceValue(ref: AtomicReference<Any?>, value: HeldValue) {
            ref.set(value)
        }

        // Returns the packed difference of current and previous position from
        // PackedFloats.subtract; the result is 0L only when the change is consumed and predicate
        // is false.
        @JvmStatic
        fun getElapsedTime(state: PointerChange, predicate: Boolean): Long {
            val elapsedTime = PackedFloats.subtract(state.position, state.previousPosition)
            if (predicate || !state.isConsumed()) {
                return elapsedTime
            }
            return 0L
        }

        // Builds one subscription spec per SubscriptionType, flushes any pending single
        // subscription into builder.subscriptions, then hands the specs to AddSubscriptionAction;
        // an empty source with nothing pending ends in IllegalStateException.
        @JvmStatic
        fun buildSubscriptions(builder: SubscribeFlow.Builder, source: List<SubscriptionType>, clientId: String): SubscribeStage {
            val topics = ArrayList<Any?>()
            source.forEach { type ->
                val topic = when (type.ordinal) {
                    0 -> android.support.v4.media.OooO00o_2.OooO0O0(
                        "/remoteapp/mobile/",
                        clientId,
                        "/ui_service/data/authentication"
                    )
                    1 -> android.support.v4.media.OooO00o_2.OooO0O0(
                        "/remoteapp/mobile/",
                        clientId,
                        "/ui_service/data/authenticationcode"
                    )
                    2 -> android.support.v4.media.OooO00o_2.OooO0O0(
                        "/remoteapp/mobile/",
                        clientId,
                        "/platform_service/data/tokenissuance"
                    )
                    3 -> android.support.v4.media.OooO00o_2.OooO0O0(
                        "/remoteapp/mobile/",
                        clientId,
                        "/ui_service/data/sourcelist"
                    )
                    4 -> "/remoteapp/mobile/broadcast/platform_service/actions/volumechange"
                    5 -> android.support.v4.media.OooO00o_2.OooO0O0(
                        "/remoteapp/mobile/",
                        clientId,
                        "/ui_service/data/applist"
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                val defaultQos = MqttDefaults.DEFAULT_QOS
                val step = SubscriptionSpec.Builder().topicFilter(topic)
                val qosLevel = QosLevel.AT_MOST_ONCE
                // Defaults are applied before the cast to SubscriptionComplete, whose build
                // produces the spec added to topics.
                step.applyDefaults()
                topics.add((step as SubscriptionComplete).build())
            }
            val topicSubscription = builder.pending
            val subscriptions = builder.subscriptions
            // Flush a pending single subscription before adding the new ones
            if (topicSubscription != null) {
                // The pending filter must be present before it is copied into a Subscription with
                // the pending qos and handling.
                Checks.requireValue(topicSubscription.topicFilter, "Topic filter")
                val topicFilter = topicSubscription.topicFilter
                val isImplFilter = topicFilter is TopicFilterImpl
                subscriptions.add(
                    Subscription(
                        topicSubscription.topicFilter,
                        topicSubscription.qos,
                        false,
                        topicSubscription.handling,
                        false
                    )
                )
                // Clearing pending stops the same subscription from being flushed again on a later
                // call.
                builder.pending = null
            }
            // Capacity is reserved only when more than one subscription will be held, sized for
            // existing plus new; e.g. 1 pending and 3 types reserve 4.
            val totalSubscriptions = topics.size + subscriptions.count
            if (totalSubscriptions > 1) {
                subscriptions.ensureCapacity(totalSubscriptions)
            }
            topics.forEach(AddSubscriptionAction(builder))
            // The count is read after both the pending flush and the AddSubscriptionAction calls.
            if (subscriptions.count > 0) {
                return builder
            }
            throw IllegalStateException("At least one subscription must be added.")
        }

        // Converts an unsigned 64-bit value to a double
        @JvmStatic
        fun toUnitDouble(l: Long): Double {
            return (l ushr 11).toDouble() * 2048 + (l and 0x7FF).toDouble()
        }

        // Maps a MessageType to its TV-side topic, validates it and stores it as builder.topic,
        // returning the same builder; ordinals above 11 throw NoWhenBranchMatchedException.
        @JvmStatic
        fun buildTopic(builder: PublishFlow.Builder, type: MessageType, clientId: String): PublishBuilder {
            val topic = when (type.ordinal) {
                0 -> android.support.v4.media.OooO00o_2.OooO0O0(
                    "/remoteapp/tv/ui_service/",
                    clientId,
                    "/actions/vidaa_app_connect"
                )
                1 -> android.support.v4.media.OooO00o_2.OooO0O0(
                    "/remoteapp/tv/ui_service/",
                    clientId,
                    "/actions/authenticationcode"
                )
                2 -> android.support.v4.media.OooO00o_2.OooO0O0(
                    "/remoteapp/tv/ui_service/",
                    clientId,
                    "/actions/authenticationcodeclose"
                )
                3 -> android.support.v4.media.OooO00o_2.OooO0O0(
                    "/remoteapp/tv/platform_service/",
                    clientId,
                    "/data/gettoken"
                )
                4 -> android.support.v4.media.OooO00o_2.OooO0O0(
                    "/remoteapp/tv/remote_service/",
                    clientId,
                    "/actions/sendkey"
                )
                5 -> android.support.v4.media.OooO00o_2.OooO0O0(
                    "/remoteapp/tv/ui_service/",
                    clientId,
                    "/actions/sourcelist"
                )
                6 -> android.support.v4.media.OooO00o_2.OooO0O0(
                    "/remoteapp/tv/ui_service/",
                    clientId,
                    "/actions/changesource"
                )
                7 -> android.support.v4.media.OooO00o_2.OooO0O0(
                    "/remoteapp/tv/ui_service/",
                    clientId,
                    "/actions/changevolume"
                )
                8 -> android.support.v4.media.OooO00o_2.OooO0O0(
                    "/remoteapp/tv/ui_service/",
                    clientId,
                    "/actions/getvolume"
                )
                9 -> android.support.v4.media.OooO00o_2.OooO0O0(
                    "/remoteapp/tv/ui_service/",
                    clientId,
                    "/actions/applist"
                )
                10 -> android.support.v4.media.OooO00o_2.OooO0O0(
                    "/remoteapp/tv/ui_service/",
                    clientId,
                    "/actions/launchapp"
                )
                11 -> android.support.v4.media.OooO00o_2.OooO0O0(
                    "/remoteapp/tv/remote_service/",
                    clientId,
                    "/actions/input"
                )
                else -> throw NoWhenBranchMatchedException()
            }
            val maxLength = Topic.MAX_LENGTH
            // Text, length and character checks run first, so an empty or overlong topic fails
            // before the wildcard checks below.
            Checks.requireText(topic, "Topic")
            TopicValidation.checkLength(topic, "Topic")
            TopicValidation.checkCharacters(topic, "Topic")
            // A publish topic must not contain wildcards
            val multiLevelIndex = topic.indexOf('#')
            // MQTT allows wildcards in subscription filters but not in publish topics; the error
            // names the first index where each one occurs.
            if (multiLevelIndex != -1) {
                throw IllegalArgumentException(
                    "Topic [$topic] must not contain multi level wildcard (#), found at index $multiLevelIndex."
                )
            }
            val singleLevelIndex = topic.indexOf('+')
            if (singleLevelIndex != -1) {
                throw IllegalArgumentException(
                    "Topic [$topic] must not contain single level wildcard (+), found at index $singleLevelIndex."
                )
            }
            builder.topic = Topic(topic)
            return builder
        }

        // Non-universal text values keep their string; anything else becomes '#' plus the hex of
        // its primitive encoding. Special characters are then backslash-escaped.
        @JvmStatic
        fun escapeValue(name: EncodableValue): String {
            val sb = StringBuffer()
            if (name is TextValue && name !is UniversalTextValue) {
                val value = name.stringValue()
                // A leading '#' is written as '\#' so the text is not read back as the hex form;
                // e.g. '#1' becomes '\#1'.
                sb.append(
                    if (value.isNotEmpty() && value[0] == '#') {
                        "\\$value"
                    } else {
                        value
                    }
                )
            } else {
                // Non-text values are written as '#' followed by their hex encoding
                val builder = StringBuilder("#")
                val input = name.toPrimitive().encoded()
                val encoder = HexCodec.ENCODER
                val bytes = HexCodec.encode(0, input.size, input)
                val chars = CharArray(bytes.size)
                for (i in bytes.indices) {
                    // Each encoded byte is widened unsigned to a char with code 0 to 255.
                    chars[i] = (bytes[i].toInt() and 0xFF).toChar()
                }
                sb.append(builder.append(String(chars)).toString())
            }
            var length = sb.length
            // Starting at 2 skips the '\#' prefix added above so that backslash is not escaped
            // again; the hex form's leading '#' is not in the escaped set.
            var index = if (sb.length >= 2 && sb[0] == '\\' && sb[1] == '#') 2 else 0
            while (index != length) {
                val current = sb[index]
                if (current == ',' || current == '"' || current == '\\' || current == '+' || current == '=' || current == '<' || current == '>' || current == ';') {
                    // After the insert, index and length both step past the new backslash, so the
                    // loop neither rescans the character nor stops short; e.g. 'a,b' becomes
                    // 'a\,b'.
                    sb.insert(index, "\\")
                    index++
                    length++
                }
                index++
            }
            return sb.toString()
        }

        @JvmStatic
        fun wrapPrimitive(cls: Class<*>): Class<*> {
            // Maps each primitive class, void included, to its boxed class; any other class, boxed
            // ones too, is returned unchanged.
            return when (cls) {
                java.lang.Boolean.TYPE -> java.lang.Boolean::class.javaObjectType
                java.lang.Character.TYPE -> java.lang.Character::class.javaObjectType
                java.lang.Byte.TYPE -> java.lang.Byte::class.javaObjectType
                java.lang.Short.TYPE -> java.lang.Short::class.javaObjectType
                java.lang.Integer.TYPE -> java.lang.Integer::class.javaObjectType
                java.lang.Float.TYPE -> java.lang.Float::class.javaObjectType
                java.lang.Long.TYPE -> java.lang.Long::class.javaObjectType
                java.lang.Double.TYPE -> java.lang.Double::class.javaObjectType
                java.lang.Void.TYPE -> Void::class.java
                else -> cls
            }
        }
    }

    override fun getCacheFile(key: CacheKey): File? {
        // No cache file is ever provided, for any key.
        return null
    }

    /**
     * Data events, state changes and endTracks are all accepted and ignored.
     */
    override fun onDataEvent(key: CacheKey, writer: DataWriter) {
    }

    override fun onStateChange(state: StreamState) {
    }

    override fun apply(value: Any?): Any? {
        // A null or non-zzkh value makes the cast throw before zzQ is called.
        return (value as zzkh).zzQ()
    }

    override fun endTracks() {
    }

    override fun track(id: Int, type: Int): TrackWriter {
        // Each call returns a new DiscardingTrackWriter whatever the id and type.
        return DiscardingTrackWriter()
    }
}

/*
 * Dispatches on `$id`. Id 0 turns two Ints into a packed LongValue. Id 1 builds a
 * ComposerCore.ListItem from a five-entry list, converting the payload with a converter chosen by
 * the element kind. Id 2 formats a byte as hex. Any other id creates a one-shot Lottie animation
 * view.
 */
package app.ads

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import kotlin.Function1 as ResultCallback2
import animation.RemoteHelpers

class MixedFunction(@JvmField val `$id`: Int) : ResultCallback2<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (`$id`) {
            0 -> run {
                val list = arg as List<Any>
                // Both bounds must be non-null Ints at indices 0 and 1; a null reaches the !! and
                // throws NullPointerException.
                val start = (list[0] as Int?)!!
                val end = (list[1] as Int?)!!
                val packed = RemoteHelpers.findTosConfig(start, end)
                LongValue(packed)
            }
            1 -> run {
                val list = arg as List<Any>
                // Expected layout is [kind, payload, groupKey, id, name]; only the payload at
                // index 1 depends on the kind.
                val listType = (list[0] as ElementKind?)!!
                val groupKey = (list[2] as Int?)!!
                val id = (list[3] as Int?)!!
                val name = (list[4] as String?)!!
                // A stored `false` marks a missing payload, same as null
                when (listType) {
                    ElementKind.GROUP -> {
                        val rawData: Any? = list[1]
                        // If the payload is null or false, extra becomes null and the !! below
                        // throws, so every kind except HEADER needs a real payload that its
                        // converter maps to the expected type.
                        val extra = if (rawData != false && rawData != null) (AdUtils.payloadConverter.second as ResultCallback2<Any?, Any?>).invoke(rawData) as PositionTracker? else null
                        ComposerCore.ListItem(
                            name, groupKey, id,
                            extra!!
                        )
                    }
                    ElementKind.STRING -> {
                        val rawData: Any? = list[1]
                        val extra = if (rawData != false && rawData != null) (AdUtils.networkConverter.second as ResultCallback2<Any?, Any?>).invoke(rawData) as StyleInfo? else null
                        ComposerCore.ListItem(
                            name, groupKey, id,
                            extra!!
                        )
                    }
                    ElementKind.TOGGLE -> {
                        val rawData: Any? = list[1]
                        val extra = if (rawData != false && rawData != null) (AdUtils.itemInfoConverter.second as ResultCallback2<Any?, Any?>).invoke(rawData) as NetworkState? else null
                        ComposerCore.ListItem(
                            name, groupKey, id,
                            extra!!
                        )
                    }
                    ElementKind.DIVIDER -> {
                        val rawData: Any? = list[1]
                        val extra = if (rawData != false && rawData != null) (AdUtils.sessionConverter.second as ResultCallback2<Any?, Any?>).invoke(rawData) as PlaybackState? else null
                        ComposerCore.ListItem(
                            name, groupKey, id,
                            extra!!
                        )
                    }
                    ElementKind.SPACER -> {
                        val rawData: Any? = list[1]
                        val extra = if (rawData != false && rawData != null) (AdUtils.resultConverter.second as ResultCallback2<Any?, Any?>).invoke(rawData) as CloseMediaCallback.Result? else null
                        ComposerCore.ListItem(
                            name, groupKey, id,
                            extra!!
                        )
                    }
                    ElementKind.DISABLED -> {
                        val rawData: Any? = list[1]
                        val extra = if (rawData != false && rawData != null) (AdUtils.closeConverter.second as ResultCallback2<Any?, Any?>).invoke(rawData) as CloseMediaCallback.Closer? else null
                        ComposerCore.ListItem(
                            name, groupKey, id,
                            extra!!
                        )
                    }
                    ElementKind.HEADER -> {
                        // HEADER skips conversion: the payload must already be a non-null String
                        // and is wrapped directly in StringAnnotation.
                        val item = list[1] as String?
                        ComposerCore.ListItem(
                            name, groupKey, id,
                            StringAnnotation(item!!)
                        )
                    }
                }
            }
            2 -> {
                // Formats a byte as an upper-case hex literal, e.g. 0x0A
                val b = arg as Byte
                // Masking with 0xff maps negative bytes into 0..255, so -1 becomes 255 and prints
                // as 0xFF.
                val byteVal = b.toInt() and 0xff
                val hexStr = byteVal.toString(16).uppercase()
                "0x" + hexStr.padStart(2, '0')
            }
            else -> run {
                val ctx = arg as Context
                // A new view is made on every call; repeatCount 0 stops looping, and apply returns
                // the configured view itself.
                LottieAnimationView(ctx).apply {
                    setAnimation("connect_success.json")
                    repeatCount = 0
                    OooO0o()
                }
            }
        }
    }
}

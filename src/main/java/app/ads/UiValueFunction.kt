/*
 * Maps one argument to a UI value by caseIndex. List pairs become FormatParams or
 * CloseMediaCallback variants. A loading-placeholder View gets a transparent background, and a
 * RemoteDevice gives its uppercased name. Any higher index tests an ImageItem.
 */
package app.ads

import android.graphics.drawable.ColorDrawable
import android.view.View
import device.RemoteDevice
import kotlin.Function1 as ResultCallback2
import app.style.FormatParams
import java.util.Locale
import remote.common.media.local.image.ImageItem

class UiValueFunction(val caseIndex: Int) : ResultCallback2<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
            val captured = arg as List<*>
            // Any Number is accepted, so [3, 4.5] gives width 3.0f and height 4.5f.
            FormatParams(
                width = (captured[0] as Number).toFloat(),
                height = (captured[1] as Number).toFloat(),
            )
        }

        1 -> {
            val captured = arg as List<*>
            val name = (captured[0] as String?)!!
            val rawItem = captured[1]
            // Reads the [name, item] layout that AnalyticsEventHandler case 0 produces, and a
            // false or null item becomes null.
            CloseMediaCallback.Labeled(
                name = name,
                item = rawItem.let { v ->
                    if (v == false || v == null) null
                    else AdUtils.valueConverter.converter.invoke(v) as DeleteClickListener?
                },
            )
        }

        2 -> {
            val outerScope = arg as List<*>
            val id = (outerScope[0] as String?)!!
            val entries = outerScope[1]
            CloseMediaCallback.Tagged(
                id = id,
                entries = entries.let { v ->
                    if (v == false || v == null) null
                    else AdUtils.valueConverter.converter.invoke(v) as DeleteClickListener?
                },
            )
        }

        3 -> {
            val view = arg as View
            if (view.tag == "loadingPlaceholder") {
                // ColorDrawable(0) is fully transparent, and views with any other tag are left
                // unchanged.
                view.setBackground(ColorDrawable(0))
            }
            Unit
        }

        4 -> {
            val device = arg as RemoteDevice
            // Locale.ROOT keeps the result the same whatever the device locale, so "tv" gives
            // "TV".
            device.name.uppercase(Locale.ROOT)
        }

        else -> {
            // Items of type 0 always pass; others only when they come from a streaming transcode
            val img = arg as ImageItem
            // localPath is read only when localKind is nonzero.
            img.localKind == 0 ||
                img.localPath.startsWith("streaming_transcode_")
        }
    }
}

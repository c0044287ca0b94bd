/*
 * Rebuilds typed values from argument lists by caseIndex. Case 0 builds a DeleteClickListener from
 * four items, and case 1 builds a ToggleState from a level and a flag. Any other index forwards
 * the whole list to the FireTvController listener as a channel-list DeviceEvent.
 */
package app.ads

import device.DeviceEvent
import app.firetv2.FireTvController
import kotlin.Function1 as ResultCallback2
import app.style.ToggleState

class ListItemsMapper(val caseIndex: Int) : ResultCallback2<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
            val interleave = arg as List<*>
            // false and null both become null, and any other item goes through itemConverter, so
            // [false, x, null, y] sets only itemB and itemD.
            val first = interleave[0]
            val converter = AdUtils.itemConverter.converter
            DeleteClickListener(
                itemA = if (first == false || first == null) null else converter.invoke(first) as ItemInfo?,
                itemB = interleave[1].let { value -> if (value == false || value == null) null else converter.invoke(value) as ItemInfo? },
                itemC = interleave[2].let { value -> if (value == false || value == null) null else converter.invoke(value) as ItemInfo? },
                itemD = interleave[3].let { value -> if (value == false || value == null) null else converter.invoke(value) as ItemInfo? },
            )
        }

        1 -> {
            val directArgs = arg as List<*>
            // The !! casts make both entries required, so a null level or flag throws
            // NullPointerException.
            val level = (directArgs[0] as ToggleState.Level?)!!
            val isActive = (directArgs[1] as Boolean?)!!
            ToggleState(
                value = level.value,
                isActive = isActive,
            )
        }

        else -> {
            val listenerArgs = arg as List<*>
            // Nothing is sent when no listener is set.
            FireTvController.listener?.let { listener ->
                listener.notifyEvent(
                    DeviceEvent(
                        DeviceEvent.EventType.DEVICE_CUSTOM_EVENT,
                        DeviceEvent.DataKey.CHANNEL_LIST,
                        listenerArgs
                    )
                )
            }
            Unit
        }
    }
}

/*
 * Implements a one-argument function whose behaviour is chosen by the `variant` given at
 * construction. Variant 0 creates a `ScrollState` from an int, and variant 1 passes its argument
 * to every registered listener. Variant 2 rebuilds a `ComposerCore` from a `[key, value]` list,
 * and any other variant rebuilds a `FlagSet` from a `[color, offset, blur]` list.
 */
package action

import geometry.PackedFloats
import app.wrap.render.FlagSet
import app.wrap.render.LongValue
import androidx.compose.ui.graphics.Color
import snapshot.DeviceRegistry
import app.ads.ComposerCore
import app.ads.FieldDescriptors

class ValueMapper(@JvmField val variant: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> ScrollState(p1 as Int)
            1 -> {
                // Notify every registered listener while holding the registry lock
                synchronized(DeviceRegistry.lock) {
                    val listeners = DeviceRegistry.listeners as List<*>
                    for (i in 0 until listeners.size) {
                        (listeners[i] as (Any?) -> Any?).invoke(p1)
                    }
                }
                Unit
            }
            2 -> {
                val list = p1 as List<Any?>
                val kStrVal = list[1]
                var value: List<Any?>? = null
                // A false or null value at index 1 is not restored, and `ComposerCore` receives
                // null for it. Index 0 must be a non-null `String`, or the cast fails.
                if (kStrVal != false && kStrVal != null) {
                    value = (FieldDescriptors.listConverter.restore as (Any?) -> Any?).invoke(kStrVal) as List<Any?>
                }
                val kStrKey = list[0] as String
                ComposerCore(value, kStrKey)
            }
            else -> {
                val list = p1 as List<Any?>
                val colorVal = list[0]
                val color = when {
                    // Null colour reaches the `!!` and throws, false maps to the unspecified
                    // colour, and any other value must be an `Int` ARGB colour.
                    colorVal == null -> null
                    colorVal == false -> LongValue(LongValue.UNSPECIFIED)
                    else -> LongValue(Color(colorVal as Int).value.toLong())
                }!!

                val offsetVal = list[1]
                // The offset entry must be present, since null throws at the `!!`.
                val packed = (if (offsetVal != null) {
                    FieldDescriptors.packedDescriptor.restore(offsetVal) as PackedFloats
                } else {
                    null
                })!!

                // The blur entry must be a non-null `Float`.
                val blur = (list[2] as Float?)!!
                FlagSet(color.value, packed.bits, blur)
            }
        }
    }
}

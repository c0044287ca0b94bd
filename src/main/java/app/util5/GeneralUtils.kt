package app.util5

import java.util.ArrayList
import java.util.concurrent.TimeUnit
import time.TimeSpec

/**
 * Utility helpers for time conversions, string interleaving and list mutation.
 */
object GeneralUtils {

    /**
     * Convert a [duration] from [fromUnit] to [toUnit].
     * Multiplies by the conversion factor, or divides by the inverse factor
     * when the target unit is coarser than the source unit.
     */
    @JvmStatic
    fun convertDuration(duration: Double, fromUnit: TimeSpec, toUnit: TimeSpec): Double {
        // TimeUnit.convert truncates, so one unit of a finer source in a coarser target gives 0
        // and the inverse path is taken. E.g. 1500.0 ms to seconds: forward 0, inverse 1000,
        // result 1.5.
        val forwardFactor = toUnit.unit.convert(1L, fromUnit.unit)
        return if (forwardFactor > 0) {
            duration * forwardFactor
        } else {
            val inverseFactor = fromUnit.unit.convert(1L, toUnit.unit)
            duration / inverseFactor
        }
    }

    /**
     * Convert a time value [time] from [fromUnit] to [toUnit].
     */
    @JvmStatic
    fun convertTime(time: Long, fromUnit: TimeSpec, toUnit: TimeSpec): Long {
        // Truncates toward zero and saturates at Long.MAX_VALUE or Long.MIN_VALUE on overflow,
        // e.g. 1999 ms gives 1 second.
        return toUnit.unit.convert(time, fromUnit.unit)
    }

    /**
     * Interleave two strings by alternating characters.
     *
     * [s1] must be as long as [s2] or one character longer; otherwise an IllegalArgumentException is thrown.
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun interleave(s1: String, s2: String): String {
        // E.g. "abc" and "xy" give "axbyc". Equal lengths alternate fully.
        if (s1.length - s2.length !in 0..1) {
            throw IllegalArgumentException("Invalid input received")
        }

        val result = StringBuilder(s1.length + s2.length)
        for (i in s1.indices) {
            result.append(s1[i])
            if (i < s2.length) {
                result.append(s2[i])
            }
        }
        return result.toString()
    }

    /**
     * Append [element] into [list], promoting a non-list value into an ArrayList.
     * If [list] is null the element is returned directly.
     */
    @JvmStatic
    @SuppressWarnings("unchecked")
    fun appendToList(list: Any?, element: Any?): Any? {
        // A single value stays unwrapped until a second one arrives.
        if (list == null) {
            return element
        }

        // Mutates and returns the same list, so callers see the element in the list they passed.
        if (list is ArrayList<*>) {
            // Safe cast because the branch checks ArrayList
            @Suppress("UNCHECKED_CAST")
            val coercedList = list as ArrayList<Any?>
            coercedList.add(element)
            return coercedList
        }

        // The existing value stays first, followed by the new element.
        val newList = ArrayList<Any?>(4)
        newList.add(list)
        newList.add(element)
        return newList
    }
}

/*
 * MultiValueMap lets one key hold several values inside a single scatter map. A key stores one
 * bare value until a second is added, and from then on it stores a MutableObjectList. remove and
 * removeIf shrink that list and turn it back into a bare value once one element remains.
 * collectValues flattens both forms into a new list.
 */
package collections

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import androidx.collection.emptyObjectList
import androidx.collection.mutableObjectListOf

@JvmInline
@PublishedApi
internal value class MultiValueMap<K : Any, V : Any>(val map: MutableScatterMap<Any, Any>) {
    @Suppress("UNCHECKED_CAST")
    internal fun put(key: K, value: V) {
        // Puts of a, b and c under one key store a, then [a, b], then append c in place to give
        // [a, b, c].
        map.compute(key) { _, existingValue ->
            var newValue: Any = value
            if (existingValue != null) {
                when (existingValue) {
                    is MutableObjectList<*> -> {
                        newValue = existingValue as MutableObjectList<V>
                        newValue.add(value)
                    }

                    else -> {
                        newValue = mutableObjectListOf(existingValue, value)
                    }
                }
            }
            newValue
        }
    }

    @Suppress("UNCHECKED_CAST")
    internal fun remove(key: K): V? {
        // An absent key returns null and leaves the map unchanged.
        val removedValue = map[key] ?: return null

        return if (removedValue is MutableObjectList<*>) {
            removedValue as MutableObjectList<V>
            if (removedValue.isEmpty()) {
                throw NoSuchElementException("List is empty.")
            }
            // Values come off the end, most recent first. From [a, b, c] this returns c. From [a,
            // b] it returns b and stores the bare a back under the key.
            val index = removedValue.size - 1
            val removedSingleValue = removedValue[index]
            removedValue.removeAt(index)
            if (removedValue.isEmpty()) {
                map.remove(key)
            }
            // A list left with one element is replaced by that element, which restores the
            // single-value form put expects.
            if (removedValue.size == 1) {
                map[key] = removedValue.first()
            }
            removedSingleValue
        } else {
            map.remove(key)
            removedValue as V
        }
    }

    @Suppress("UNCHECKED_CAST")
    internal fun removeIf(key: K, predicate: (V) -> Boolean) {
        val removedValues = map[key] ?: return
        // The list is filtered in place, then dropped if empty or unwrapped if one element
        // remains. A bare value is removed only when the predicate accepts it.
        if (removedValues is MutableObjectList<*>) {
            removedValues as MutableObjectList<V>
            removedValues.removeIf(predicate)

            if (removedValues.isEmpty()) {
                map.remove(key)
            }

            if (removedValues.size == 1) {
                map[key] = removedValues.first()
            }
        } else {
            if (predicate(removedValues as V)) {
                map.remove(key)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    internal fun collectValues(): MutableObjectList<V> {
        return if (map.isEmpty()) {
            mutableObjectListOf<V>()
        } else {
            val result = mutableObjectListOf<V>()

            // Elements of a list entry are added in list order. The order across keys follows the
            // map's iteration order.
            map.forEachValue {
                when (it) {
                    is MutableObjectList<*> -> result.addAll(it as MutableObjectList<V>)
                    else -> result.add(it as V)
                }
            }

            return result
        }
    }
}

/*
 * Maps a numeric ad value onto a configured label for each ad unit. parseConfig reads JSON into
 * half-open [lower, upper) ranges, grouped by source under a prefsKey. matchRange then picks the
 * first range that contains a value and records its source and label as the unit's active entry.
 * It also copies that entry into a longer-lived store when the label changes, and getStoredValue
 * reads the two back. scaleValue separately turns Long amounts into Doubles, with the divisor and
 * decimal scale chosen by flag bits. The three maps are touched only inside @Synchronized methods,
 * so they share this object's lock.
 */
package ads.controller

import android.util.Log
import com.google.android.gms.ads.ResponseInfo
import kotlin.Triple
import kotlin.Pair as KeyValuePair
import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONObject

object AdRangeHelper {
    val instance: AdRangeHelper
        get() = this

    private val ENABLE_PAM: Boolean
        get() = true

    // bit 2: divide by 1000 instead of 1,000,000; bit 4: round to 3 instead of 6 decimals
    private fun roundDoubleBasedOnFlag(value: Long, precisionFlag: Int): Double {
        // Defaults are to divide by 1,000,000 and keep 6 decimals, and each bit is tested on its
        // own. With flags 6, the value 1234567 becomes 1234.567.
        var ten = 1E06
        var d6 = 6
        if ((precisionFlag and 2) != 0) {
            ten = 1000.0
        }
        if ((precisionFlag and 4) != 0) {
            d6 = 3
        }
        val bigDecimal = BigDecimal(value)
        return bigDecimal.divide(BigDecimal(ten), d6, RoundingMode.HALF_UP).toDouble()
    }

    fun scaleValue(
        flags: Int,
        valueMicros: Long
    ): Double {
        return roundDoubleBasedOnFlag(valueMicros, flags)
    }

    private fun getMapping(responseInfo: ResponseInfo?): String {
        // Returns an empty string when the response, its extras or the key is absent.
        return responseInfo?.responseExtras?.getString("mediation_group_name") ?: ""
    }

    fun getMediationGroupName(responseInfo: ResponseInfo?): String = getMapping(responseInfo)


    /**
     * prefsKey to source to a list of (lower, upper, label) triples; parseConfig fills it and
     * matchRange reads it.
     */
    private val ranges = mutableMapOf<
            String,
            MutableMap<
                    String,
                    MutableList<Triple<Double, Double, String>>
                    >
            >()

    //ad unit id -> source + value
    private val store = mutableMapOf<String, KeyValuePair<String, String>>()

    //ad unit id -> latest matched source + value
    private val active = mutableMapOf<String, KeyValuePair<String, String>>()

    /**
     * The active entry takes priority over the stored one. After a matchRange miss the active
     * entry is an empty pair, so an empty pair is returned even though store may still hold a
     * label. Units never matched also yield an empty pair.
     */
    @Synchronized
    fun getStoredValue(adUnitId: String): KeyValuePair<String, String> {
        if (!ENABLE_PAM) return KeyValuePair("", "")
        return active[adUnitId]
            ?: store[adUnitId]
            ?: KeyValuePair("", "")
    }

    @Synchronized
    fun parseConfig(
        prefsKey: String,
        jsonString: String,
    ) {
        val json = try {
            JSONObject(jsonString)
        } catch (e: Exception) {
            Log.e(
                "PAMHelper", "Failed to parse JSON string: ${e.message}", null
            )
            return
        }

        // The parsed object must hold, under prefsKey, an object whose keys are sources. Each
        // source maps to an array of items shaped like {"range": [lower, upper], "value": label}.
        val jsonObject = json.optJSONObject(prefsKey)
        if (jsonObject == null) {
            Log.e(
                "PAMHelper", "No config found for key: $prefsKey", null
            )
            return
        }
        val sources = mutableMapOf<String, MutableList<Triple<Double, Double, String>>>()

        val sourceKeys = jsonObject.keys()
        while (sourceKeys.hasNext()) {
            val sourceKey = sourceKeys.next() as String
            val rangesArray = jsonObject.optJSONArray(sourceKey)
            if (rangesArray == null) {
                Log.e(
                    "PAMHelper", "Skipping invalid JSONArray for key: $prefsKey:$sourceKey", null
                )
            } else {
                val configRanges = mutableListOf<Triple<Double, Double, String>>()

                for (i in 0 until rangesArray.length()) {
                    val itemObject = rangesArray.optJSONObject(i)
                    if (itemObject == null) {
                        Log.e(
                            "PAMHelper",
                            "Skipping invalid JSONObject at index $i for key: $prefsKey:$sourceKey",
                            null
                        )
                        continue
                    }
                    val rangeArray = itemObject.optJSONArray("range")
                    val value = itemObject.optString("value")

                    // A bad item is skipped on its own; the rest of the source is still read.
                    if (rangeArray == null || value == null || value.isEmpty()) {
                        Log.e(
                            "PAMHelper",
                            "Skipping item with missing range or value at index $i for key: $prefsKey:$sourceKey",
                            null
                        )
                        continue
                    }

                    // Missing bounds default to 0.0. A one-element range such as [0.2] therefore
                    // becomes [0.2, 0.0) and can never match.
                    val lowerBound = rangeArray.optDouble(0, 0.0)
                    val upperBound = rangeArray.optDouble(1, 0.0)
                    if (lowerBound.isNaN() || upperBound.isNaN()) {
                        Log.e(
                            "PAMHelper",
                            "Skipping item with invalid range values at index $i for key: $prefsKey:$sourceKey",
                            null
                        )
                        continue
                    }

                    configRanges.add(Triple(lowerBound, upperBound, value))
                }

                // Sources left with no valid items are dropped. If no source survives, ranges
                // keeps its earlier config for prefsKey instead of being cleared.
                if (configRanges.isNotEmpty()) {
                    sources[sourceKey] = configRanges
                }
            }
        }
        if (sources.isNotEmpty()) {
            ranges[prefsKey] = sources
        }
    }

    @Synchronized
    fun matchRange(value: Double, prefsKey: String, adUnitId: String) {
        // An unknown prefsKey leaves the active entry untouched.
        val sources = ranges[prefsKey] ?: return
        for ((source, rangeConfigs) in sources) {
            for ((rangeMin, rangeMax, rangeValue) in rangeConfigs) {
                // The lower bound is inclusive and the upper bound exclusive. With ranges [0, 0.5)
                // and [0.5, 1), a value of 0.5 matches the second. The first hit in map iteration
                // order wins.
                if (value >= rangeMin && value < rangeMax) {
                    // record is true when the label equals the current active label, so store is
                    // rewritten only when the label changes. A repeat label from a different
                    // source leaves the earlier source in store.
                    val record = active[adUnitId]?.second == rangeValue
                    active[adUnitId] = KeyValuePair(source, rangeValue)
                    if (!record) {
                        Log.d("PAMHelper", "store adId Value: $adUnitId -> $source#$rangeValue")
                        store[adUnitId] = KeyValuePair(source, rangeValue)
                    }
                    return
                }
            }
        }
        // When no range matched, the active entry is blanked, which hides the stored value from
        // getStoredValue until a later match.
        active[adUnitId] = KeyValuePair("", "")
    }
}

package bundles

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pairs.KeyValuePair

/** Builds a Bundle from key/value pairs; callers reach it under several names. */
object BundleFactory {

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, *>): Bundle {
        val bundle = Bundle(pairs.size)
        for ((key, value) in pairs) {
            when (value) {
                null -> bundle.putString(key, null)
                is String -> bundle.putString(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Short -> bundle.putShort(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is Bundle -> bundle.putBundle(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is Serializable -> bundle.putSerializable(key, value)
                else -> throw IllegalArgumentException("Illegal value type ${value.javaClass.name} for key \"$key\"")
            }
        }
        return bundle
    }

    @JvmStatic
    fun bundleOf(vararg pairs: KeyValuePair<String, *>): Bundle =
        bundleOf(*Array(pairs.size) { pairs[it].key to pairs[it].value })

    @JvmStatic
    fun create(vararg pairs: KeyValuePair<String, *>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun create(vararg pairs: Pair<String, *>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun createBundle(vararg pairs: KeyValuePair<String, *>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun createBundle(vararg pairs: Pair<String, *>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun fromPairs(vararg pairs: KeyValuePair<String, *>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun build(vararg pairs: KeyValuePair<String, *>): Bundle = bundleOf(*pairs)
}

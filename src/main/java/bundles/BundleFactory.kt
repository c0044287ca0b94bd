package bundles

import android.os.Bundle
import pairs.KeyValuePair

/** Builds a Bundle from key/value pairs; callers reach it under several names. */
object BundleFactory {

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, *>): Bundle = androidx.core.os.bundleOf(*pairs)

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

/*
 * Pairs an ad format with optional extras, which default to an empty map.
 */
package app.ads4

public data class AdConfig(
    val adFormat: AdFormat,
    val extras: Map<*, *> = emptyMap<Any?, Any?>(),
)

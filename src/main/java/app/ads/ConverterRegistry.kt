/*
 * Holds three ConverterPair constants, each built once from id-selected function objects. In
 * resultConverter, the second function wraps an Int code in a ResultHolder.
 */
package app.ads

import app.callbacks.ParamCallback
import converters.ConverterPair

object ConverterRegistry {
    @JvmField
    val payloadConverter = ConverterPair(
        ItemBiFunction(1),
        ParamCallback(5)
    )

    @JvmField
    val resultConverter = ConverterPair(
        BannerAdImpressionMapper(1),
        ModeFunction(0)
    )

    @JvmField
    val itemInfoConverter = ConverterPair(
        ItemFunction(1),
        ListItemsMapper(1)
    )
}

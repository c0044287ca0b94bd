package app.zalvatec

import infrared.model.ZalvaTec

/**
 * A brand as the brand list shows it: suspensionTag is the index letter of its section, the brand
 * name's first letter in upper case, or "#" when the name does not start with a letter.
 */
class ZalvaTecWrapper(val rawData: ZalvaTec) {
    val suspensionTag: String = rawData.brandName.firstOrNull()?.takeIf { it.isLetter() }?.uppercase() ?: "#"
}

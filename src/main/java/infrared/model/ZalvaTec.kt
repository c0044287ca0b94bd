/*
 * Has the same two fields as Brand, but as a separate type that never equals a Brand.
 */
package infrared.model

data class ZalvaTec(
    val brandId: Int,
    val brandName: String
)

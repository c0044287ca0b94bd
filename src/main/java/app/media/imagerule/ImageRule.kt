/*
 * Base holding each rule's conversion, rotation and target-size results; defaults are false or 0.
 */
package app.media.imagerule

internal open class ImageRule {

    open var needsConversion: Boolean = false

    open var rotated: Boolean = false

    open var targetWidth: Int = 0

    open var targetHeight: Int = 0

}

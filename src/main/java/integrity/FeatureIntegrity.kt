package integrity

/** Whether the feature-integrity check is on; checked once the lookup ran. */
object FeatureIntegrity {
    @JvmField
    var checked = false

    @JvmField
    var enabled = false
}

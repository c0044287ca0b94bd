package ignite

/**
 * The Ignite service version the device reported, and whether it lists a GET_PROPERTY feature.
 */
class ResolveResult(val hasBadFeature: Boolean, val igniteVersion: String)

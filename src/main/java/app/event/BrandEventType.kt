package app.event

/**
 * What an InfraredEvent carries: the IR brand list, or the remote data loaded for one brand.
 */
enum class BrandEventType {
    BRAND_EVENT,
    REMOTE_DATA_EVENT,
}

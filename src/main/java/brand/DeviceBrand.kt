package brand

/**
 * Device families the remote can drive. Several callers key on the ordinal (brand ids, analytics
 * names, icons), so the declaration order is part of the contract.
 */
enum class DeviceBrand {
    ROKU,
    SAMSUNG_TIZEN,
    AMAZON,
    LG_WEBOS,
    CHROMECAST,
    DLNA,
    APPLE,
    SAMSUNG_LEGACY,
    LG_NetCAST,
    VIZIO,
    SONY_LEGACY,
    GOOGLE_TV,
    ANDROID_TV,
    OTHER_TIZEN,
    HISENSE,
}

package app.ads4

/** Where a clicked url is opened: in the SDK's embedded browser, or by the app the device picks. */
enum class ClickParams { EMBEDDED, NATIVE }

package app.ads4

/** What the SDK's session start is built from: its initializer, the request executor and body, the tracker and the session. */
class SessionStarter(
    val initializer: SdkInitializer,
    val networkService: AdRequestExecutor,
    val requestBodyBuilder: PayloadBuilder,
    val eventTracker: SessionFilter,
    val session: SessionInfo,
)

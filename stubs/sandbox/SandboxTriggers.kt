// Stand-in for an analytics SDK's privacy-sandbox trigger registration (obfuscated, not served under this name): holds the switch, logger and server address the app sets.
package sandbox

import applog.AppEventLogger

object SandboxTriggers {
    @JvmField var enabled: Boolean = false
    @JvmField var logger: AppEventLogger? = null
    @JvmField var serverUrl: String? = null
}

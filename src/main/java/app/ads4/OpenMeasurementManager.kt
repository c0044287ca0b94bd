package app.ads4

import android.content.Context
import java.util.concurrent.atomic.AtomicReference

/**
 * Open measurement for the SDK: activates it when the configuration enables it and names the
 * partner that each ad session is opened for.
 */
class OpenMeasurementManager(
    private val context: Context,
    eventTracker: SessionFilter,
    storage: OmSdkScriptReader,
    callbackRef: AtomicReference<ActiveAdHolder?>
) {
    val activeAdHolder: AtomicReference<ActiveAdHolder?> = callbackRef

    private val partner = InMobiAdHolder(PARTNER_NAME, PARTNER_VERSION)

    fun start() {
        if (isTrackingEnabled() && !AdSdkUtils.initState.enabled) {
            Logger2.debug("OMSDK activation")
            AdSdkUtils.initialize(context)
        }
    }

    /** Activates open measurement if the configuration enabled it after the start. */
    fun reset() = start()

    fun acquireContext(): InMobiAdHolder = partner

    fun getPartnerName(): String = partner.partnerName

    fun isTrackingEnabled(): Boolean = activeAdHolder.get()?.omSdkSettings?.isEnabled == true

    companion object {
        const val PARTNER_NAME = "Adsdk"
        const val PARTNER_VERSION = "9.9.3"

        fun omidPartner(): Pair<String, String> = PARTNER_NAME to PARTNER_VERSION
    }
}

/*
 * Collects device-side helpers: launching another installed app with a link fallback, resolving a
 * country code from several sources in turn, gating a feature by the connected device's brand,
 * mapping durations to labelled ranges, and showing a shared "not supported" dialog.
 * checkFeatureSupported reads the first CONNECTED device from UniversalDeviceControl and calls
 * showFeatureNotSupported whenever it refuses. That method keeps the latest dialog in
 * featureNotSupportedDialog and dismisses the previous one first.
 */
package app.consent

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Vibrator
import android.telephony.TelephonyManager
import androidx.fragment.app.FragmentManager
import device.ConnectionState
import app.device.task.UniversalDeviceControl
import app.firetv2.FireTvDeviceInfo
import app.ui2.UniversalNotifyDialog
import app.util6.ActivityNavigator
import brand.DeviceBrand
import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.ui.ConnectActivity
import java.util.Locale

object DeviceFeatureHelper {
    @JvmField
    var vibrator: Vibrator? = null

    @JvmStatic
    fun openApp(context: Context, appId: String, crossAppLink: String) {
        // Falls back to crossAppLink when the app is not installed, has no launch intent, or fails
        // to start; with an empty link, nothing happens in those cases.
        if (ActivityNavigator.isAppInstalled(context, appId)) {
            try {
                val launchIntent = context.getPackageManager().getLaunchIntentForPackage(appId)
                if (launchIntent != null) {
                    // NEW_TASK lets the launch work when the given context is not an Activity.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(launchIntent)
                } else if (!crossAppLink.isEmpty()) {
                    ActivityNavigator.openLink(context, crossAppLink)
                }
            } catch (ignored: Exception) {
                if (!crossAppLink.isEmpty()) {
                    ActivityNavigator.openLink(context, crossAppLink)
                }
            }
        } else if (!crossAppLink.isEmpty()) {
            ActivityNavigator.openLink(context, crossAppLink)
        }
    }

    /**
     * Tries the sources in order and stops at the first non-empty result: the system locale list,
     * the single configuration locale, the SIM country, the network country, and finally the app's
     * first locale. An exception during the locale step yields an empty string and moves on to the
     * telephony fallbacks.
     */
    @JvmStatic
    fun getCountryCode(): String {
        var countryCode: String? = null
        try {
            val systemResources = Resources.getSystem()
            val configuration = systemResources?.getConfiguration()
            val androidSdk = Build.VERSION.SDK_INT
            val localeSize = configuration?.getLocales()?.size() ?: 0
            var startIndex = 0
            // On API 33 and above with two or more locales, a first locale whose language is ZH is
            // skipped. For example, locales [zh-CN, en-US] start the scan at index 1 and give US.
            if (localeSize >= 2 && androidSdk >= 33) {
                val languageCode = configuration?.getLocales()?.get(0)?.getLanguage()?.uppercase(Locale.ROOT)
                if ("ZH" == languageCode) {
                    startIndex = 1
                }
            }
            var selectedCountry: String? = ""
            // Takes the country of the first locale from startIndex onward whose country is
            // non-empty.
            for (i in startIndex until localeSize) {
                val currentLocale = configuration?.getLocales()?.get(i)
                if (currentLocale != null && currentLocale.getCountry()?.isNotEmpty() == true) {
                    selectedCountry = currentLocale.getCountry()
                    break
                }
            }
            countryCode = selectedCountry
            if (countryCode == null || countryCode.isEmpty()) {
                countryCode = configuration?.locale?.getCountry() ?: ""
            }
        } catch (ignored: Exception) {
            countryCode = ""
        }
        val isEmpty = countryCode?.isEmpty() ?: true
        if (isEmpty) {
            val appContext: Context = UniversalApplication.getInstance()
            try {
                val telephonyManager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Only a SIM country of exactly two characters is accepted; anything else clears
                // the value so the next source is tried.
                if (telephonyManager.getSimCountryIso().length == 2) {
                    countryCode = telephonyManager.getSimCountryIso()
                } else {
                    countryCode = null
                }
            } catch (e: Exception) {
                countryCode = null
                e.printStackTrace()
            }
            val isEmptyAfterSim = countryCode?.isEmpty() ?: true
            if (isEmptyAfterSim) {
                try {
                    val telephonyManager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    // The network country is used only when getPhoneType() is not 2 and the ISO
                    // code has exactly two characters.
                    if (telephonyManager.getPhoneType() != 2 && telephonyManager.getNetworkCountryIso().length == 2) {
                        countryCode = telephonyManager.getNetworkCountryIso()
                    } else {
                        countryCode = null
                    }
                } catch (e: Exception) {
                    countryCode = null
                    e.printStackTrace()
                }
            }
            val finalCheck = countryCode?.isEmpty() ?: true
            if (finalCheck) {
                try {
                    // The !! turns a null country into an exception, and the catch then yields an
                    // empty string.
                    countryCode = appContext.getResources().getConfiguration().getLocales().get(0).getCountry()!!
                } catch (e: Exception) {
                    countryCode = ""
                    e.printStackTrace()
                }
            }
        }
        // A remaining null is returned as an empty string, so callers never receive null.
        return countryCode ?: ""
    }

    /**
     * Holds the dialog most recently shown by showFeatureNotSupported.
     */
    @JvmField
    var featureNotSupportedDialog: UniversalNotifyDialog? = null

    @JvmField
    var startupAnimation: String = "startup_animation"

    /**
     * Returns true when the feature may proceed. With no device, it opens ConnectActivity and
     * returns false if requireDeviceBeforeCheck is set, and otherwise returns true. APPLE and
     * OTHER_TIZEN are refused with the dialog, and brands other than AMAZON pass. An AMAZON device
     * passes only if its device is a FireTvDeviceInfo whose identity description is non-null.
     */
    @JvmStatic
    fun checkFeatureSupported(
        context: Context,
        fragmentManager: FragmentManager,
        featureTag: String,
        requireDeviceBeforeCheck: Boolean,
        rateDialogFlow: Boolean
    ): Boolean {
        val connectedDeviceList = UniversalDeviceControl.getDevicesByState(ConnectionState.CONNECTED)
        val connectedDevice = if (connectedDeviceList.isEmpty()) null else connectedDeviceList.get(0)
        if (requireDeviceBeforeCheck && connectedDevice == null) {
            ConnectActivity.Launcher2.start(
                context,
                rateDialogFlow,
                currentPosition = "POSITION_CAST"
            )
            return false
        }
        val connectedBrand = if (connectedDevice == null) null else connectedDevice.brand
        if (DeviceBrand.APPLE == connectedBrand || DeviceBrand.OTHER_TIZEN == connectedBrand) {
            showFeatureNotSupported(fragmentManager, featureTag)
            return false
        }
        val brand = if (connectedDevice == null) null else connectedDevice.brand
        if (brand != DeviceBrand.AMAZON) {
            return true
        }
        val deviceInfo = if (connectedDevice == null) null else connectedDevice.device
        if (deviceInfo !is FireTvDeviceInfo) {
            showFeatureNotSupported(fragmentManager, featureTag)
            return false
        }
        var featuresAvailable = false
        if (deviceInfo.identity.description != null) {
            featuresAvailable = true
        }
        if (!featuresAvailable) {
            showFeatureNotSupported(fragmentManager, featureTag)
        }
        return featuresAvailable
    }

    /**
     * Ranges are half-open on whole numbers: 1000 gives x<=1, 1001 gives 1<x<==2, and 5001 or more
     * gives x>5. Negative values give error.
     */
    @JvmStatic
    fun describeDurationBucket(duration: Long): String {
        if (duration < 0) {
            return "error"
        }
        if (0 <= duration && duration < 1001) {
            return "x<=1"
        }
        if (1001 <= duration && duration < 2001) {
            return "1<x<==2"
        }
        if (2001 <= duration && duration < 3001) {
            return "2<x<=3"
        }
        if (3001 <= duration && duration < 4001) {
            return "3<x<=4"
        }
        if (4001 <= duration && duration < 5001) {
            return "4<x<=5"
        }
        return "x>5"
    }

    /**
     * Uses the same scheme with steps of 2000: 2000 gives x<=2, 2001 gives 2<x<=4, and 14001 or
     * more gives x>14.
     */
    @JvmStatic
    fun describeLongBucket(duration: Long): String {
        if (duration < 0) {
            return "error"
        }
        if (0 <= duration && duration < 2001) {
            return "x<=2"
        }
        if (2001 <= duration && duration < 4001) {
            return "2<x<=4"
        }
        if (4001 <= duration && duration < 6001) {
            return "4<x<=6"
        }
        if (6001 <= duration && duration < 8001) {
            return "6<x<=8"
        }
        if (8001 <= duration && duration < 10001) {
            return "8<x<=10"
        }
        if (10001 <= duration && duration < 12001) {
            return "10<x<=12"
        }
        if (12001 <= duration && duration < 14001) {
            return "12<x<=14"
        }
        return "x>14"
    }

    @JvmStatic
    fun showFeatureNotSupported(fragmentManager: FragmentManager, featureTag: String) {
        // Any earlier dialog is dismissed before the new one is created, so the field only refers
        // to the latest dialog.
        if (featureNotSupportedDialog != null) {
            featureNotSupportedDialog!!.dismiss()
        }
        featureNotSupportedDialog = null
        featureNotSupportedDialog = UniversalNotifyDialog()
        featureNotSupportedDialog!!.setDialogType(9)
        if (featureNotSupportedDialog != null) {
            featureNotSupportedDialog!!.initView()
        }
        if (featureNotSupportedDialog != null) {
            // The fragment tag ends with featureTag; for example, tag cast gives
            // featureNotSupportDialog-cast.
            featureNotSupportedDialog!!.show(fragmentManager, "featureNotSupportDialog-" + featureTag)
        }
    }
}

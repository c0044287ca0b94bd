/*
 * Assembles a feedback form URL whose query values are filled from the app's current state: the
 * known devices, the purchased products, the phone's brand and model, and its Android release.
 * buildFormUrl walks every device from UniversalDeviceControl and keeps those whose brand is in
 * AppSettings.supportedBrands. It turns each kept device into a brand prefix plus a
 * model_manufacturer_extra string, chosen by the runtime type of the wrapped device and, for a
 * DeviceEntry, by the type of its services. Each value is percent-encoded with Uri.encode before
 * it is joined into the URL, and empty values are replaced by None.
 */
package app.consent

import android.net.Uri
import android.os.Build
import app.connect.DeviceEntry
import app.connect.launcher.BraviaService
import app.connect.launcher.CommandQueue
import app.connect.launcher.CommandSession
import app.connect.launcher.DeviceService2
import app.connect.launcher.DeviceSession
import app.connect.launcher.RokuService
import app.connect.launcher.RokuSettingsStore
import app.connect.launcher.SamsungTvService
import app.device.task.UniversalDeviceControl
import app.firetv2.FireTvDeviceInfo
import app.purchase.SubscriptionManager
import app.settings.bootstrap.AppSettings
import airplay.discovery.AirPlayDevice
import brand.DeviceBrand
import firetv.FireTvSupport
import remote.market.iap.IAPManager

/**
 * Builds the pre-filled feedback form URL. The query parameters are form prefill
 * fields keyed by `entry.*` ids: `entry.915725018` = app version, `entry.316650151`
 * = devices in use, `entry.326955045` = subscription status, `entry.1239504249` =
 * phone brand and model, `entry.1785250942` = Android OS version.
 */
object FeedbackUrlBuilder {

    /**
     * Reads live state on every call and builds the string from scratch, so the result reflects
     * the devices and purchases known at that moment.
     */
    fun buildFormUrl(): String {
        val sb = StringBuffer()

        val mDevices = UniversalDeviceControl.getAllDevices()
        // Devices whose brand is not in the supported set are dropped before indexing, so the
        // separator check below counts only the kept devices.
        val realDevices = mDevices.filter { AppSettings.supportedBrands.contains(it.brand) }

        // Each kept device contributes prefix_model_manufacturer_extra; e.g. an LG webOS device
        // whose first service has model M and manufacturer X, and which has no service of a
        // recognised type, becomes LG webOS_M_X_none.
        for ((i, device) in realDevices.withIndex()) {
            // Step 1: brand prefix
            val prefix = when (device.brand) {
                DeviceBrand.SAMSUNG_LEGACY -> "SamsungOld"
                DeviceBrand.OTHER_TIZEN, DeviceBrand.SAMSUNG_TIZEN -> "SamsungTiz"
                DeviceBrand.LG_WEBOS -> "LG webOS"
                DeviceBrand.AMAZON -> "FireTV"
                DeviceBrand.APPLE -> "Apple"
                DeviceBrand.LG_NetCAST -> "LG Netcast"
                DeviceBrand.VIZIO -> "Vizio"
                DeviceBrand.ROKU -> "Roku"
                DeviceBrand.SONY_LEGACY -> "Sony"
                else -> ""
            }
            // A brand missing from the mapping yields an empty prefix, which is written as none so
            // every entry still starts with a label.
            sb.append(prefix.ifEmpty { "none" }).append("_")

            // Step 2: model + manufacturer + model-name
            val source = device.device
            // This default stays when the wrapped device is none of the three handled types, or
            // when a DeviceEntry has no services.
            var triple = "none_none_none"

            when {
                source is DeviceEntry -> {
                    // The services are taken as a list so the first element can be read and the
                    // scan below has a fixed order; when several recognised service types are
                    // present, the earliest one in this order wins.
                    val allocated = source.device.services.toList()

                    if (allocated.isNotEmpty()) {
                        // Used when no known service type is found: first service's model and manufacturer
                        val first = allocated[0]
                        // The first service may be null; the safe calls then fall back to none for
                        // each part, which gives none_none_none.
                        var firstModel = first?.serviceDescription?.modelName ?: ""
                        if (firstModel.isEmpty()) firstModel = "none"
                        var firstManufacturer = first?.serviceDescription?.manufacturer ?: ""
                        if (firstManufacturer.isEmpty()) firstManufacturer = "none"
                        triple = "${firstModel}_${firstManufacturer}_none"

                        // Scans in order and stops at the first service of a recognised type;
                        // services of other types are skipped and leave the fallback triple
                        // unchanged.
                        for (service in allocated) {
                            when (service) {
                                is RokuService -> {
                                    // Roku services take their third part from the deviceInfo
                                    // entry model-name; e.g. model R, manufacturer M and
                                    // model-name N give R_M_N.
                                    var model = service.serviceDescription?.modelName ?: ""
                                    if (model.isEmpty()) model = "none"
                                    var manufacturer = service.serviceDescription?.manufacturer ?: ""
                                    if (manufacturer.isEmpty()) manufacturer = "none"
                                    var mid = service.deviceInfo?.get("model-name") ?: ""
                                    if (mid.isEmpty()) mid = "none"
                                    triple = "${model}_${manufacturer}_$mid"
                                    break
                                }
                                is SamsungTvService, is CommandSession, is DeviceSession -> {
                                    // These three types carry no third detail, so the entry ends
                                    // in none, the same as the fallback.
                                    var model = service.serviceDescription?.modelName ?: ""
                                    if (model.isEmpty()) model = "none"
                                    var manufacturer = service.serviceDescription?.manufacturer ?: ""
                                    if (manufacturer.isEmpty()) manufacturer = "none"
                                    triple = "${model}_${manufacturer}_none"
                                    break
                                }
                                is CommandQueue -> {
                                    // Unlike the other branches, the first part here is the model
                                    // number, and the model name moves to the third part.
                                    var model = service.serviceDescription?.modelNumber ?: ""
                                    if (model.isEmpty()) model = "none"
                                    var manufacturer = service.serviceDescription?.manufacturer ?: ""
                                    if (manufacturer.isEmpty()) manufacturer = "none"
                                    var mid = service.serviceDescription?.modelName ?: ""
                                    if (mid.isEmpty()) mid = "none"
                                    triple = "${model}_${manufacturer}_$mid"
                                    break
                                }
                                is DeviceService2 -> {
                                    // The first part is the friendly name, and the model name
                                    // becomes the third part.
                                    var model = service.serviceDescription?.friendlyName ?: ""
                                    if (model.isEmpty()) model = "none"
                                    var manufacturer = service.serviceDescription?.manufacturer ?: ""
                                    if (manufacturer.isEmpty()) manufacturer = "none"
                                    var mid = service.serviceDescription?.modelName ?: ""
                                    if (mid.isEmpty()) mid = "none"
                                    triple = "${model}_${manufacturer}_$mid"
                                    break
                                }
                                is RokuSettingsStore -> {
                                    var model = service.serviceDescription?.modelName ?: ""
                                    if (model.isEmpty()) model = "none"
                                    var manufacturer = service.serviceDescription?.manufacturer ?: ""
                                    if (manufacturer.isEmpty()) manufacturer = "none"
                                    // The third part comes from the values map under version
                                    // rather than from the service description.
                                    var mid = service.values?.get("version") ?: ""
                                    if (mid.isEmpty()) mid = "none"
                                    triple = "${model}_${manufacturer}_$mid"
                                    break
                                }
                                is BraviaService -> {
                                    // The first and third parts come from the service object
                                    // itself, deviceName and label, rather than from its
                                    // description.
                                    var model = service.deviceName ?: ""
                                    if (model.isEmpty()) model = "none"
                                    var manufacturer = service.serviceDescription?.manufacturer ?: ""
                                    if (manufacturer.isEmpty()) manufacturer = "none"
                                    var mid = service.label ?: ""
                                    if (mid.isEmpty()) mid = "none"
                                    triple = "${model}_${manufacturer}_$mid"
                                    break
                                }
                            }
                        }
                    }
                }

                source is FireTvDeviceInfo -> {
                    var model = source.modelName
                    // Fire TV info falls back to the FireTvSupport lookups only when its own
                    // fields are empty, and only a looked-up value is checked again for emptiness.
                    if (model.isEmpty()) {
                        model = FireTvSupport.resolveDeviceLabel(source).ifEmpty { "none" }
                    }
                    var name = source.manufacturer
                    if (name.isEmpty()) {
                        name = FireTvSupport.resolveDeviceName(source).ifEmpty { "none" }
                    }
                    triple = "${model}_${name}_none"
                }

                source is AirPlayDevice -> {
                    val name = source.modelName.ifEmpty { "none" }
                    val isApple = source.brand == DeviceBrand.APPLE
                    // AirPlay entries have no manufacturer lookup: brand APPLE sets both later
                    // parts to Apple, and every other brand sets them to Google.
                    triple = if (isApple) {
                        "${name}_Apple_Apple"
                    } else {
                        "${name}_Google_Google"
                    }
                }
            }

            sb.append(triple)

            // The separator goes only between entries, so one device gives no separator and two
            // devices give exactly one; Uri.encode later percent-encodes this non-ASCII character
            // as UTF-8.
            if (i < realDevices.size - 1) {
                sb.append("\u3001")
            }
        }

        // Assemble final parameters
        val appVersion = Uri.encode("2.5.2")

        // Devices in use parameter
        var devicesInUse = Uri.encode(sb.toString())
        // The encoded string is empty only when no supported device was found, and the form then
        // receives None with a capital N, unlike the lowercase none used inside entries.
        if (devicesInUse.isEmpty()) {
            devicesInUse = "None"
        }

        // Subscription status parameter: one label per purchased product
        val builder = StringBuilder()
        // Each appendIfPurchased call receives a label and whether any product in its group is
        // purchased. Several groups share a label, such as Monthly, Lifetime and Yearly, so this
        // grouping decides which products map to which label.
        val manager = IAPManager
        SubscriptionManager.appendIfPurchased(builder, manager.isPurchased("com.dalvevan.universal.remote.sub.weekly"), "Weekly")
        SubscriptionManager.appendIfPurchased(builder, manager.isPurchased("com.dalvevan.universal.remote.sub.monthly"), "Monthly")
        SubscriptionManager.appendIfPurchased(
            builder,
            manager.isPurchased("com.dalvevan.universal.remote.sub.month.1") ||
                manager.isPurchased("com.dalvevan.universal.remote.high.month"),
            "Monthly"
        )
        SubscriptionManager.appendIfPurchased(builder, manager.isPurchased("com.dalvevan.universal.remote.lifetime"), "Lifetime")
        SubscriptionManager.appendIfPurchased(builder, manager.isPurchased("com.dalvevan.universal.remote.lifetime.1"), "Lifetime")
        SubscriptionManager.appendIfPurchased(builder, manager.isPurchased("com.dalvevan.universal.remote.lifetime.2"), "Lifetime")
        SubscriptionManager.appendIfPurchased(
            builder,
            manager.isPurchased("com.dalvevan.universal.remote.lifetime.3") ||
                manager.isPurchased("com.dalvevan.universal.remote.lifetime.4") ||
                manager.isPurchased("com.dalvevan.universal.remote.lifetime.5") ||
                manager.isPurchased("com.dalvevan.universal.remote.lifetime.6") ||
                manager.isPurchased("com.dalvevan.universal.remote.high.lifetime"),
            "Lifetime"
        )
        SubscriptionManager.appendIfPurchased(builder, manager.isPurchased("com.dalvevan.universal.remote.sub.weekly.1"), "Weekly_No_Trial")
        SubscriptionManager.appendIfPurchased(
            builder,
            manager.isPurchased("com.dalvevan.universal.remote.sub.weekly.4") ||
                manager.isPurchased("com.dalvevan.universal.remote.sub.weekly.5"),
            "Weekly_No_Trial"
        )
        SubscriptionManager.appendIfPurchased(builder, manager.isPurchased("com.dalvevan.universal.remote.sub.weekly.2"), "tutorial_week_trial")
        SubscriptionManager.appendIfPurchased(
            builder,
            manager.isPurchased("com.dalvevan.universal.remote.sub.weekly.3") ||
                manager.isPurchased("com.dalvevan.universal.remote.sub.weekly.6") ||
                manager.isPurchased("com.dalvevan.universal.remote.sub.weekly.7"),
            "tutorial_week_trial"
        )
        SubscriptionManager.appendIfPurchased(builder, manager.isPurchased("com.dalvevan.universal.remote.sub.annual"), "Yearly")
        SubscriptionManager.appendIfPurchased(builder, manager.isPurchased("com.dalvevan.kunlun.sub.annual.1"), "Yearly")
        SubscriptionManager.appendIfPurchased(builder, manager.isPurchased("com.dalvevan.kunlun.sub.annual.2"), "Yearly")
        SubscriptionManager.appendIfPurchased(builder, manager.isPurchased("com.dalvevan.kunlun.sub.annual.3"), "Yearly")
        SubscriptionManager.appendIfPurchased(
            builder,
            manager.isPurchased("com.dalvevan.kunlun.sub.annual.4") ||
                manager.isPurchased("com.dalvevan.kunlun.sub.annual.5") ||
                manager.isPurchased("com.dalvevan.kunlun.sub.annual.6") ||
                manager.isPurchased("com.dalvevan.kunlun.sub.annual.7") ||
                manager.isPurchased("com.dalvevan.kunlun.high.annual.trial"),
            "Yearly"
        )
        SubscriptionManager.appendIfPurchased(builder, manager.isPurchased("com.dalvevan.kunlun.tutorial.sub.annual"), "tutorial_year_trial")
        SubscriptionManager.appendIfPurchased(builder, manager.isPurchased("com.dalvevan.kunlun.tutorial.sub.annual.1"), "tutorial_year_trial")
        SubscriptionManager.appendIfPurchased(builder, manager.isPurchased("test.com.boost.universal.remote.1"), "test sku")
        SubscriptionManager.appendIfPurchased(builder, manager.isPurchased("test.com.boost.universal.remote.2"), "test sku 2")
        SubscriptionManager.appendIfPurchased(builder, manager.isPurchased("com.dalvevan.universal.remote.one.time"), "One-time payment")
        val subStatus = builder.toString()
        // An empty builder means no listed product was reported as purchased, and the parameter
        // then becomes None.
        val subStatusParam = Uri.encode(subStatus).ifEmpty { "None" }

        // Holds the phone brand and model joined by an underscore, e.g. B_M, while the OS release
        // goes into andVersion below.
        val androidVersion = Uri.encode("${Build.BRAND}_${Build.MODEL}")

        val andVersion = Uri.encode(Build.VERSION.RELEASE)

        // All values were encoded above, so they are concatenated as they are; the parameters
        // follow the field order given in the class comment.
        return "https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform" +
                "?usp=sf_link" +
                "&entry.915725018=$appVersion" +
                "&entry.316650151=$devicesInUse" +
                "&entry.326955045=$subStatusParam" +
                "&entry.1239504249=$androidVersion" +
                "&entry.1785250942=$andVersion"
    }
}

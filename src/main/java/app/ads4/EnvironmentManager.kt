/*
 * Process-wide singleton whose first initialize call fills its public string fields from Build,
 * the default locale, a fresh random UUID and the app's package info; later initialize calls
 * change nothing. Each field starts as "not available", and a lookup that yields null or throws
 * falls back to a placeholder. A failure outside the inner try blocks is logged and leaves the
 * remaining fields at their starting values, but initialized still becomes true. checkInitialized
 * only logs and never throws.
 */
package app.ads4

import android.app.Application
import android.content.pm.PackageInfo
import android.os.Build
import android.os.LocaleList
import app.compose.runtime.toSessionId
import java.util.Locale
import java.util.UUID

internal object EnvironmentManager {
    private var application: Application? = null
    private var dataManager: DeviceMetrics? = null
    private var initialized = false

    var manufacturer: String = "not available"
    var osVersion: String = "not available"
    var model: String = "not available"
    var platform: String = "not available"
    var country: String = "not available"
    var language: String = "not available"
    var appVersion: String = "not available"
    var sessionId: String = "not available"

    // Collects device and app details once; later calls are ignored.
    fun initialize(app: Application, dm: DeviceMetrics) {
        if (initialized) return

        application = app
        dataManager = dm

        try {
            manufacturer = Build.MANUFACTURER
            model = Build.MODEL
            osVersion = "Android ${Build.VERSION.RELEASE}"
            // Devices whose manufacturer is Amazon report the platform "Amazon", and all others
            // report "Android". The comparison ignores case, so "amazon" also matches.
            platform = if (Build.MANUFACTURER.equals("Amazon", ignoreCase = true)) "Amazon" else "Android"
            country = Locale.getDefault().country ?: "Cannot retrieve country"
            language = try {
                // Any exception from reading the first default locale is logged as a warning and
                // turned into null, so the elvis supplies the placeholder.
                LocaleList.getDefault().get(0).language
            } catch (e: Exception) {
                Logger2.warn("Cannot retrieve language", e)
                null
            } ?: "Cannot retrieve language"
            sessionId = UUID.randomUUID().toString().toSessionId()
            appVersion = try {
                val packageManager = app.packageManager
                val packageName = app.packageName
                if (packageManager != null && packageName != null) {
                    @Suppress("DEPRECATION")
                    val pInfo: PackageInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        packageManager.getPackageInfo(
                            packageName,
                            PackageInfoFlagsProvider.getPackageInfoFlags()
                        )
                    } else {
                        packageManager.getPackageInfo(packageName, 0)
                    }
                    // versionName can be null, and so can a missing package manager, package name
                    // or exception path; each of these ends as "Unknown version".
                    pInfo?.versionName
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger2.error("Exception while retrieving appVersion: ${e.message}", null)
                null
            } ?: "Unknown version"
        } catch (e: Exception) {
            Logger2.error("Failed to initialize EnvironmentManager", e)
        }

        // Set even when the outer catch ran, so a failed initialization is never retried by a
        // later call.
        initialized = true
    }

    fun checkInitialized() {
        if (!initialized) {
            Logger2.error("EnvironmentManager not initialized. Call init() first.", null)
        }
    }

}

package app.ads4

import android.content.ContentResolver
import android.content.Context
import android.provider.Settings

/**
 * Carries a content resolver alongside its context.
 */
class ResolverContext(val context: Context, val contentResolver: ContentResolver) {
    /** True when the device limits ad tracking. */
    fun isLimited(): Boolean = Settings.Secure.getInt(contentResolver, "limit_ad_tracking", 0) != 0
}

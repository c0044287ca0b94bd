package app.ads4

import android.content.ContentResolver
import android.content.Context

/**
 * Carries a content resolver alongside its context.
 */
class ResolverContext(val context: Context, val contentResolver: ContentResolver)

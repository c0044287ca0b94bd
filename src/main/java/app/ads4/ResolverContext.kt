package app.ads4

import android.content.ContentResolver
import android.content.Context
import app.base.ContextHolder

/**
 * Carries a content resolver alongside the context held by the base class.
 */
class ResolverContext(context: Context, val contentResolver: ContentResolver) : ContextHolder(context)

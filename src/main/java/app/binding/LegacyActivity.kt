package app.binding

import ads.data.BaseAdActivity

/**
 * ActivityHolder.isBaseActivity counts this type as a base activity, so the tracker records it.
 */
open class LegacyActivity : BaseAdActivity()

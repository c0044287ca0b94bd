/*
 * Open subclass of MirrorState that ActivityHolder.isBaseActivity accepts as a base activity.
 */
package app.binding

import base.MirrorState

open class LegacyActivity : MirrorState()

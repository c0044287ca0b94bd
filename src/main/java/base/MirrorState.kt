package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The root of the app's activities: the binding screens, the layout screens and the legacy ones.
 * ActivityHolder keeps the one in front as the current base activity, where the interstitial flow
 * finds its host.
 */
open class MirrorState : AppCompatActivity()

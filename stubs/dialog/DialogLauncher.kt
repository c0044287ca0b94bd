// Stand-in for the UI toolkit's composable dialog: it shows the content while the caller keeps it in the composition.
package dialog

import androidx.compose.runtime.Composer

/** Flags: bit 0 dismiss on back press, bit 1 dismiss on outside click, bit 2 use platform width. */
class DialogSettings(val flags: Int) {
    val dismissOnBackPress: Boolean get() = flags and 1 == 0
    val dismissOnClickOutside: Boolean get() = flags and 2 == 0
}

object DialogLauncher {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun show(onDismiss: Function0<*>, settings: DialogSettings, content: Any, composer: Composer, changed: Int) {
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed shr 6 and 0xE)
    }
}

/*
 * Composes one clickable device entry by tracking item and connectViewModel in change bits, then
 * keeping an interaction source, a click action, a view factory and an update callback in the
 * composer group so later calls reuse them. The click action is ConnectItemAction with case 0, so
 * a tap logs the device brand and connects that device. After the body it registers a
 * ConnectItemRecompose holding the same arguments, including the original i.
 */
package app.onboarding

import binding.ItemViewBinder
import kotlin.Function1 as ResultCallback2
import device.RemoteDevice
import interaction.DefaultInteractionSource
import interaction.InteractionSource
import lambdas.ViewLambdas
import remote.viewmodel.DeviceRepository

fun ConnectItem(
    item: RemoteDevice,
    connectViewModel: DeviceRepository,
    composer: androidx.compose.runtime.OooO00o_2,
    i: Int
) {
    val group = composer.OooO0o(-427223126)
    // Record in the change bits whether item and connectViewModel differ from the last composition.
    val dirty = if ((i and 6) == 0) ((if (group.OooOo0o(item)) 4 else 2) or i) else i
    val dirtyAll = if ((i and 0x30) == 0) dirty or (if (group.OooOo0o(connectViewModel)) 32 else 16) else dirty
    // With i = 0 and both OooOo0o checks false, dirtyAll is 2 | 16 = 18, which passes the 0x13
    // mask test, so the body is left out only when OooO0oO() also returns true.
    if ((dirtyAll and 0x13) == 18 && group.OooO0oO()) {
        group.OooOoOO()
    } else {
        group.Oooo00O(236078508)
        var rememberedSource = group.OooOo0()
        val empty = androidx.compose.runtime.OooO00o_2.OooO00o_3.OooO00o
        // Each remembered slot is compared with the sentinel by identity; only then is a new
        // object made and stored, otherwise the earlier one is reused.
        if (rememberedSource === empty) {
            rememberedSource = DefaultInteractionSource()
            group.OooOOO(rememberedSource)
        }
        val interactionSource = rememberedSource as InteractionSource
        group.OoooO0(false)
        val paddedModifier = androidx.compose.foundation.layout.OooO0O0_2.OooO0O0(
            androidx.compose.foundation.layout.OooO0OO_2.OooO00o(androidx.compose.foundation.layout.OooO0OO_2.OooO00o, 65),
            16,
            5
        )
        group.Oooo00O(236180789)
        val invalid = group.OooOo0o(item) or group.OooOo0o(connectViewModel)
        var rememberedClick = group.OooOo0()
        // The click action is also rebuilt when either argument changed, so it acts on the current
        // item and connectViewModel.
        if (invalid || rememberedClick === empty) {
            rememberedClick = ConnectItemAction(0, item, connectViewModel)
            group.OooOOO(rememberedClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = rememberedClick as () -> Unit
        group.OoooO0(false)
        val clickableModifier = androidx.compose.foundation.OooO0O0_2.OooO00o(paddedModifier, interactionSource, onClick)
        group.Oooo00O(236081012)
        var rememberedFactory = group.OooOo0()
        if (rememberedFactory === empty) {
            rememberedFactory = ViewLambdas(5)
            group.OooOOO(rememberedFactory)
        }
        val factory = rememberedFactory as ResultCallback2
        group.OoooO0(false)
        group.Oooo00O(236088737)
        val itemChanged = group.OooOo0o(item)
        var rememberedUpdate = group.OooOo0()
        // The update callback depends only on item, whereas the factory is built once.
        if (itemChanged || rememberedUpdate === empty) {
            rememberedUpdate = ItemViewBinder(item, 5)
            group.OooOOO(rememberedUpdate)
        }
        val update = rememberedUpdate as ResultCallback2
        group.OoooO0(false)
        androidx.compose.ui.viewinterop.OooO00o_2.OooO0O0(factory, clickableModifier, update, group, 6, 0)
    }
    val next = group.OoooO()
    if (next != null) {
        next.OooO0Oo = ConnectItemRecompose(item, connectViewModel, i)
    }
}

package onboarding

import androidx.compose.runtime.Composer
import app.actions.CastHelper

/**
 * Recomposes the onboarding purchase dialog with the same callbacks; bit 0 of the flags forces
 * the recomposition.
 */
class PurchaseDialogRestart(
    private val clickPurchase: () -> Unit,
    private val dismissCallback: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        CastHelper.PurchaseDialog(clickPurchase, dismissCallback, composer, changed or 1)
    }
}

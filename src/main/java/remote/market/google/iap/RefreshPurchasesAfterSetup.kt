/*
 * Delegates to the controller's purchase refresh, adding no logic of its own.
 */
package remote.market.google.iap

internal fun refreshPurchasesAfterSetup(controller: BillingController) {
    controller.refreshPurchases()
}

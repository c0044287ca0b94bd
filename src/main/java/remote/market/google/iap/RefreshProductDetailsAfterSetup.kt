/*
 * Delegates to the controller's product-details refresh, adding no logic of its own.
 */
package remote.market.google.iap

internal fun refreshProductDetailsAfterSetup(controller: BillingController) {
    controller.refreshProductDetails()
}

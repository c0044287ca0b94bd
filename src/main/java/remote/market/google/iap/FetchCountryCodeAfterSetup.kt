/*
 * Asks the billing client for its billing configuration and stores the reported country code on
 * the controller.
 */
package remote.market.google.iap

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.GetBillingConfigParams

internal fun fetchCountryCodeAfterSetup(controller: BillingController) {
    controller.billingClient.getBillingConfigAsync(GetBillingConfigParams.newBuilder().build()) { billingResult: BillingResult, billingConfig ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A null billingConfig sets countryCode to null.
            controller.countryCode = billingConfig?.countryCode
        }
    }
}

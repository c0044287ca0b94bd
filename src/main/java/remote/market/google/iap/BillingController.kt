package remote.market.google.iap

import com.android.billingclient.api.Purchase

/**
 * True only if Security.verifyPurchase accepts the JSON and signature under publicKey.
 */
fun Purchase.isSignatureValid(publicKey: String): Boolean {
    return Security.verifyPurchase(
        originalJson,
        signature,
        publicKey
    )
}

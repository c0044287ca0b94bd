package remote.market.iap

enum class PurchaseResult {
    SUCCESS,
    USER_CANCELLED,
    FAILED
}

package remote.market.config

interface OnFetchResultListener {
    fun onFetchResult(success: Boolean)
}

/*
 * After a remote config fetch, reparses PAM configurations on success, then notifies every
 * registered AdManager state listener either way.
 */
package app.ads3

import remote.market.config.OnFetchResultListener

class AdConfigFetchListener : OnFetchResultListener {
    override fun onFetchResult(isSuccessful: Boolean) {
        if (isSuccessful) {
            AdManager.uploadPamConfigurations()
        }
        for (listener in AdManager.adStateListeners) {
            listener?.onAdStateChanged()
        }
    }
}

// Stand-in for the analytics SDK's subscription store: it keeps no token and logs no purchases.
package purchases

import android.content.Context

object SubscriptionStore {
    @JvmField
    var token: String? = null

    @JvmField
    var source: String? = null

    @JvmStatic
    fun update(source: String?, context: Context, subscriptions: ArrayList<String>?, fromNetwork: Boolean) {
    }
}

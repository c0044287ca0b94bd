// Stand-in for the analytics SDK's subscription reader: there is no billing service here, so it finds no subscriptions.
package purchases

import android.content.Context

object SubscriptionReader {
    @JvmStatic
    fun load(context: Context, token: String?): ArrayList<String> = ArrayList()

    @JvmStatic
    fun fetch(context: Context, type: String, token: String?): List<String> = emptyList()

    @JvmStatic
    fun parse(raw: List<String>?): ArrayList<String> = ArrayList(raw.orEmpty())
}

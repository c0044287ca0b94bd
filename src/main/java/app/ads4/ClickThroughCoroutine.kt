/*
 * Resolves a click for the request scope by passing the app context, UriParserB and a
 * click-through object to AdCoroutines.resolveClick on the IO dispatcher.
 */
package app.ads4

import app.coroutine.AdCoroutines
import app.coroutine.UriParserB
import com.chartboost.sdk.internal.clickthrough.OooO00o_2
import kotlinx.coroutines.Dispatchers

class ClickThroughCoroutine : suspend (RequestScope) -> Result<Any?> {
    override suspend fun invoke(scope: RequestScope): Result<Any?> {
        val context = AdHelper.getAppContext()
        val parser = UriParserB.INSTANCE
        // A new OooO00o_2 is built from the context on each invocation.
        val clickThrough = OooO00o_2(context)
        return AdCoroutines.resolveClick(scope, context, parser, clickThrough, Dispatchers.IO)
    }
}

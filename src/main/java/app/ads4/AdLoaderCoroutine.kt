/*
 * Resolves a URL for the request scope by passing the app context, UriParserD and
 * ViewIntentFactoryB to AdCoroutines.resolveUrl on the IO dispatcher.
 */
package app.ads4

import app.coroutine.AdCoroutines
import app.coroutine.UriParserD
import app.coroutine.ViewIntentFactoryB
import kotlinx.coroutines.Dispatchers

class AdLoaderCoroutine : suspend (RequestScope) -> Result<Any?> {
    override suspend fun invoke(scope: RequestScope): Result<Any?> {
        val context = AdHelper.getAppContext()
        val parser = UriParserD.INSTANCE
        val handlerFactory = ViewIntentFactoryB.INSTANCE
        return AdCoroutines.resolveUrl(scope, context, parser, handlerFactory, Dispatchers.IO)
    }
}

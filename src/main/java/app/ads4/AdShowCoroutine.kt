/*
 * Resolves an intent for the request scope by handing AdCoroutines.resolveIntent the app context,
 * an intent resolver, UriParser, ViewIntentFactory and the IO dispatcher.
 */
package app.ads4

import app.coroutine.AdCoroutines
import app.coroutine.UriParser
import app.coroutine.ViewIntentFactory
import kotlinx.coroutines.Dispatchers

class AdShowCoroutine : suspend (RequestScope) -> Result<Any?> {
    override suspend fun invoke(scope: RequestScope): Result<Any?> {
        val context = AdHelper.getAppContext()
        // The container is read on every invocation, so the current resolver is used each time.
        val delegates = DependencyContainer.INSTANCE.get()
        val intentResolver = delegates.intentResolver()
        val parser = UriParser.INSTANCE
        val handlerFactory = ViewIntentFactory.INSTANCE
        return AdCoroutines.resolveIntent(
            scope, context, intentResolver, parser, handlerFactory, Dispatchers.IO
        )
    }
}

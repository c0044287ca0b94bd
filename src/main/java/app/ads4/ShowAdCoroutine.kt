/*
 * Opens the URL described by data with the app context, the fixed URI parser and view-intent
 * factory on the main dispatcher, and returns openUrl's result.
 */
package app.ads4

import app.coroutine.UriParserC
import app.coroutine.ViewIntentFactoryC
import app.coroutine.openUrl
import kotlinx.coroutines.Dispatchers

internal suspend fun showAdCoroutine(
    data: UrlArgs,
): Result<Any> {
    return openUrl(
        data,
        AdHelper.getAppContext(),
        UriParserC.PARSE_URI_C,
        ViewIntentFactoryC.VIEW_INTENT_C,
        Dispatchers.Main,
    )
}

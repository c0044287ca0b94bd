/*
 * Returns a new default WebChromeClient on every call, ignoring the view passed in.
 */
package app.ads4

import android.view.View
import android.webkit.WebChromeClient
import kotlin.Function1 as ResultCallback2

object WebChromeClientFactory : ResultCallback2<View, WebChromeClient> {
    override fun invoke(it: View): WebChromeClient {
        return WebChromeClient()
    }
}

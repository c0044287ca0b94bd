/*
 * Each setWebViewClient call installs a new touch dispatcher; a client that is not a
 * GestureWebViewClient yields a null listener, leaving only the move-event result.
 */
package app.ads4

import android.content.Context
import android.webkit.WebViewClient

class TouchWebView(context: Context) : AdWebView(context) {

    override fun setWebViewClient(client: WebViewClient) {
        super.setWebViewClient(client)
        val webChromeClient = (client as? GestureWebViewClient)?.gestureListener
        setOnTouchListener(OnTouchDispatcher(webChromeClient, 0))
    }
}

package app.ads4

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/** Tells the listener when an ad page starts and finishes loading, and why it failed. */
internal class StatePageClient(private val listener: StateListener) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = listener.onStart()
    override fun onPageFinished(view: WebView?, url: String?) = listener.onStop()
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) =
        listener.onMessage("Error loading $failingUrl: $description")
}

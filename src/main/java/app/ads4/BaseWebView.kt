package app.ads4

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebChromeClient
import android.widget.RelativeLayout

/**
 * An ad container showing HTML in a web view: page events go to [callback], a fullscreen (custom)
 * view the page asks for is shown through the callback built by [customViewCallbackProvider], and
 * [runScript] hands a script's result to [resultCallback].
 */
abstract class BaseWebView(
    context: Context?,
    html: String,
    callback: WebViewJsBridge,
    val impressionInterface: ImpressionController,
    baseUrl: String?,
    val eventTracker: SessionFilter,
    private val resultCallback: ((String?) -> Unit)?,
    customViewCallbackProvider: (View) -> CustomViewCallback,
) : AdWebContainer(context) {
    init {
        val container = RelativeLayout(context)
        val view = AdWebView(context!!)
        val customViews = customViewCallbackProvider(this)
        view.settings.javaScriptEnabled = true
        view.setBackgroundColor(Color.TRANSPARENT)
        view.webViewClient = StatePageClient(callback)
        webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: View, cb: CustomViewCallback) = customViews.show(view, cb)
            override fun onHideCustomView() = customViews.hide()
        }
        view.webChromeClient = webChromeClient
        container.addView(view, RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(container, RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        webViewContainer = container
        webView = view
        view.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null)
    }

    fun runScript(script: String) {
        webView?.evaluateJavascript(script) { resultCallback?.invoke(it) }
    }
}

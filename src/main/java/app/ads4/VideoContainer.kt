package app.ads4

import android.content.Context
import android.graphics.Color
import android.view.SurfaceView
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.RelativeLayout

/**
 * The video ad's container: a group holding the player's surface, with the template's web view
 * above it, loading the rendered template from the cache folder (baseUrl). The web view's page
 * start, finish and errors go to the state listener.
 */
class VideoContainer(
    context: Context,
    html: String?,
    callback: StateListener,
    val impressionCallback: ImpressionController,
    val nativeBridgeCommand: NativeBridgeCommand,
    baseUrl: String?,
    val surfaceView: SurfaceView?,
    val eventTracker: SessionFilter,
    webViewFactory: (Context) -> AdWebView,
) : AdWebContainer(context) {
    val group = RelativeLayout(context)

    init {
        surfaceView?.let { group.addView(it, RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)) }
        addView(group, RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        val container = RelativeLayout(context)
        val view = webViewFactory(context)
        view.settings.javaScriptEnabled = true
        view.setBackgroundColor(Color.TRANSPARENT)
        view.webViewClient = StatePageClient(callback)
        container.addView(view, RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(container, RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        webViewContainer = container
        webView = view
        view.loadDataWithBaseURL(baseUrl, html.orEmpty(), "text/html", "utf-8", null)
    }
}

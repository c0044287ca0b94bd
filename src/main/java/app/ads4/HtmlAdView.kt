package app.ads4

import android.content.Context
import android.view.View
import collection.DimensionsKt

/**
 * Base for HTML ad views; builds the custom view callback from the
 * native bridge command. Intended to be subclassed — not used directly.
 */
internal abstract class HtmlAdView(
    context: Context?,
    html: String,
    callback: WebViewJsBridge,
    impressionInterface: ImpressionController,
    baseUrl: String?,
    nativeBridgeCommand: NativeBridgeCommand,
    eventTracker: SessionFilter,
    resultCallback: ((String?) -> Unit)?,
) : BaseWebView(
    context, html, callback, impressionInterface, baseUrl,
    eventTracker, resultCallback,
    customViewCallbackProvider = run {
        /**
         * One DimensionsKt is shared by every callback this provider builds; the semicolon keeps
         * the lambda from becoming its trailing argument.
         */
        val dimens = DimensionsKt();
        { container: View -> CustomViewCallback(container, nativeBridgeCommand, dimens) }
    },
)

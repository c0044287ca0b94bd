/*
 * Builds a WebViewAd per call from the stored owner, a new TapGestureListener on the context, and
 * both arguments.
 */
package app.ads4

import android.content.Context

class WebViewFactory(
    private val owner: AdUnitRenderer?,
    private val context: Context,
) : Function2<StateListener, EventTracker, WebViewAd> {
    override fun invoke(cb: StateListener, et: EventTracker): WebViewAd {
        val tapListener = TapGestureListener(context)
        return WebViewAd(owner, tapListener, cb, et)
    }
}

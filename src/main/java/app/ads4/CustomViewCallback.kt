package app.ads4

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import collection.DimensionsKt

/**
 * Shows a page's fullscreen (custom) view over the ad's container and takes it down again; the
 * container's size is kept in [dimens] meanwhile, and the shown ad's video is paused while the
 * custom view is up.
 */
class CustomViewCallback(
    private val container: View,
    private val nativeBridgeCommand: NativeBridgeCommand,
    private val dimens: DimensionsKt,
) {
    private var customView: View? = null
    private var chromeCallback: WebChromeClient.CustomViewCallback? = null

    fun show(view: View, callback: WebChromeClient.CustomViewCallback) {
        val group = container as? ViewGroup ?: return callback.onCustomViewHidden()
        dimens.width = container.width
        dimens.height = container.height
        customView = view
        chromeCallback = callback
        group.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setVideoState(PlayerState2.PAUSED)
    }

    fun hide() {
        val view = customView ?: return
        (container as? ViewGroup)?.removeView(view)
        customView = null
        chromeCallback?.onCustomViewHidden()
        chromeCallback = null
        setVideoState(PlayerState2.PLAYING)
    }

    private fun setVideoState(state: PlayerState2) {
        nativeBridgeCommand.impressionController?.activeImpression?.impressionDependency?.viewProtocol?.videoState = state
    }
}

package app.ads4

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A [AdWebView] that overlays an info icon image at a configured corner of a layout.
 *
 * The icon is downloaded asynchronously from [InfoIcon.url] and shown in the
 * position specified by [InfoIcon.position].
 *
 * @param context Context used for the views.
 * @param baseUrl Base URL of the creative.
 * @param html HTML content to render as the ad creative.
 * @param infoIcon Configuration for the info icon overlay.
 * @param eventTracker Tracks ad events.
 * @param callback Records the load time, schedules the timeout and exposes the tracking session.
 * @param impressionInterface Passed to the base view and to the web view factory.
 * @param dispatcher Dispatcher for asynchronous icon loading.
 * @param cbWebViewFactory Factory passed to the base view.
 */
class InfoIconWebView(
    context: Context,
    baseUrl: String,
    html: String,
    private val infoIcon: InfoIcon,
    eventTracker: EventTracker,
    private val callback: WebViewJsBridge,
    private val impressionInterface: AdUnitRenderer,
    private val dispatcher: CoroutineDispatcher,
    cbWebViewFactory: ResultCallback2
) : AdWebView(
    context = context,
    html = html,
    jsBridge = callback,
    webViewJsBridge = impressionInterface,
    baseUrl = baseUrl,
    urlTracker = eventTracker,
    creativeUrlHandler = cbWebViewFactory,
    webViewFactory = WebViewFactory(impressionInterface, context)
) {
    private val fetcher = DownloadConfig()
    private var job: Job? = null

    init {
        addView(webViewContainer)
        callback.recordLoadTime()
        callback.scheduleTimeout()
    }

    /**
     * The download job is cancelled first so it cannot update the icon view after the base view is
     * destroyed.
     */
    override fun destroy() {
        job?.cancel()
        job = null
        super.destroy()
    }

    /**
     * Without a context the value is returned unchanged as pixels. Example: 24 dp at density 2.0
     * gives 48 px, and at 1.5 gives 36 px.
     */
    fun dpToPx(dp: Double): Int {
        val density = context?.resources?.displayMetrics?.density ?: return dp.roundToInt()
        return (dp * density).roundToInt()
    }

    fun addInfoIcon(rootView: RelativeLayout) {
        val size = infoIcon.size
        val layoutParams = RelativeLayout.LayoutParams(dpToPx(size.width), dpToPx(size.height)).apply {
            when (infoIcon.position) {
                InfoIcon.Position.TOP_LEFT -> {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                }

                InfoIcon.Position.TOP_RIGHT -> {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }

                InfoIcon.Position.BOTTOM_LEFT -> {
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                }

                InfoIcon.Position.BOTTOM_RIGHT -> {
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }
            }
            // The same spacing is set on opposite sides, so every corner gets an equal inset from
            // its two edges.
            infoIcon.spacing.let {
                setMargins(dpToPx(it.horizontal), dpToPx(it.vertical), dpToPx(it.horizontal), dpToPx(it.vertical))
            }
        }

        val imageView = ImageView(context).apply {
            setImageResource(com.dalvevan.universal.remote.R.drawable.cb_info_icon)
            setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.OooO00o_2(this@InfoIconWebView, 8))
            // Hidden until the download finishes. A null bitmap still makes the view visible,
            // showing the bundled drawable.
            visibility = View.GONE
        }
        // The download runs on the fetcher's IO dispatcher, and the view updates run back on
        // dispatcher.
        job = CoroutineScope(
            dispatcher
        ).launch {
            val bitmap = withContext(fetcher.ioDispatcher) {
                InfoIconDownloader(fetcher, infoIcon.url).download()
            }
            bitmap?.let { imageView.setImageBitmap(it) }
            imageView.visibility = View.VISIBLE
        }.apply {
            // Dropping the reference on completion or cancellation keeps destroy from holding a
            // finished job.
            invokeOnCompletion { job = null }
        }


        rootView.addView(imageView, layoutParams)
        // The icon is registered as an obstruction only while a session exists and its entry is
        // not closed.
        val session = callback.webViewAd.trackingState.session
        if (session != null) {
            val impl = session.ad.entry
            if (impl != null && !impl.closed) {
                val registry = impl.idValidator
                if (!ObstructionRegistry.reasonPattern.matcher("Industry Icon").matches()) {
                    throw IllegalArgumentException("FriendlyObstruction has detailed reason that contains characters not in [a-z][A-Z][0-9] or space")
                }
                val list = registry.obstructions
                var existing: ObstructionEntry? = null
                // Views are compared by identity, so one view is never listed twice.
                for (entry in list) {
                    if (entry.viewRef.get() === imageView) {
                        existing = entry
                        break
                    }
                }
                if (existing == null) {
                    list.add(ObstructionEntry(imageView))
                }
            }
        }
    }
}

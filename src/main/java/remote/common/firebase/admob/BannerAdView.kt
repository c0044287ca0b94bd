/*
 * A FrameLayout that holds one AdMob AdView, built on demand from an Activity and centred at its
 * wrapped size.
 */
package remote.common.firebase.admob

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView

class BannerAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    lateinit var adView: AdView

    /**
     * Call before reading adView, or the lateinit access throws; a second call adds another AdView
     * and adView keeps only the newest.
     */
    fun initAdView(activity: Activity) {
        // Add a new AdView centred in this container.
        adView = AdView(activity)
        addView(adView, LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        })
    }
}

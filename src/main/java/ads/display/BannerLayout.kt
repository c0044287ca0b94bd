package ads.display

import android.content.Context
import android.widget.FrameLayout

/**
 * A banner ad: the view it is drawn in, of bannerWidth by bannerHeight dp, at a location. How it
 * is shown belongs to the banner that extends it.
 */
abstract class BannerLayout(
    context: Context,
    private val location: String,
    val bannerWidth: Int,
    val bannerHeight: Int
) : FrameLayout(context), AdDisplayable {
    override fun getLocation(): String = location
}

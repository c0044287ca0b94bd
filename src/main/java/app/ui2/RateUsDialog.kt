/*
 * Shows a centered, non-cancelable rating dialog with five star images. onViewCreated lights every
 * star, keeps the stars in starViewList in on-screen order, wires the click listeners and posts
 * five runnables to a main-thread handler. submitRating later cancels whatever is still pending,
 * redraws the stars and the action button for the current rating, and logs the rating; onDismiss
 * cancels pending runnables too. mainThreadHandler is created in onViewCreated, so submitRating
 * and onDismiss must run after it.
 */
package app.ui2

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import bundles.BundleFactory
import app.dispatch.ActionRunnable
import app.dispatch2.DispatchTask
import app.eventlog.EventLogger
import com.applovin.impl.o00000_2
import com.applovin.impl.o00O0O_2
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.LayoutDialogRateUsBinding
import remote.common.ui.BaseBindingDialog
import remote.market.analytics.AnalyticsManager

class RateUsDialog : BaseBindingDialog<LayoutDialogRateUsBinding>() {

    lateinit var mainThreadHandler: Handler
    /**
     * Index 0 is star 1, and submitRating selects the first rating entries of this list.
     */
    val starViewList = ArrayList<ImageView>()
    /**
     * Values above 3 switch the action text to string_sure and turn on every star's activated
     * state.
     */
    var rating = 5
    var ratingNote = ""
    override fun getWidthDp(): Int = 0

    override fun getGravity(): Int = Gravity.CENTER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainThreadHandler = Handler(Looper.getMainLooper())
        // Because the dialog is not cancelable, back presses do not close it and the buttons are
        // the way out.
        getDialog()?.setCancelable(false)
        binding?.tvAction?.text =
            getString(if (rating > 3) (R.string.string_sure) else (R.string.string_confirm))
        binding?.tvAction?.setOnClickListener(ClickDispatcher(this, 0))
        binding?.tvMaybeLater?.setOnClickListener(ActionClickListener(this, 1))
        binding?.let { layoutDialogRateUsBinding ->
            layoutDialogRateUsBinding.ivStar1.isActivated = true
            layoutDialogRateUsBinding.ivStar2.isActivated = true
            layoutDialogRateUsBinding.ivStar3.isActivated = true
            layoutDialogRateUsBinding.ivStar4.isActivated = true
            layoutDialogRateUsBinding.ivStar5.isActivated = true
            starViewList.add(layoutDialogRateUsBinding.ivStar1)
            starViewList.add(layoutDialogRateUsBinding.ivStar2)
            starViewList.add(layoutDialogRateUsBinding.ivStar3)
            starViewList.add(layoutDialogRateUsBinding.ivStar4)
            starViewList.add(layoutDialogRateUsBinding.ivStar5)
            layoutDialogRateUsBinding.ivStar1.setOnClickListener(ClickHandler2(this, 1))
            layoutDialogRateUsBinding.ivStar2.setOnClickListener(com.smaato.sdk.nativead.view.OooO00o_2(this, 2))
            layoutDialogRateUsBinding.ivStar3.setOnClickListener(o00000_2(this, 2))
            layoutDialogRateUsBinding.ivStar4.setOnClickListener(SecondaryClickDispatcher(this, 0))
            layoutDialogRateUsBinding.ivStar5.setOnClickListener(o00O0O_2(this, 2))
        }
        // The five runnables fire at 500, 650, 800, 950 and 1100 ms, 150 ms apart, and each holds
        // this dialog until it runs or is removed.
        val starDelayStep = 150L
        var firstDelay = 500 + 0L
        mainThreadHandler.postDelayed(ActionRunnable(this, 10), firstDelay)
        val secondDelay = firstDelay + starDelayStep
        mainThreadHandler.postDelayed(com.applovin.adview.OooO0Oo_2(this, 12), secondDelay)
        val thirdDelay = secondDelay + starDelayStep
        mainThreadHandler.postDelayed(androidx.activity.OooOO0o_2(this, 17), thirdDelay)
        val fourthDelay = thirdDelay + starDelayStep
        mainThreadHandler.postDelayed(DispatchTask(this, 12), fourthDelay)
        val fifthDelay = fourthDelay + starDelayStep
        mainThreadHandler.postDelayed(androidx.activity.OooOOOO_2(this, 10), fifthDelay)
    }

    fun submitRating() {
        // Dropping all pending runnables first stops a late step from changing a star's scale
        // after the reset below.
        mainThreadHandler.removeCallbacksAndMessages(null)
        binding?.ivStar1?.scaleX = 1.0f
        binding?.ivStar1?.scaleY = 1.0f
        binding?.ivStar2?.scaleX = 1.0f
        binding?.ivStar2?.scaleY = 1.0f
        binding?.ivStar3?.scaleX = 1.0f
        binding?.ivStar3?.scaleY = 1.0f
        binding?.ivStar4?.scaleX = 1.0f
        binding?.ivStar4?.scaleY = 1.0f
        binding?.ivStar5?.scaleX = 1.0f
        binding?.ivStar5?.scaleY = 1.0f
        binding?.tvAction?.text =
            getString(if (rating > 3) (R.string.string_sure) else (R.string.string_confirm))
        // For rating 3, all stars lose the activated state and indexes 0 to 2 are selected. For
        // rating 4, all stars are activated and indexes 0 to 3 are selected.
        starViewList.forEachIndexed { index, imageView ->
            imageView.isActivated = rating > 3
            imageView.isSelected = index < rating
        }
        // The count is sent as a string, for example "4", and the same bundle goes to both
        // loggers.
        val bundleOf =
            BundleFactory.createBundle("star_count" to rating.toString())
        AnalyticsManager.logEvent("rate_star", bundleOf)
        EventLogger.logEvent(bundleOf, "rate_star")
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Removing callbacks before super.onDismiss stops queued steps from running against a
        // dismissed dialog.
        mainThreadHandler.removeCallbacksAndMessages(null)
        super.onDismiss(dialog)
    }
}

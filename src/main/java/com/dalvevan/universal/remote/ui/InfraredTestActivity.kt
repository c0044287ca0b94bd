/*
 * Runs an on-screen test in three steps held in currentStep: 0 plays a progress animation, while 1
 * and 2 show a success or failure icon and text with an action button. At step 0 a main-looper
 * Handler repeats progressRunnable every 20 ms from 0 to 100 and then posts ActionRunnable. On a
 * result step an IrTestTimer is started once. onResume calls updateStepUi, and the step is saved
 * in onSaveInstanceState and restored in onCreate, so a recreated screen keeps its result instead
 * of testing again. Native ad presence from ConnectViewModel decides the layout in updateAdLayout,
 * and every analytics event goes to both AnalyticsManager and EventLogger with the same bundle.
 */
package com.dalvevan.universal.remote.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import app.ads3.NativeAdTracker
import app.settings.bootstrap.AppSettings
import app.eventlog.EventLogger
import app.ui.callbacks.BindingAdActivity
import app.ui.callbacks.IrTestTimer
import app.ui.callbacks.InfraredTestObserver
import app.dispatch.ActionRunnable
import app.ui2.ClickHandler2
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivityInfraredTestBinding
import com.smaato.sdk.adapters.admob.SMAAdMobAdapter
import remote.market.analytics.AnalyticsManager
import remote.viewmodel.ConnectViewModel

class InfraredTestActivity : BindingAdActivity<ActivityInfraredTestBinding>() {
    /**
     * Percent from 0 to 100, shared by progressRunnable and updateProgress, and reset to 0
     * whenever step 0 is drawn.
     */
    private var progress = 0
    /**
     * 0 means testing, and 1 and 2 are the two result states used by updateStepUi,
     * updateActionText and navigateByStep.
     */
    var currentStep = INITIAL_STEP
    private var progressHandler: Handler? = null
    /**
     * Set in onResume and read in onPause to measure the visit, then zeroed.
     */
    private var pageStartTime: Long = 0
    /**
     * Created at most once per activity instance, by the null check in updateStepUi, and cancelled
     * in onDestroy.
     */
    var countDownTimer: IrTestTimer? = null

    /**
     * ViewModelProvider scopes the model to this activity, so the same instance survives
     * configuration changes.
     */
    private val irTestViewModel: ConnectViewModel by lazy {
        ViewModelProvider(this)[ConnectViewModel::class.java]
    }
    /**
     * Registered in onCreate and unregistered in onDestroy. Any other action is ignored.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context?, i: Intent?) {
            if ("ACTION_FINISH_ACTIVITY_BETWEEN_REMOTE_CENTER_UNIVERSAL_REMOTE" == i?.action) {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val bundle = Bundle()
        AnalyticsManager.logEvent("ir_test_back_remote_mode", bundle)
        EventLogger.logEvent(bundle, "ir_test_back_remote_mode")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the transitions are set before the base class's
        // onCreate runs.
        setPendingTransition(
            R.anim.slide_in_enter_right,
            R.anim.slide_in_exit_right,
            R.anim.slide_out_enter_right,
            R.anim.slide_out_exit_right
        )
        super.onCreate(savedInstanceState)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(
            this,
            finishReceiver,
            IntentFilter("ACTION_FINISH_ACTIVITY_BETWEEN_REMOTE_CENTER_UNIVERSAL_REMOTE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        getViewModel().nativeType = NativeAdTracker.AdPlacement.INFRARED_TEST
        // A fresh launch has no saved state, so it falls back to 0 and the test runs.
        currentStep =
            savedInstanceState?.getInt("###___...___BOOST_UNIVERSAL_PREFIX___KEY_IR_TEST_PAGE_UI_CURRENT_STEP") ?: INITIAL_STEP
        // The window now draws behind the system bars, which is why the title and ad margins below
        // add the bar heights.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = resources.getColor(R.color.transparent, null)
        window.navigationBarColor = resources.getColor(R.color.transparent, null)
        (binding.titleView.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            topMargin = AppSettings.statusBarHeight
        }.let {
            binding.titleView.layoutParams = it
        }
        (binding.nativeAdView.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            val scaleHeightOffset = AppSettings.navigationBarHeight
            // With dp_10 resolving to 30 px and a 48 px navigation bar, the bottom margin is 78
            // px.
            bottomMargin = resources.getDimension(R.dimen.dp_10).toInt() + scaleHeightOffset
        }.let {
            binding.nativeAdView.layoutParams = it
        }
        binding.nativeAction.isEnabled = false
        binding.nativeActionBg.isEnabled = false
        binding.nativeActionLandscape.isEnabled = false
        binding.nativeActionLandscapeBg.isEnabled = false
        binding.titleView.leftImg.setOnClickListener {
            val bundle = Bundle()
            AnalyticsManager.logEvent("ir_test_back_by_ui", bundle)
            EventLogger.logEvent(bundle, "ir_test_back_by_ui")
            finish()
        }
        binding.irTestAction.setOnClickListener(ClickHandler2(this, 2))
        getViewModel().apply {
            // A newly loaded ad re-lays the screen, and a connection-state change redraws the
            // current step.
            observeNativeAd(this@InfraredTestActivity) {
                updateAdLayout()
            }
            observeConnectionState(this@InfraredTestActivity) {
                updateStepUi()
            }
            observeNetworkTime(this@InfraredTestActivity, InfraredTestObserver(this@InfraredTestActivity))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(finishReceiver)
        // removeCallbacksAndMessages(null) also drops an ActionRunnable still pending from
        // progressRunnable.
        countDownTimer?.cancel()
        progressHandler?.removeCallbacks(progressRunnable)
        progressHandler?.removeCallbacksAndMessages(null)
        SMAAdMobAdapter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // For example, a resume at 10000 ms and a pause at 13500 ms log a duration of 3500.
        val bundle = bundleOf("duration" to (System.currentTimeMillis() - pageStartTime))
        AnalyticsManager.logEvent("ir_test_page_stay_time", bundle)
        EventLogger.logEvent(bundle, "ir_test_page_stay_time")
        pageStartTime = 0
        getViewModel().requestNativeAd()
    }

    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        AnalyticsManager.logEvent("enter_ir_test_page", bundle)
        EventLogger.logEvent(bundle, "enter_ir_test_page")
        pageStartTime = System.currentTimeMillis()
        getViewModel().loadNativeAd()
        updateStepUi()
    }

    // Advances the test progress by one percent every 20 ms until it reaches 100
    private val progressRunnable = object : Runnable {
        override fun run() {
            // One percent per tick, so going from 0 to 100 takes at least 100 ticks of 20 ms,
            // about 2 seconds.
            if (progress < 100) {
                ++progress
                updateProgress()
                progressHandler?.postDelayed(this, 20)
            } else {
                // Keeps progress at exactly 100 before the hand-off.
                progress = 100
                progressHandler?.removeCallbacks(this)
                // At 100 the check runs (ActionRunnable 11): step 1 with an IR emitter, else 2. It is
                // posted 20 ms later so the full bar is drawn first.
                progressHandler?.postDelayed(ActionRunnable(this@InfraredTestActivity, 11), 20)
            }
        }
    }

    /**
     * Step 1 records "ir_test" as lastPosition and opens SelectZalvaTecActivity, step 2 opens
     * ConnectActivity, and step 0 does nothing.
     */
    fun navigateByStep() {
        when (currentStep) {
            1 -> {//success
                SelectZalvaTecActivity.lastPosition = "ir_test"
                startActivity(Intent(this, SelectZalvaTecActivity::class.java))
            }

            2 -> {//false
                ConnectActivity.Launcher2.start(this, currentPosition = "no_ir_transmitter_into_wifi")
            }
        }
    }

    fun getViewModel(): ConnectViewModel {
        return irTestViewModel
    }

    // Sets the action label, with the remaining count appended when it is not zero
    fun updateActionText(count: Int) {
        if (binding.irTestAction == null) return
        // With count 0 on step 2, the plain Wi-Fi label is shown. With count 3 on step 1, the
        // brand label is formatted with 3. Every step other than 2, step 0 included, uses the
        // brand labels.
        if (count == 0) {
            if (currentStep == 2) {
                binding.irTestAction.text = getString(R.string.string_try_wifi_remote)
                return
            }
            binding.irTestAction.text = getString(R.string.string_choose_tv_brand)
            return
        }
        if (currentStep == 2) {
            binding.irTestAction.text = getString(R.string.string_try_wifi_remote_count, count)
            return
        }
        binding.irTestAction.text = getString(R.string.string_choose_tv_brand_count, count)
    }

    fun updateStepUi() {
        // Any step other than 1 or 2 shows the start icon and testing text.
        binding.irTestIcon.setImageResource(when (currentStep) {
                1 -> R.drawable.icon_ir_test_success
                2 -> R.drawable.icon_ir_test_failed
                else -> R.drawable.icon_ir_test_start
        })
        binding.irTestInfo.setText(getString(when (currentStep) {
                1 -> R.string.string_nice_it_works_on_your_phone
                2 -> R.string.string_oops_your_phone_does_not_have_a_build_in_ir
                else -> R.string.string_testing_if_your_phone_has_build_in_ir
        }))
        // Runs again on every onResume and connection update, so returning to the screen while
        // still at step 0 restarts the bar from 0.
        if (currentStep == INITIAL_STEP) {
            progress = 0
            updateProgress()
            binding.irTestAction.visibility = View.GONE
            binding.irTestActionBg.visibility = View.GONE
            binding.irTestProgress.visibility = View.VISIBLE
            binding.irTestProgressNum.visibility = View.VISIBLE
            // The handler is created on first use and reused after that.
            if (progressHandler == null) {
                progressHandler = Handler(Looper.getMainLooper())
            }
            // Clearing earlier posts keeps only one chain running. Two chains would both increment
            // progress, so the bar would fill twice as fast.
            progressHandler?.removeCallbacksAndMessages(null)
            progressHandler?.postDelayed(progressRunnable, 20)
        } else {
            binding.irTestAction.visibility = View.VISIBLE
            binding.irTestActionBg.visibility = View.VISIBLE
            binding.irTestProgress.visibility = View.GONE
            binding.irTestProgressNum.visibility = View.GONE
            // A later redraw of a result step does not restart the timer.
            if (countDownTimer == null) {
                countDownTimer = IrTestTimer(this)
                countDownTimer?.start()
            }
        }
        updateAdLayout()
    }

    private fun updateProgress() {
        binding.irTestProgressNum.text = getString(R.string.no_trans_string_ir_test_progress, progress)
        binding.irTestProgress.progress = progress
    }

    /**
     * When an ad is shown, a height of 0 lets ConstraintLayout size the content to its
     * constraints, so it takes the space left by the ad. Without an ad the content wraps its
     * children.
     */
    fun updateAdLayout() {
        val contentLayoutParams = binding.nestedContent.layoutParams as ConstraintLayout.LayoutParams?
        val actionContentLayoutParams = binding.irTestActionContent.layoutParams as ConstraintLayout.LayoutParams?
        if (getViewModel().hasNativeView()) {
            binding.nativeAdView.isVisible = true
            contentLayoutParams?.apply {
                height = 0
            }
        } else {
            binding.nativeAdView.isGone = true
            contentLayoutParams?.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // Assigning layoutParams again requests a new layout, so the height change takes effect.
        binding.nestedContent.layoutParams = contentLayoutParams
        binding.irTestActionContent.layoutParams = actionContentLayoutParams
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same key.
        outState.putInt("###___...___BOOST_UNIVERSAL_PREFIX___KEY_IR_TEST_PAGE_UI_CURRENT_STEP", currentStep)
    }

    companion object {
        /**
         * Step value that means the test is still running.
         */
        const val INITIAL_STEP = 0
    }
}

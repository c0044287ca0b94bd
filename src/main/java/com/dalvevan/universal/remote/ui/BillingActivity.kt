/*
 * Shows a purchase screen in one of two modes, chosen by SubscriptionManager.shouldRemoveAds(): a
 * single one-time payment button, or up to three plan buttons (trial, second, lifetime) whose
 * plans come from a fixed or remotely configured order. onCreate logs show events, fills
 * buttonTypeMap, applies one of several colour variants, then attaches the view-model observers
 * and the BillingState listener before calling refreshPriceUi once. refreshPriceUi reads current
 * prices from IAPManager and enables each mapped button once its price is known. A tap goes
 * through onPlanClicked, which disables the buttons, logs the click and records
 * viewModel.pendingProduct; showPurchaseFailed re-enables the buttons, logs by that plan and
 * clears it. onDestroy removes the listener and completes the "BillingActivity" queue entry that
 * BillingTaskScheduler checks before enqueuing another open.
 */
package com.dalvevan.universal.remote.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.remote.actions.MixedActionHandler as PlanPurchaseCallback
import app.ui.callbacks.BillingInsetsHandler
import app.ui.callbacks.BillingOnClickListener
import app.ui.callbacks.BillingStatusObserver
import app.ui.callbacks.BillingViewClickListener
import app.ui.callbacks.BindingAdActivity
import app.ui.callbacks.OneTimePaymentClickListener
import app.ui.callbacks.OpenBillingAction
import app.crashlytics.marker.DatabaseFactory
import remote.market.iap.PurchaseResult
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import app.settings.bootstrap.AppSettings
import ui.shadow.AppContextHolder
import app.ui.callbacks.PriceResultObserver
import app.ui.callbacks.PrivacyPolicyClickListener
import app.ui.callbacks.PurchaseResultObserver
import billing.RestoreClickListener
import app.ui.callbacks.SettingLinkClickListener
import app.ui.callbacks.TermsOfUseClickListener
import app.ui.callbacks.VipSettingClickListener
import com.applovin.impl.OooOO0o_2
import com.applovin.impl.OoooooO_2
import com.applovin.impl.sdk.OooOO0O_2
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivityBillingBinding
import app.eventlog.EventLogger
import org.json.JSONArray
import action.queue.ActionScheduler
import action.queue.DialogPriority
import action.queue.QueuedAction
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import remote.market.iap.IAPManager
import app.purchase.BillingState
import app.purchase.PlanType
import app.purchase.SubscriptionManager
import subscription.TrialSettings
import app.consent.InstallFolders
import app.util6.MainThreadRunner
import app.util6.cancelAnimation
import app.util6.spin
import remote.viewmodel.PurchaseViewModel

/**
 * The binding is used only after super.onCreate, so every view access in onCreate follows that
 * call.
 */
class BillingActivity : BindingAdActivity<ActivityBillingBinding>() {

    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so the same
     * instance is returned on every access and survives a configuration change.
     */
    val viewModel: PurchaseViewModel by lazy { ViewModelProvider(this)[PurchaseViewModel::class.java] }

    /**
     * Set on the first focus gain, so the automatic scroll in onWindowFocusChanged runs at most
     * once per instance.
     */
    var hasScrolled = false
    /**
     * Comes from the "OPEN_BILL_SOURCE" intent extra, or is empty when the extra is absent; sent
     * as vip_source with click and cancel events, and compared in finishWithRedirect.
     */
    var openSource = ""
    var openTimeMillis: Long = 0
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Calls IAPManager.refreshStatus and then reposts itself, giving one call per 1000 ms until
     * the activity is finishing or destroyed; onDestroy also removes any pending post.
     */
    val refreshRunnable = object : Runnable {
        override fun run() {
            if (isDestroyed || isFinishing) return
            IAPManager.refreshStatus()
            handler.postDelayed(this, 1000L)
        }
    }
    /**
     * Stops the one-time show event from being logged again when the activity is recreated; saved
     * in onSaveInstanceState and read back in onCreate.
     */
    var hasInitStore = false
    /**
     * Maps each subscription-mode button to the plan it buys. It is filled in onCreate and read by
     * refreshPriceUi and onPlanClicked; a view missing from the map buys nothing.
     */
    val buttonTypeMap = HashMap<View, PlanType>()

    /**
     * Mirrors restore progress from BillingState: START spins and shows the restore indicator and
     * disables both restore buttons; STOP re-enables the buttons.
     */
    val purchaseListener = object : BillingState.StateListener {
        override fun onStateChanged(status: BillingState.BillingStateEvent) {
            if (status == BillingState.BillingStateEvent.START) {
                binding.billingRestoreLoading.spin(700L)
                binding.billingRestoreLoading.isVisible = true
                binding.billingRestore.isEnabled = false
                binding.billingOtpRestore.isEnabled = false
            } else if (status == BillingState.BillingStateEvent.STOP) {
                // When SubscriptionManager.hasPurchased is true, STOP leaves the indicator
                // spinning and visible; only the buttons are re-enabled.
                if (!SubscriptionManager.hasPurchased) {
                    binding.billingRestoreLoading.cancelAnimation()
                    binding.billingRestoreLoading.isVisible = false
                }
                binding.billingRestore.isEnabled = true
                binding.billingOtpRestore.isEnabled = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The enter and exit animation resources are handed to the base class before
        // super.onCreate runs.
        setPendingTransition(
            R.anim.slide_in_enter, R.anim.slide_in_exit,
            R.anim.slide_out_enter, R.anim.slide_out_exit
        )
        super.onCreate(savedInstanceState)
        // Product refresh starts before any views are set up, so prices may already be cached when
        // refreshPriceUi first runs at the end of onCreate.
        IAPManager.refreshProducts()
        // The new-hybrid check comes first, so it wins when more than one hybrid mode is true;
        // with no hybrid mode, no show event is logged.
        val analyticsEvent: String? = if (SubscriptionManager.isNewHybridWeekTrialMoreAds()) {
            "new_hybrid_three_pro_show"
        } else if (SubscriptionManager.isHybridProMoreAds() || SubscriptionManager.isHybridWeekTrialMoreAds()) {
            "hybrid_three_pro_show"
        } else {
            null
        }
        if (analyticsEvent != null) {
            // The same empty Bundle is passed to both loggers.
            val params = Bundle()
            AnalyticsManager.logEvent(analyticsEvent, params)
            EventLogger.logEvent(params, analyticsEvent)
        }
        this.openTimeMillis = System.currentTimeMillis()
        this.openSource = intent.getStringExtra("OPEN_BILL_SOURCE") ?: ""
        // On a first launch savedInstanceState is null, so the flag starts as false; the key must
        // match the one written in onSaveInstanceState.
        this.hasInitStore = savedInstanceState?.getBoolean("###___...___BOOST_UNIVERSAL_PREFIX___HAS_INIT_STORE_KEY", false) ?: false

        // Runs only on the first creation. For example, after a rotation the restored true skips
        // it, so "vip" or "one_time_payment" is logged once per screen opening.
        if (!this.hasInitStore) {
            this.hasInitStore = true
            val eventName = if (SubscriptionManager.shouldRemoveAds()) "one_time_payment" else "vip"
            val params = bundleOf("vip_source" to this.openSource)
            AnalyticsManager.logEvent(eventName, params)
            EventLogger.logEvent(params, eventName)
        }

        // The window draws behind transparent system bars; BillingInsetsHandler on the root view
        // takes care of the insets instead.
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
        this.window.statusBarColor = this.resources.getColor(R.color.transparent, null)
        this.window.navigationBarColor = this.resources.getColor(R.color.transparent, null)

        val topRoot: ConstraintLayout = this.binding.root
        val insetsHandler = BillingInsetsHandler(this)
        ViewCompat.setOnApplyWindowInsetsListener(topRoot, insetsHandler)

        this.binding.billingClose.setOnClickListener(BillingOnClickListener(this, 0))
        // Posted on the shared main handler with a 2500 ms delay after creation.
        MainThreadRunner.mainHandler.postDelayed(
            OooOO0O_2(this, 2),
            2500L
        )

        // A restore that started before this screen opened sends no new START event, so the same
        // loading state is applied here directly.
        if (BillingState.restoring) {
            this.binding.billingRestoreLoading.spin(700L)
            this.binding.billingRestoreLoading.isVisible = true
            this.binding.billingRestore.isEnabled = false
            this.binding.billingOtpRestore.isEnabled = false
        }

        // Only one of the two nested scroll views is made visible, and only that mode's listeners
        // are attached.
        if (SubscriptionManager.shouldRemoveAds()) {
            this.binding.billingOtpNestedView.isVisible = true
            this.binding.billingOtpRestore.isVisible = true
            this.binding.billingOtpRestore.setOnClickListener(OneTimePaymentClickListener())
            this.binding.billingOtpPay.setOnClickListener(OoooooO_2(this, 2))
        } else {
            this.binding.billingNestedView.isVisible = true
            this.binding.billingRestore.setOnClickListener(RestoreClickListener())
            this.binding.billingTerm.setOnClickListener(TermsOfUseClickListener(this))
            this.binding.billingPrivacy.setOnClickListener(PrivacyPolicyClickListener(this))

            // The second and lifetime spinners run until refreshPriceUi finds a price for their
            // plans.
            this.binding.billingSecondLoading.isVisible = true
            this.binding.billingSecondLoading.spin(700L)
            this.binding.billingLifetimeLoading.isVisible = true
            this.binding.billingLifetimeLoading.spin(700L)

            val orderList = ArrayList<PlanType>()
            // A hybrid mode forces a fixed order. Otherwise the remote string is read as a JSON
            // array of names. An empty string gives an empty list. A parse error is swallowed,
            // keeping whatever entries were added before it.
            val orderBlocks = when {
                SubscriptionManager.isNewHybridWeekTrialMoreAds() -> mutableListOf("Week", "Year", "Lifetime")
                SubscriptionManager.isHybridProMoreAds() -> {
                    if (SubscriptionManager.isDeOrEsRegion()) {
                        mutableListOf("Year", "Week", "Lifetime")
                    } else {
                        mutableListOf("Year", "Month", "Lifetime")
                    }
                }
                else -> {
                    val defaultList = mutableListOf<String>()
                    val orderStr = ConfigManager.getString("universal_remote_subscription_order")
                    if (orderStr.isNotEmpty()) {
                        try {
                            val jsonArray = JSONArray(orderStr)
                            if (jsonArray.length() > 0) {
                                for (i in 0 until jsonArray.length()) {
                                    defaultList.add(jsonArray.get(i).toString())
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                    defaultList
                }
            }

            // Unknown names are skipped. "Week" becomes the trial week plan only when
            // TrialSettings.getTrialPlans() contains "Week"; otherwise it becomes the no-trial
            // week plan.
            for (block in orderBlocks) {
                when (block) {
                    "Week" -> {
                        val subSkus = TrialSettings.getTrialPlans()
                        if (subSkus.contains(block)) {
                            orderList.add(PlanType.AREA_SUB_WEEK)
                        } else {
                            orderList.add(PlanType.AREA_SUB_WEEK_NO_TRIAL)
                        }
                    }
                    "Year" -> orderList.add(PlanType.AREA_SUB_YEAR)
                    "Month" -> orderList.add(PlanType.AREA_SUB_MONTH)
                    "Lifetime" -> orderList.add(PlanType.AREA_LIFETIME)
                }
            }

            // Entries go in order to the trial, second and lifetime buttons, and anything past the
            // third is ignored. For example, ["Year","Month","Lifetime"] maps the trial button to
            // AREA_SUB_YEAR, the second to AREA_SUB_MONTH and the lifetime button to
            // AREA_LIFETIME. An empty list leaves the map as it was.
            if (orderList.isNotEmpty()) {
                this.buttonTypeMap.clear()
                this.buttonTypeMap[this.binding.billingBtnTrial] = orderList[0]
                if (orderList.size > 1) {
                    this.buttonTypeMap[this.binding.billingBtnSecond] = orderList[1]
                }
                if (orderList.size > 2) {
                    this.buttonTypeMap[this.binding.billingBtnLifetime] = orderList[2]
                }
            }

            this.binding.billingBtnTrial.setOnClickListener(VipSettingClickListener(this, 0))
            this.binding.billingBtnSecond.setOnClickListener(BillingViewClickListener(this))
            this.binding.billingBtnLifetime.setOnClickListener(SettingLinkClickListener(this, 0))

            // The new-hybrid mode forces the purple variant. Otherwise only the first string of
            // the remote list counts, and any value other than the three known ones, or an empty
            // list, gives "DEFAULT".
            val proThemeVariant: String = if (SubscriptionManager.isNewHybridWeekTrialMoreAds()) {
                "ROKU.WHITE.PURPLE"
            } else {
                var selectedVariant = "DEFAULT"
                val proSubscriptionSwitchConfig = DatabaseFactory.getStringList("universal_remote_pro_subscription_switch")
                // Only the first configured variant is taken into account
                when (proSubscriptionSwitchConfig.firstOrNull()) {
                    "ROKU.WHITE.PURPLE" -> selectedVariant = "ROKU.WHITE.PURPLE"
                    "WORD.BLUE.ORANGE" -> selectedVariant = "WORD.BLUE.ORANGE"
                    "ROKU.BLUE.ORANGE" -> selectedVariant = "ROKU.BLUE.ORANGE"
                }
                selectedVariant
            }

            // The top image is hidden only for "WORD.BLUE.ORANGE"; isVisible = false sets the view
            // to GONE.
            this.binding.billingTopBg.isVisible = proThemeVariant != "WORD.BLUE.ORANGE"
            val titleParams = this.binding.billingTitle.layoutParams
            if (titleParams is ConstraintLayout.LayoutParams) {
                // 8 is View.GONE. With no top image, the title moves below the status bar plus
                // 71dp. With the image, a negative 20dp margin pulls the title up over it.
                titleParams.topMargin = if (8 == this.binding.billingTopBg.visibility) {
                    AppSettings.statusBarHeight + this.resources.getDimension(R.dimen.dp_71).toInt()
                } else {
                    -this.resources.getDimension(R.dimen.dp_20).toInt()
                }
                // Layout params are assigned back so the changed margin takes effect.
                this.binding.billingTitle.layoutParams = titleParams
            }
            val discountParams = this.binding.billingLifetimeDiscount.layoutParams
            if (discountParams is ConstraintLayout.LayoutParams) {
                discountParams.topMargin = -this.resources.getDimension(R.dimen.dp_4).toInt()
                this.binding.billingLifetimeDiscount.layoutParams = discountParams
            }
            // Only "DEFAULT" keeps the plain image and check marks; every other variant uses the
            // alternative drawables.
            this.binding.billingTopBg.setImageResource(
                if (proThemeVariant == "DEFAULT") {
                    R.drawable.icon_billing_top_bg
                } else {
                    R.drawable.icon_billing_top_bg_roku
                }
            )
            this.binding.vipSubCheck1.setImageResource(
                if (proThemeVariant == "DEFAULT") {
                    R.drawable.icon_billing_correct
                } else {
                    R.drawable.icon_billing_correct_purple
                }
            )
            this.binding.vipSubCheck2.setImageResource(
                if (proThemeVariant == "DEFAULT") {
                    R.drawable.icon_billing_correct
                } else {
                    R.drawable.icon_billing_correct_purple
                }
            )
            this.binding.vipSubCheck3.setImageResource(
                if (proThemeVariant == "DEFAULT") {
                    R.drawable.icon_billing_correct
                } else {
                    R.drawable.icon_billing_correct_purple
                }
            )
            this.binding.vipSubCheck4.setImageResource(
                if (proThemeVariant == "DEFAULT") {
                    R.drawable.icon_billing_correct
                } else {
                    R.drawable.icon_billing_correct_purple
                }
            )
            // Only the purple variant gets the light background with purple text; every other
            // variant gets the blue gradient with white text. The second button below follows the
            // same rule.
            this.binding.billingBtnTrial.background = this.resources.getDrawable(
                if (proThemeVariant == "ROKU.WHITE.PURPLE") {
                    R.drawable.bg_24cor_ff_edebf6
                } else {
                    R.drawable.bg_24cor_gradient_ff5383ed_ff53a8ed
                },
                null
            )
            this.binding.billingBtnTrial.setTextColor(
                ColorStateList.valueOf(
                    this.resources.getColor(
                        if (proThemeVariant == "ROKU.WHITE.PURPLE") {
                            R.color.color_ff_7e4cf0
                        } else {
                            R.color.white
                        },
                        null
                    )
                )
            )

            // freeTrialButtonText picks one of three layouts: "PRICE" puts the plan name on the
            // left and the price beside it, "FREETRIAL" centres a free-trial label, and any other
            // value centres a continue label.
            val isPriceEnabled = this.viewModel.freeTrialButtonText == "PRICE"
            if (isPriceEnabled) {
                this.binding.billingBtnTrial.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                // The year label and hidden price are placeholders. refreshPriceUi replaces the
                // label with week or year for the mapped plan, shows the price and hides the
                // spinner.
                this.binding.billingBtnTrial.text = this.getString(R.string.string_year_first_upper_case)
                this.binding.billingBtnTrial.setPadding(
                    this.resources.getDimension(R.dimen.dp_17).toInt(),
                    0, 0, 0
                )
                this.binding.billingTrialPrice.isVisible = false
                this.binding.billingTrialPrice.setTextColor(
                    ColorStateList.valueOf(
                        this.resources.getColor(
                            if (proThemeVariant == "ROKU.WHITE.PURPLE") {
                                R.color.color_ff_7e4cf0
                            } else {
                                R.color.white
                            },
                            null
                        )
                    )
                )
                this.binding.billingTrialLoading.isVisible = true
                this.binding.billingTrialLoading.spin(700L)
                this.binding.billingTrialLoading.setImageResource(
                    if (proThemeVariant == "ROKU.WHITE.PURPLE") {
                        R.drawable.icon_billing_loading_purple
                    } else {
                        R.drawable.icon_connect_device_item_loading
                    }
                )
            } else {
                this.binding.billingTrialPrice.isVisible = false
                this.binding.billingTrialLoading.isVisible = false
                this.binding.billingBtnTrial.gravity = Gravity.CENTER
                this.binding.billingBtnTrial.setPadding(
                    this.resources.getDimension(R.dimen.dp_5).toInt(),
                    0,
                    this.resources.getDimension(R.dimen.dp_5).toInt(),
                    0
                )
                // In the two centred layouts the label never depends on a price, so no spinner is
                // shown.
                this.binding.billingBtnTrial.text = this.getString(
                    if (this.viewModel.freeTrialButtonText == "FREETRIAL") {
                        R.string.string_start_free_trial_and_sub
                    } else {
                        R.string.string_continue
                    }
                )
            }

            this.binding.billingBtnSecond.background = this.resources.getDrawable(
                if (proThemeVariant == "ROKU.WHITE.PURPLE") {
                    R.drawable.bg_24cor_ff_edebf6
                } else {
                    R.drawable.bg_24cor_gradient_ff5383ed_ff53a8ed
                },
                null
            )
            this.binding.billingBtnSecond.setTextColor(
                ColorStateList.valueOf(
                    this.resources.getColor(
                        if (proThemeVariant == "ROKU.WHITE.PURPLE") {
                            R.color.color_ff_7e4cf0
                        } else {
                            R.color.white
                        },
                        null
                    )
                )
            )
            this.binding.billingSecondPrice.setTextColor(
                ColorStateList.valueOf(
                    this.resources.getColor(
                        if (proThemeVariant == "ROKU.WHITE.PURPLE") {
                            R.color.color_ff_7e4cf0
                        } else {
                            R.color.white
                        },
                        null
                    )
                )
            )
            this.binding.billingSecondLoading.setImageResource(
                if (proThemeVariant == "ROKU.WHITE.PURPLE") {
                    R.drawable.icon_billing_loading_purple
                } else {
                    R.drawable.icon_connect_device_item_loading
                }
            )

            // The lifetime button uses a solid purple background in the purple variant and an
            // orange gradient otherwise; the discount label colours are chosen to contrast with
            // it.
            this.binding.billingBtnLifetime.background = this.resources.getDrawable(
                if (proThemeVariant == "ROKU.WHITE.PURPLE") {
                    R.drawable.bg_24cor_ff_7e4cf0
                } else {
                    R.drawable.bg_24cor_gradient_fff75b43_fff7b543
                },
                null
            )
            this.binding.billingLifetimeDiscount.setTextColor(
                ColorStateList.valueOf(
                    this.resources.getColor(
                        if (proThemeVariant == "ROKU.WHITE.PURPLE") {
                            R.color.white
                        } else {
                            R.color.color_ff_773a1f
                        },
                        null
                    )
                )
            )
            this.binding.billingLifetimeDiscount.background = this.resources.getDrawable(
                if (proThemeVariant == "ROKU.WHITE.PURPLE") {
                    R.drawable.icon_billing_off_bg_label
                } else {
                    R.drawable.icon_billing_off_bg_label_yellow
                },
                null
            )
        }

        // The observers are attached only after every view is configured. The direct
        // refreshPriceUi call then shows any prices IAPManager already holds.
        this.viewModel.purchaseStatus.observe(this, BillingStatusObserver(this))
        this.viewModel.productDetailsStatus.observe(this, PriceResultObserver(this))
        this.viewModel.purchaseResult.observe(this, PurchaseResultObserver(this))
        // Added here and removed in onDestroy, so BillingState does not keep calling into this
        // screen's views after it is destroyed.
        BillingState.addListener(this.purchaseListener)
        this.refreshPriceUi()
    }

    /** Case number of each purchase result: 1 success, 2 cancelled by the user, 0 any other failure. */
    object PurchaseSwitchMap {
        @JvmField
        val purchaseResultSwitchMap: IntArray = IntArray(PurchaseResult.entries.size).also {
            it[PurchaseResult.SUCCESS.ordinal] = 1
            it[PurchaseResult.USER_CANCELLED.ordinal] = 2
        }
    }

    /**
     * Enqueues opening this screen under the tag "BillingActivity" at PRIORITY_20. The request is
     * dropped when the context is null or that tag is already queued. onDestroy calls
     * completeAction with the same tag, after which a new request can be queued.
     */
    object BillingTaskScheduler {
        @JvmStatic
        fun scheduleTask(context: Context?, source: String) {
            if (context == null || ActionScheduler.isActionQueued("BillingActivity")) return
            ActionScheduler.enqueue(
                QueuedAction(
                    { OpenBillingAction(context, source).invoke() },
                    DialogPriority.PRIORITY_20,
                    "BillingActivity",
                    null
                )
            )
        }
    }

    /**
     * Rebuilds every price-dependent view from IAPManager's current prices. Each call overwrites
     * the same views, so calling it again after prices change only updates the screen.
     */
    fun refreshPriceUi() {
        // An empty price means the one-time product is not loaded yet: the pay button is disabled
        // and cleared while the spinner runs.
        if (SubscriptionManager.shouldRemoveAds()) {
            val sku = SubscriptionManager.getProductSku(PlanType.ONE_TIME_PAYMENT)
            val price = IAPManager.getPrice(sku)
            if (price.isNotEmpty()) {
                this.binding.billingOtpPay.text = this.getString(R.string.string_one_time_payment_of, price)
                this.binding.billingOtpPay.isEnabled = true
                this.binding.billingOtpLoading.cancelAnimation()
                this.binding.billingOtpLoading.isVisible = false
            } else {
                this.binding.billingOtpPay.text = null
                this.binding.billingOtpPay.isEnabled = false
                this.binding.billingOtpLoading.spin(700L)
                this.binding.billingOtpLoading.isVisible = true
            }
            return
        }

        // The flag switches between two vertical orders: title, try-info, content, button when it
        // is true, and title, content, try-info, button when it is false. Margins are larger when
        // the top image is gone (visibility not 0).
        val trialParams = this.binding.billingTryInfo.layoutParams
        if (trialParams is ConstraintLayout.LayoutParams) {
            trialParams.topToBottom = (if (viewModel.isFreeTrialCopyPositionEnabled) this.binding.billingTitle else this.binding.billingInfoContent).id
            trialParams.topMargin = this.resources.getDimension(if (viewModel.isFreeTrialCopyPositionEnabled) R.dimen.dp_10 else if (this.binding.billingTopBg.visibility == 0) R.dimen.dp_40 else R.dimen.dp_90).toInt()
            this.binding.billingTryInfo.layoutParams = trialParams
        }

        val contentParams = this.binding.billingInfoContent.layoutParams
        if (contentParams is ConstraintLayout.LayoutParams) {
            contentParams.topToBottom = (if (viewModel.isFreeTrialCopyPositionEnabled) this.binding.billingTryInfo else this.binding.billingTitle).id
            contentParams.topMargin = this.resources.getDimension(if (viewModel.isFreeTrialCopyPositionEnabled) { if (this.binding.billingTopBg.visibility == 0) R.dimen.dp_25 else R.dimen.dp_65 } else { if (this.binding.billingTopBg.visibility == 0) R.dimen.dp_20 else R.dimen.dp_70 }).toInt()
            this.binding.billingInfoContent.layoutParams = contentParams
        }

        val buttonParams = this.binding.billingBtnTrial.layoutParams
        if (buttonParams is ConstraintLayout.LayoutParams) {
            buttonParams.topToBottom = (if (viewModel.isFreeTrialCopyPositionEnabled) this.binding.billingInfoContent else this.binding.billingTryInfo).id
            buttonParams.topMargin = this.resources.getDimension(if (viewModel.isFreeTrialCopyPositionEnabled) { if (this.binding.billingTopBg.visibility == 0) R.dimen.dp_40 else R.dimen.dp_96 } else { R.dimen.dp_10 }).toInt()
            this.binding.billingBtnTrial.layoutParams = buttonParams
        }

        // A button whose plan has a price is enabled and labelled. With no price, only the trial
        // button's try-info text is filled, with a blank in place of the price, and the button
        // keeps its current state.
        for ((buttonView, planType) in this.buttonTypeMap) {
            val priceText = IAPManager.getPrice(SubscriptionManager.getProductSku(planType))
            if (priceText.isNotEmpty()) {
                if (this.binding.billingBtnTrial == buttonView) {
                    this.binding.billingBtnTrial.isEnabled = true
                    this.binding.billingTryInfo.text = this.getString(
                        R.string.string_try_3_days_for_free,
                        priceText,
                        if (planType == PlanType.AREA_SUB_WEEK || planType == PlanType.AREA_SUB_WEEK_NO_TRIAL || planType == PlanType.AREA_SUB_ONBOARDING_WEEK) {
                            this.getString(R.string.string_week)
                        } else {
                            this.getString(R.string.string_year)
                        }
                    )
                    this.binding.billingTrialLoading.cancelAnimation()
                    if (viewModel.freeTrialButtonText == "PRICE") {
                        this.binding.billingBtnTrial.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        this.binding.billingBtnTrial.text = this.getString(
                            if (planType == PlanType.AREA_SUB_WEEK || planType == PlanType.AREA_SUB_WEEK_NO_TRIAL || planType == PlanType.AREA_SUB_ONBOARDING_WEEK) {
                                R.string.string_week_first_upper_case
                            } else {
                                R.string.string_year_first_upper_case
                            }
                        )
                        this.binding.billingTrialPrice.isVisible = true
                        this.binding.billingTrialPrice.text = priceText
                        this.binding.billingTrialLoading.isVisible = false
                    } else {
                        this.binding.billingTrialPrice.isVisible = false
                        this.binding.billingTrialLoading.isVisible = false
                        this.binding.billingBtnTrial.gravity = Gravity.CENTER
                        this.binding.billingBtnTrial.text = this.getString(
                            if (viewModel.freeTrialButtonText == "FREETRIAL") {
                                R.string.string_start_free_trial_and_sub
                            } else {
                                R.string.string_continue
                            }
                        )
                    }
                } else if (this.binding.billingBtnSecond == buttonView) {
                    this.binding.billingBtnSecond.isEnabled = true
                    this.binding.billingBtnSecond.text = this.getString(
                        when (planType) {
                            PlanType.AREA_SUB_MONTH -> R.string.string_month
                            PlanType.AREA_SUB_YEAR -> R.string.string_year_first_upper_case
                            else -> R.string.string_week_first_upper_case
                        }
                    )
                    this.binding.billingSecondPrice.text = priceText
                    this.binding.billingSecondPrice.isVisible = true
                    this.binding.billingSecondLoading.isVisible = false
                    this.binding.billingSecondLoading.cancelAnimation()
                } else if (this.binding.billingBtnLifetime == buttonView) {
                    this.binding.billingBtnLifetime.isEnabled = true
                    this.binding.billingLifetimePrice.text = priceText
                    this.binding.billingLifetimePrice.isVisible = true
                    this.binding.billingLifetimeLoading.isVisible = false
                    this.binding.billingLifetimeLoading.cancelAnimation()
                }
            } else {
                if (this.binding.billingBtnTrial == buttonView) {
                    this.binding.billingTryInfo.text = this.getString(
                        R.string.string_try_3_days_for_free,
                        " ",
                        if (planType == PlanType.AREA_SUB_WEEK || planType == PlanType.AREA_SUB_WEEK_NO_TRIAL || planType == PlanType.AREA_SUB_ONBOARDING_WEEK) {
                            this.getString(R.string.string_week)
                        } else {
                            this.getString(R.string.string_year)
                        }
                    )
                }
            }
        }

        // The discount badge appears only when both the second and lifetime prices are shown and
        // the second plan is mapped.
        val secondType = this.buttonTypeMap[this.binding.billingBtnSecond]
        val secondPriceText = this.binding.billingSecondPrice.text
        if (secondPriceText.isNotEmpty()) {
            val lifetimePriceText = this.binding.billingLifetimePrice.text
            if (lifetimePriceText.isNotEmpty() && secondType != null) {
                val weeklyPrice = IAPManager.getPriceAmount(SubscriptionManager.getProductSku(secondType))
                // The second plan is annualized: monthly × 12, no-trial weekly × 52, and any other
                // type × 0. A zero result skips the badge.
                val yearlyPrice = weeklyPrice * when (secondType) {
                    PlanType.AREA_SUB_MONTH -> 12
                    PlanType.AREA_SUB_WEEK_NO_TRIAL -> 52
                    else -> 0
                }.toLong()
                val lifetimePrice = IAPManager.getPriceAmount(SubscriptionManager.getProductSku(PlanType.AREA_LIFETIME))

                // For example, a monthly amount of 500 gives 6000 a year. A lifetime amount of
                // 3100 then gives (1 − 3100/6000) × 100 ≈ 48.3, which is truncated to "-48%". A
                // lifetime amount at or above the annual price shows no badge.
                if (yearlyPrice > 0 && lifetimePrice > 0 && yearlyPrice > lifetimePrice) {
                    this.binding.billingLifetimeDiscount.isVisible = true
                    val discountPercent = (1.0 - (lifetimePrice * 1.0 / yearlyPrice)) * 100
                    val boldText = "-${discountPercent.toInt()}"
                    val discountText = "$boldText%"
                    val builder = SpannableStringBuilder()
                    builder.append(discountText)
                    // Only the "-N" part is bold, the percent sign stays regular
                    val start = discountText.indexOf(boldText)
                    val end = start + boldText.length
                    builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    this.binding.billingLifetimeDiscount.text = builder
                }
            }
        }
    }

    /**
     * Consumes the pendingConnect flag once. With an active subscription it starts MainActivity
     * unless MainActivity is already resumed; without one it opens the connect screen at position
     * "splash". The screen finishes in every case.
     */
    fun finishWithRedirect(isPurchased: Boolean) {
        if (pendingConnect) {
            pendingConnect = false
            if (SubscriptionManager.hasActiveSub()) {
                if (!MainActivity.resumed) {
                    MainActivity.start(this)
                }
            } else {
                ConnectActivity.Launcher2.start(this, currentPosition = "splash")
            }
        }
        if (isPurchased) {
            // The delayed post goes on the app-wide main handler, so it still runs 500 ms after
            // this activity has finished. It is skipped for the two open_app sources or when a
            // subscription is active.
            if (!SubscriptionManager.hasActiveSub() && this.openSource != "open_app" && this.openSource != "open_app_wifi") {
                MainThreadRunner.mainHandler.postDelayed(
                    OooOO0o_2(this, 10),
                    500L
                )
            }
        }
        this.finish()
    }

    /**
     * The close button is always toggled; of the purchase buttons, only those belonging to the
     * current mode change.
     */
    fun setPurchaseButtonsEnabled(enabled: Boolean) {
        binding.billingClose.isEnabled = enabled
        if (SubscriptionManager.shouldRemoveAds()) {
            binding.billingOtpPay.isEnabled = enabled
        } else {
            binding.billingBtnTrial.isEnabled = enabled
            binding.billingBtnSecond.isEnabled = enabled
            binding.billingBtnLifetime.isEnabled = enabled
        }
    }

    /**
     * Re-enables the buttons and logs a cancel event named after viewModel.pendingProduct. A null
     * or unlisted plan logs nothing.
     */
    fun showPurchaseFailed(isUserCancelled: Boolean) {
        this.setPurchaseButtonsEnabled(true)
        val failureSource = when (viewModel.pendingProduct) {
            PlanType.AREA_LIFETIME -> "vip_cancel_lifetime"
            PlanType.AREA_SUB_WEEK_NO_TRIAL -> "vip_cancel_weekly_no_trial_sub"
            PlanType.AREA_SUB_WEEK -> "vip_cancel_weekly_subscription"
            PlanType.AREA_SUB_MONTH -> "vip_cancel_monthly_subscription"
            PlanType.AREA_SUB_YEAR -> "vip_cancel_yearly_subscription"
            PlanType.ONE_TIME_PAYMENT -> "cancel_one_time_payment"
            else -> ""
        }
        if (failureSource.isNotEmpty()) {
            InstallFolders.logAnalyticsEvent(
                failureSource,
                bundleOf(
                    "vip_source" to this.openSource,
                    "subscribe_failed_reason" to if (isUserCancelled) "cancel" else "google",
                    "total_remote_count" to InstallFolders.spUtils.prefs.getInt("SP_REMOTE_COUNT", 0),
                    "total_cast_count" to InstallFolders.spUtils.prefs.getInt("SP_CAST_NUMBER", 0),
                    "total_open_app_count" to InstallFolders.getAppOpenCount(),
                    "first_open_days" to
                        (System.currentTimeMillis() / 86400000L).toInt() - InstallFolders.spUtils.prefs.getInt("SP_FIRST_OPEN_DAY", -1)
                )
            )
        }
        // Cleared so a later failure is not logged against this plan.
        viewModel.pendingProduct = null
        val message = this.getString(R.string.string_payment_failure)
        // Skip the toast when another one was shown less than two seconds ago
        if (System.currentTimeMillis() - AppContextHolder.lastToastTime < 2000L) {
            return
        }
        // The timestamp lives on AppContextHolder, so the two-second check compares against
        // whatever last set it there.
        AppContextHolder.lastToastTime = System.currentTimeMillis()
        Toast.makeText(AppContextHolder.appContext, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The one-time button is handled directly: its callback reports a failure when purchaseProduct
     * passes false. Any other view must be in buttonTypeMap; an unmapped view returns before
     * anything is disabled. Buttons are disabled first so another tap cannot start a second
     * purchase. pendingProduct is set before the purchase so showPurchaseFailed can name the plan.
     */
    fun onPlanClicked(view: View) {
        if (view == this.binding.billingOtpPay) {
            this.setPurchaseButtonsEnabled(false)
            val planType = PlanType.ONE_TIME_PAYMENT
            viewModel.pendingProduct = planType
            this.logPurchaseClick(planType)
            this.viewModel.purchaseProduct(this, planType, { launched -> if (!launched) showPurchaseFailed(false) })
            return
        }
        val planType = this.buttonTypeMap[view] ?: return
        this.setPurchaseButtonsEnabled(false)
        this.logPurchaseClick(planType)
        viewModel.pendingProduct = planType
        @Suppress("UNCHECKED_CAST")
        this.viewModel.purchaseProduct(this, planType, PlanPurchaseCallback(this, 3) as (Boolean) -> Unit)
    }

    /**
     * Sends an Adjust event and an analytics event for each clicked plan. AREA_SUB_WEEK has an
     * analytics name but no Adjust token, and plan types not listed send neither.
     */
    fun logPurchaseClick(planType: PlanType) {
        val eventName = when (planType) {
            PlanType.AREA_SUB_WEEK_NO_TRIAL -> "vip_purchase_weekly_no_trial_sub"
            PlanType.AREA_SUB_WEEK -> "vip_purchase_weekly_subscription"
            PlanType.AREA_SUB_MONTH -> "vip_purchase_monthly_subscription"
            PlanType.AREA_SUB_YEAR -> "vip_purchase_yearly_subscription"
            PlanType.AREA_LIFETIME -> "vip_purchase_lifetime"
            PlanType.ONE_TIME_PAYMENT -> "click_one_time_payment"
            else -> ""
        }
        val adjustToken = when (planType) {
            PlanType.AREA_SUB_WEEK_NO_TRIAL -> "1q25yb"
            PlanType.AREA_SUB_MONTH -> "w9vztc"
            PlanType.AREA_SUB_YEAR -> "f9um3h"
            PlanType.AREA_LIFETIME -> "bbay7v"
            PlanType.ONE_TIME_PAYMENT -> "oswkvi"
            else -> ""
        }
        if (adjustToken.isNotEmpty()) {
            Adjust.trackEvent(AdjustEvent(adjustToken))
        }
        if (eventName.isNotEmpty()) {
            val params = bundleOf("vip_source" to this.openSource)
            AnalyticsManager.logEvent(eventName, params)
            EventLogger.logEvent(params, eventName)
        }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    /**
     * The pending refresh is removed and the BillingState listener dropped so neither touches this
     * destroyed activity. Completing "BillingActivity" frees the tag that BillingTaskScheduler
     * checks.
     */
    override fun onDestroy() {
        handler.removeCallbacks(refreshRunnable)
        super.onDestroy()
        BillingState.listeners.remove(this.purchaseListener)
        ActionScheduler.completeAction("BillingActivity")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that onCreate reads, so a recreated screen skips the show
        // event.
        outState.putBoolean("###___...___BOOST_UNIVERSAL_PREFIX___HAS_INIT_STORE_KEY", this.hasInitStore)
    }

    /**
     * Focus arrives after layout, so the y positions are valid. The first time, the view scrolls
     * so the bottom button plus a 75dp margin fits on screen.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !this.hasScrolled) {
            this.hasScrolled = true
            val bottomY = if (SubscriptionManager.shouldRemoveAds()) {
                this.binding.billingOtpPay.y - this.resources.getDimension(R.dimen.dp_20)
            } else {
                this.binding.billingBtnLifetime.y
            }

            val statusBarHeight = AppSettings.statusBarHeight
            val navigationBarHeight = AppSettings.navigationBarHeight
            val screenHeight = this.resources.displayMetrics.heightPixels
            val buttonMargin = this.resources.getDimension(R.dimen.dp_75)

            // For example, bottomY 1800, margin 200, navigation bar 100, status bar 80 and screen
            // height 1900 give 1800 + 200 + 100 − 80 − 1900 = 120, so the view scrolls 120px. A
            // result of zero or less means the button already fits, and no scroll is done.
            val scrollY = (bottomY + buttonMargin + navigationBarHeight - statusBarHeight - screenHeight).toInt()
            if (scrollY > 0) {
                if (SubscriptionManager.shouldRemoveAds()) {
                    this.binding.billingOtpNestedView.scrollTo(0, scrollY)
                } else {
                    this.binding.billingNestedView.scrollTo(0, scrollY)
                }
            }
        }
    }
    companion object {
        @JvmField var pendingConnect: Boolean = false
        var offerPopupClicked: Boolean = false
    }
}

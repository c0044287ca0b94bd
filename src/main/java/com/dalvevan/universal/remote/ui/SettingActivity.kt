/*
 * Builds the settings screen: it lays the content out edge to edge under the system bars, shapes a
 * billing card from the subscription state, wires each settings row to a click listener and fills
 * a list of recommended apps. Purchase state from SubscriptionManager decides which rows appear,
 * in onCreate and again on every onResume through updateRecommend. A BillingState listener, added
 * at the end of onCreate and removed in onDestroy, switches the restore row between a spinning
 * loading icon and an arrow. Recommended entries are string keys that RecommendAppViewHolder
 * resolves to an icon and a title through AppSettings.remoteApps.
 */
package com.dalvevan.universal.remote.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.purchase.BillingState
import app.purchase.SubscriptionManager
import app.ui.callbacks.BindingAdActivity
import app.ui.callbacks.HapticSwitchListener
import app.ui.callbacks.RemoteUiCallback
import app.ui.callbacks.SettingsOpenClickListener
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.LayoutSettingPageBinding
import com.dalvevan.universal.remote.databinding.LayoutSettingRecommendItemViewBinding
import com.smaato.sdk.adapters.admob.SMAAdMobAdapter
import androidx.core.view.WindowCompat
import util.LazyFactory
import app.crashlytics.marker.DatabaseFactory
import recommend.recommendList
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder
import app.settings.bootstrap.AppSettings
import app.ui2.ActionClickListener
import app.ui2.ClickDispatcher
import app.ui2.DividerItemDecoration
import app.ui2.ItemClickHandler
import app.util6.MainThreadRunner
import app.util6.cancelAnimation
import app.util6.spin
import remote.viewmodel.ElapsedTimeViewModel

/**
 * Every view is reached through the inherited binding, of type LayoutSettingPageBinding.
 */
class SettingActivity : BindingAdActivity<LayoutSettingPageBinding>() {

    /**
     * The provider lookup is wrapped in a lambda given to LazyFactory; onCreate reads it through
     * value and casts the result to ElapsedTimeViewModel before observing elapsedMillis.
     */
    private val viewModel = LazyFactory.create { ViewModelProvider(this).get(ElapsedTimeViewModel::class.java) }

    /**
     * Mirrors restore progress on the restore row. START shows the loading icon with spin(700) and
     * disables the row, so it takes no clicks while a restore runs. STOP stops the spin and brings
     * back the arrow. Any other event is ignored.
     */
    private val restoreStateListener = object : BillingState.StateListener {
        override fun onStateChanged(event: BillingState.BillingStateEvent) {
            if (event == BillingState.BillingStateEvent.START) {
                this@SettingActivity.binding.settingRestoreRightView.apply {
                    setImageResource(R.drawable.icon_connect_device_item_loading)
                    spin(700)
                }
                this@SettingActivity.binding.settingRestore.isEnabled = false
            } else if (event == BillingState.BillingStateEvent.STOP) {
                this@SettingActivity.binding.settingRestoreRightView.apply {
                    cancelAnimation()
                    // Zeroed so the arrow is drawn upright even if the spin left the view at some
                    // angle.
                    rotation = 0f
                    setImageResource(R.drawable.icon_arrow_right)
                }
                this@SettingActivity.binding.settingRestore.isEnabled = true
            }
        }
    }

    private val recommendAdapter = BaseBindingRcvAdapter<String, LayoutSettingRecommendItemViewBinding>(RecommendAppViewHolder::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        setPendingTransition(
            R.anim.slide_in_enter_right,
            R.anim.slide_in_exit_right,
            R.anim.slide_out_enter_right,
            R.anim.slide_out_exit_right
        )
        super.onCreate(savedInstanceState)
        // Content now draws behind the status and navigation bars, and both bars are made
        // transparent. The title's top margin and the bottom padding below give back the room
        // those bars cover.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = resources.getColor(R.color.transparent, null)
        window.navigationBarColor = resources.getColor(R.color.transparent, null)
        // Layout params are assigned back, not only changed in place, because setting them makes
        // the view lay out again. The billing card blocks below follow the same pattern.
        binding.titleView.layoutParams = (binding.titleView.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = AppSettings.statusBarHeight
        }
        binding.settingNestedContent.apply {
            // Bottom padding is 30dp converted to pixels plus AppSettings.navigationBarHeight. For
            // example, 90px + 48px gives 138px at 3x density.
            setPadding(0, 0, 0, resources.getDimension(R.dimen.dp_30).toInt() +
                    AppSettings.navigationBarHeight)
        }

        binding.titleView.leftImg.apply {
            visibility = View.VISIBLE
            setOnClickListener { finish() }
        }

        binding.settingBillingEnter.setOnClickListener(com.applovin.impl.o00O0O_2(this, 7))
        // The billing card shows only when nothing has been bought and shouldHideAds is true. With
        // any purchase it is GONE.
        binding.settingBillingEnter.visibility = if (!SubscriptionManager.hasAnyPurchase() && SubscriptionManager.shouldHideAds()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (binding.settingBillingEnter.visibility == View.VISIBLE) {
            // There are two card styles. With shouldRemoveAds the card is a 70dp selected strip
            // with the hint hidden, a two-line title and a 35dp icon. Otherwise it is 86dp and
            // unselected, with the hint, a one-line title and a 64 by 63 icon. Each branch sets
            // every property the other one changes, so neither depends on what the layout XML set
            // first.
            if (SubscriptionManager.shouldRemoveAds()) {
                binding.settingBillingEnter.apply {
                    (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                        it.height = resources.getDimension(R.dimen.dp_70).toInt()
                        layoutParams = it
                    }
                    isSelected = true
                }
                binding.settingBillingProHint.visibility = View.GONE
                binding.settingBillingProTitle.apply {
                    maxLines = 2
                    setText(R.string.string_get_pro_access)
                    (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                        it.marginStart = resources.getDimension(R.dimen.dp_15).toInt()
                        layoutParams = it
                    }
                }
                binding.settingBillingProIcon.apply {
                    setImageResource(R.drawable.icon_billing_no_ad_white)
                    (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                        it.height = resources.getDimension(R.dimen.dp_35).toInt()
                        it.width = resources.getDimension(R.dimen.dp_35).toInt()
                        it.marginStart = resources.getDimension(R.dimen.dp_16).toInt()
                        layoutParams = it
                    }
                }
            } else {
                binding.settingBillingEnter.apply {
                    (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                        it.height = resources.getDimension(R.dimen.dp_86).toInt()
                        layoutParams = it
                    }
                    isSelected = false
                }
                binding.settingBillingProHint.visibility = View.VISIBLE
                binding.settingBillingProTitle.apply {
                    maxLines = 1
                    setText(R.string.string_go_premium)
                    (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                        it.marginStart = resources.getDimension(R.dimen.dp_12).toInt()
                        layoutParams = it
                    }
                }
                binding.settingBillingProIcon.apply {
                    setImageResource(R.drawable.icon_billing_setting_pro)
                    (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                        it.height = resources.getDimension(R.dimen.dp_64).toInt()
                        it.width = resources.getDimension(R.dimen.dp_63).toInt()
                        it.marginStart = resources.getDimension(R.dimen.dp_14).toInt()
                        layoutParams = it
                    }
                }
            }
        }

        // Covers a restore that is already running when the screen opens. The listener is added
        // only at the end of onCreate, so it never sees the START that began that restore.
        if (BillingState.restoring) {
            binding.settingRestoreRightView.apply {
                spin(700)
                setImageResource(R.drawable.icon_connect_device_item_loading)
            }
            binding.settingRestore.isEnabled = false
        }
        binding.settingRestore.setOnClickListener(SettingsOpenClickListener())
        // Shown only when a purchase exists, so this row and the billing card are never visible
        // together.
        binding.settingManagerSub.visibility = if (SubscriptionManager.hasAnyPurchase()) View.VISIBLE else View.GONE
        binding.settingManagerSub.setOnClickListener(com.applovin.impl.Oooooo_2(this, 8))
        // The switch starts from AppSettings.showBanner; later changes go to HapticSwitchListener.
        binding.settingHapticSwitch.isChecked = AppSettings.showBanner
        binding.settingHapticSwitch.setOnCheckedChangeListener(HapticSwitchListener())
        binding.settingRateUs.setOnClickListener(ClickDispatcher(this, 8))
        binding.settingTermsOfUse.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.OooO00o_2(this, 6))
        binding.settingPrivacyPolicy.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.OooO0O0_2(this, 5))
        binding.settingContactUs.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.OooO0OO_2(this, 5))
        binding.settingTroubleshoot.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.OooO0Oo_2(this, 5))
        binding.settingShare.setOnClickListener(ActionClickListener(this, 5))
        // Looks up the display name for AppSettings.currentLocale. A locale missing from
        // languageNames falls back to English, and so does one mapped to an empty string.
        binding.settingLanguageSelect.text = AppSettings.languageNames[AppSettings.currentLocale]
            ?.let { languageName ->
                languageName.ifEmpty { "English" }
            } ?: "English"
        binding.settingLanguage.setOnClickListener(com.smaato.sdk.nativead.view.OooO00o_2(this, 8))
        binding.rvRecommend.apply {
            layoutManager = LinearLayoutManager(this@SettingActivity, LinearLayoutManager.VERTICAL, false)
        }
        // Each row gets a 1dp divider, inset 16dp from both sides.
        val recommendDivider = DividerItemDecoration().apply {
            dividerHeight = resources.getDimension(R.dimen.dp_1)
            enabled = true
            dividerColor = resources.getColor(R.color.color_26_e5e5e5, null)
            leftInset = resources.getDimension(R.dimen.dp_16)
            rightInset = resources.getDimension(R.dimen.dp_16)
        }
        binding.rvRecommend.addItemDecoration(recommendDivider)
        // The adapter holds String keys and builds its rows from the RecommendAppViewHolder class
        // it was given.
        binding.rvRecommend.adapter = recommendAdapter
        recommendAdapter.addOnViewClickListener(listener = ItemClickHandler(this, 2))

        // Deferred by 100 ms on the main handler, so it runs after onCreate returns. onResume
        // calls the same method, and each call shows the purchase state at the moment it runs.
        MainThreadRunner.mainHandler.postDelayed({ updateRecommend(SubscriptionManager.hasAnyPurchase()) }, 100)
        (viewModel.value as ElapsedTimeViewModel).elapsedMillis.observe(this, RemoteUiCallback(this, 3))

        // Registered after the restoring check above, so from here on START and STOP events drive
        // the restore row.
        BillingState.addListener(restoreStateListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        SMAAdMobAdapter.onDestroy()
        // Matches the addListener call in onCreate. Without it, BillingState would keep a
        // reference to this destroyed activity and touch its binding on the next START or STOP.
        BillingState.listeners.remove(restoreStateListener)
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated each time the screen returns to the front, so a purchase made while the
        // screen was away hides the recommendations.
        updateRecommend(SubscriptionManager.hasAnyPurchase())
    }

    /**
     * check is true when a purchase exists. The section shows only when check is false and
     * recommendList has entries: false with three keys shows three rows, while true or an empty
     * list hides both the header and the list. notifyDataSetChanged rebinds every row, which the
     * SuppressLint annotation allows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateRecommend(check: Boolean) {
        val recommendedApps = recommendList
        if (!check && recommendedApps.isNotEmpty()) {
            binding.rvRecommend.visibility = View.VISIBLE
            binding.settingRecommend.visibility = View.VISIBLE
            recommendAdapter.setDatas(recommendedApps)
            recommendAdapter.notifyDataSetChanged()
        } else {
            binding.rvRecommend.visibility = View.GONE
            binding.settingRecommend.visibility = View.GONE
        }
    }

    /**
     * Binds one recommended-app key by looking it up in AppSettings.remoteApps and taking the icon
     * and title resource ids from the entry it finds.
     */
    class RecommendAppViewHolder(binding: LayoutSettingRecommendItemViewBinding):
        BaseBindingViewHolder<String, LayoutSettingRecommendItemViewBinding>(binding) {
        override fun bindView(data: String) {
            // Entry layout: index 2 holds the icon resource, index 3 the title resource
            ((AppSettings.remoteApps as Map<*, *>)[data] as List<*>?)?.takeIf { it.size >= 4 }?.let { remoteApp ->
                remoteApp[2].let { appIconRes ->
                    if (appIconRes is Int && appIconRes > 0) {
                        remoteApp[3].let { appNameRes ->
                            if (appNameRes is Int && appNameRes > 0) {
                                // Reached only when the entry has at least four items and both ids
                                // are Ints above zero. A missing key or any failed check sets
                                // neither the icon nor the title.
                                binding.recommendIcon.setImageResource(appIconRes)
                                binding.recommendTitle.text = itemView.context.getString(appNameRes)
                            }
                        }
                    }
                }
            }
        }
    }
}

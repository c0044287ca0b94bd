/*
 * Drives a settings screen: it wires each settings row to its click handler, shows either a
 * premium upsell card or a manage-subscription row, and lists recommended apps. onViewCreated sets
 * up views, listeners, the recommend list and observers, then registers a billing listener that
 * onDestroyView removes again. onResume re-reads purchase state each time the screen returns and
 * feeds that one value to both the billing card and the recommend list. The restore row shows a
 * spinning, disabled state while BillingState reports a restore in progress, whether that is
 * already true at view creation or starts later.
 */
package com.dalvevan.universal.remote.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TrackedFragment
import app.purchase.BillingState
import app.purchase.SubscriptionManager
import app.settings.bootstrap.AppSettings
import app.ui.callbacks.AddRemoteClickListener
import app.ui.callbacks.BillingOnClickListener
import app.ui.callbacks.ContactUsClickListener
import app.ui.callbacks.HapticCheckListener
import app.ui.callbacks.LanguageSettingClickListener
import app.ui.callbacks.RemoteModeClickListener
import app.ui.callbacks.SettingEventHandler
import app.ui.callbacks.SettingLinkClickListener
import app.ui.callbacks.SettingViewModelFactory
import app.ui.callbacks.SettingsClickListener
import app.ui.callbacks.ShareSettingClickListener
import app.ui.callbacks.SwitchEventListener
import app.ui.callbacks.VipSettingClickListener
import app.ui2.ClickHandler
import app.ui2.DividerItemDecoration
import app.util6.MainThreadRunner
import app.util6.cancelAnimation
import app.util6.spin
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.LayoutSettingPageBinding
import com.dalvevan.universal.remote.databinding.LayoutSettingRecommendItemViewBinding
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder
import remote.viewmodel.ElapsedTimeViewModel
import recommend.recommendList
import util.LazyFactory

class FragmentSetting : TrackedFragment<LayoutSettingPageBinding>() {
    /**
     * Holds recommended app keys as plain strings; each holder looks up its icon and title from
     * AppSettings.remoteApps by that key.
     */
    val recommendAdapter: BaseBindingRcvAdapter<String, LayoutSettingRecommendItemViewBinding> =
        BaseBindingRcvAdapter(RecommendAppViewHolder::class.java)

    class RecommendAppViewHolder(binding: LayoutSettingRecommendItemViewBinding) :
        BaseBindingViewHolder<String, LayoutSettingRecommendItemViewBinding>(binding) {
        override fun bindView(recommendPackage: String) {
            // A key with no entry ends binding early, leaving the holder's views as they are.
            val config: List<*> = AppSettings.remoteApps[recommendPackage] as List<*>? ?: return
            // Index 2 holds the icon resource and index 3 the title resource, so a list of three
            // or fewer entries has nothing to show.
            if (config.size < 4) return

            val iconObj: Any? = config[2]
            val titleObj: Any? = config[3]

            // Both values must be positive Ints to be used as resource ids; a list such as [a, b,
            // 0, 7] sets neither icon nor title.
            if (iconObj is Int && iconObj > 0 && titleObj is Int && titleObj > 0) {
                binding.recommendIcon.setImageResource(iconObj)
                binding.recommendTitle.text = itemView.context.getString(titleObj)
            }
        }
    }

    /**
     * One instance is kept so the same object can be added in onViewCreated and removed in
     * onDestroyView.
     */
    val restoreStateListener = BillingStateListener()
    @JvmField
    var needsRefresh = false
    /**
     * Created lazily through a factory that receives this fragment; onViewCreated reads its value
     * as an ElapsedTimeViewModel.
     */
    val viewModel = LazyFactory.create(SettingViewModelFactory(this))

    fun updateBillingUi(hasPro: Boolean) {
        // The upsell card shows only with no purchase and billing available; for example, no
        // purchase and billing unavailable hides both the card and the manage row.
        binding?.settingBillingEnter?.visibility =
            if (!hasPro && SubscriptionManager.isBillingAvailable()) View.VISIBLE
            else View.GONE
        binding?.settingManagerSub?.visibility = if (hasPro) View.VISIBLE else View.GONE

        // Styling runs only for a visible card, so a hidden card keeps its last layout until it is
        // shown again.
        if (binding?.settingBillingEnter?.visibility == View.VISIBLE) {
            // The compact variant is 70dp tall with a two-line title, no hint, and a smaller white
            // icon. Every property set here is set again in the other branch, so switching
            // variants fully replaces the previous look.
            if (SubscriptionManager.shouldHideAds()) {
                var layoutParams = binding?.settingBillingEnter?.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.height = resources.getDimension(R.dimen.dp_70).toInt()
                    binding?.settingBillingEnter?.layoutParams = layoutParams
                }
                // The selected state lets the card's background tell the two variants apart.
                binding?.settingBillingEnter?.isSelected = true
                binding?.settingBillingProHint?.visibility = View.GONE
                binding?.settingBillingProTitle?.maxLines = 2
                binding?.settingBillingProTitle?.text = getString(R.string.string_get_pro_access)
                layoutParams = binding?.settingBillingProTitle?.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.marginStart = resources.getDimension(R.dimen.dp_15).toInt()
                    binding?.settingBillingProTitle?.layoutParams = layoutParams
                }
                binding?.settingBillingProIcon?.setImageResource(R.drawable.icon_billing_no_ad_white)
                layoutParams = binding?.settingBillingProIcon?.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.height = resources.getDimension(R.dimen.dp_35).toInt()
                    layoutParams.width = resources.getDimension(R.dimen.dp_35).toInt()
                    layoutParams.marginStart = resources.getDimension(R.dimen.dp_16).toInt()
                    binding?.settingBillingProIcon?.layoutParams = layoutParams
                }
            } else {
                // The tall variant is 86dp with a one-line title, a visible hint and a larger
                // icon, undoing each change made by the compact branch.
                var layoutParams = binding?.settingBillingEnter?.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.height = resources.getDimension(R.dimen.dp_86).toInt()
                    binding?.settingBillingEnter?.layoutParams = layoutParams
                }
                binding?.settingBillingEnter?.isSelected = false
                binding?.settingBillingProHint?.visibility = View.VISIBLE
                binding?.settingBillingProTitle?.text = getString(R.string.string_go_premium)
                binding?.settingBillingProTitle?.maxLines = 1
                layoutParams = binding?.settingBillingProTitle?.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.marginStart = resources.getDimension(R.dimen.dp_12).toInt()
                    binding?.settingBillingProTitle?.layoutParams = layoutParams
                }
                binding?.settingBillingProIcon?.setImageResource(R.drawable.icon_billing_setting_pro)
                layoutParams = binding?.settingBillingProIcon?.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.height = resources.getDimension(R.dimen.dp_64).toInt()
                    layoutParams.width = resources.getDimension(R.dimen.dp_63).toInt()
                    layoutParams.marginStart = resources.getDimension(R.dimen.dp_14).toInt()
                    binding?.settingBillingProIcon?.layoutParams = layoutParams
                }
            }
        }
    }

    fun updateLanguageText() {
        // Looks up a display name for the current locale; a missing or empty name falls back to
        // "English".
        var name: CharSequence? =
            AppSettings.languageNames[AppSettings.currentLocale] as String?
        if (name == null || name.length == 0) name = "English"
        binding?.settingLanguageSelect?.text = name
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateRecommendList(hasAnyPurchase: Boolean) {
        val recommendApps: List<String> = recommendList
        // Having any purchase, or having no recommendations, hides both the list and its header
        // and skips touching the adapter data.
        if (hasAnyPurchase || recommendApps.isEmpty()) {
            binding?.rvRecommend?.visibility = View.GONE
            binding?.settingRecommend?.visibility = View.GONE
            return
        }
        binding?.rvRecommend?.visibility = View.VISIBLE
        binding?.settingRecommend?.visibility = View.VISIBLE
        // The whole list is replaced, so a full refresh is needed instead of item-level
        // notifications.
        recommendAdapter.setDatas(recommendApps)
        recommendAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once removed, billing state events no longer reach this fragment after its view is gone;
        // a new view registers again in onViewCreated.
        BillingState.listeners.remove(restoreStateListener)
    }

    override fun onResume() {
        super.onResume()
        // Purchase state is read once so the billing card and recommend list agree on the same
        // value.
        val hasAnyPurchase: Boolean = SubscriptionManager.hasAnyPurchase()
        updateBillingUi(hasAnyPurchase)
        updateRecommendList(hasAnyPurchase)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pushes the title below the status bar by setting its top margin to the status bar
        // height.
        if (binding?.titleView != null) {
            val layoutParams = binding?.titleView?.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = AppSettings.statusBarHeight
            binding?.titleView?.layoutParams = layoutParams
        }

        binding?.settingBillingEnter?.setOnClickListener(VipSettingClickListener(this, 1))

        // The listener only reports later START and STOP events, so a restore already running when
        // the view is created needs its spinner and disabled row set here.
        if (BillingState.restoring) {
            binding?.settingRestoreRightView?.spin(700L)
            binding?.settingRestoreRightView?.setImageResource(R.drawable.icon_connect_device_item_loading)
            binding?.settingRestore?.isEnabled = false
        }
        binding?.settingRestore?.setOnClickListener(SettingsClickListener())

        binding?.settingManagerSub?.setOnClickListener(SettingLinkClickListener(this, 1))
        // The switch starts from AppSettings.showBanner before its listener is attached, so this
        // initial value does not fire the listener.
        binding?.settingHapticSwitch?.isChecked = AppSettings.showBanner
        binding?.settingHapticSwitch?.setOnCheckedChangeListener(HapticCheckListener())

        binding?.settingRateUs?.setOnClickListener(ClickHandler(this, 2))
        binding?.settingTermsOfUse?.setOnClickListener(AddRemoteClickListener(this, 1))
        binding?.settingPrivacyPolicy?.setOnClickListener(RemoteModeClickListener(this, 2))
        binding?.settingContactUs?.setOnClickListener(ContactUsClickListener(this))
        binding?.settingTroubleshoot?.setOnClickListener(BillingOnClickListener(this, 2))
        binding?.settingShare?.setOnClickListener(ShareSettingClickListener(this, 1))

        updateLanguageText()
        binding?.settingLanguage?.setOnClickListener(LanguageSettingClickListener(this))

        // Vertical list with 1dp dividers inset 16dp on each side, drawn in the color_26_e5e5e5
        // color resource.
        binding?.rvRecommend?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val decoration = DividerItemDecoration()
        decoration.dividerHeight = resources.getDimension(R.dimen.dp_1)
        val dividerColor = ResourcesCompat.getColor(
            resources,
            R.color.color_26_e5e5e5,
            null
        )
        val insetStart = resources.getDimension(R.dimen.dp_16)
        val insetEnd = resources.getDimension(R.dimen.dp_16)
        decoration.enabled = true
        decoration.dividerColor = dividerColor
        decoration.leftInset = insetStart
        decoration.rightInset = insetEnd
        binding?.rvRecommend?.addItemDecoration(decoration)
        binding?.rvRecommend?.adapter = recommendAdapter
        // Item clicks go to one shared handler that is given this fragment.
        recommendAdapter.addOnViewClickListener(listener = SettingEventHandler(this))

        val delayedTask = com.applovin.impl.sdk.OooOO0O_2(this, 3)
        // Posted on the main handler, so the task runs at least 100 ms later, after onViewCreated
        // has returned.
        MainThreadRunner.mainHandler.postDelayed(delayedTask, 100L)

        (viewModel.value as ElapsedTimeViewModel).elapsedMillis
            .observe(viewLifecycleOwner, SwitchEventListener(this, 1))
        // Registered last, after the restore row already shows the current restoring state.
        BillingState.addListener(restoreStateListener)
    }

    inner class BillingStateListener : BillingState.StateListener {
        override fun onStateChanged(state: BillingState.BillingStateEvent) {
            // START shows the loading icon spinning and disables the row so a second restore
            // cannot be started while one runs.
            if (state === BillingState.BillingStateEvent.START) {
                binding?.settingRestoreRightView?.setImageResource(R.drawable.icon_connect_device_item_loading)
                binding?.settingRestoreRightView?.spin(700L)
                binding?.settingRestore?.isEnabled = false
            } else if (state === BillingState.BillingStateEvent.STOP) {
                binding?.settingRestoreRightView?.cancelAnimation()
                binding?.settingRestoreRightView?.setRotation(0f)
                binding?.settingRestoreRightView?.setImageResource(R.drawable.icon_arrow_right)
                binding?.settingRestore?.isEnabled = true
            }
        }
    }
}

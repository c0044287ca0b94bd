/*
 * One LiveData observer class serves five screens, chosen by eventType, and target is cast to the
 * matching host. Type 0 binds a delivered NativeAd into ConnectActivity's portrait or landscape ad
 * views and records an impression. Types 1 and 3 refresh ad state on FragmentChannel and
 * InfraredRemoteTestActivity once the network is ready, and type 2 refreshes MirrorFragment. Any
 * other value rebuilds MediaBrowseActivity's grid pages and tab strip from a CategoryList. A value
 * or target of the wrong type fails at its cast with ClassCastException.
 */
package app.ui.callbacks

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ads3.NativeAdTracker
import app.consent.WindowBarHeights
import device.DeviceEvent2
import app.device.task.UniversalDeviceControl
import app.eventlog.EventLogger
import app.tab.TabClickListener
import app.ui2.PageAdapter
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.FragmentChannel
import com.dalvevan.universal.remote.ui.GridItemFragment
import com.dalvevan.universal.remote.ui.InfraredRemoteTestActivity
import com.dalvevan.universal.remote.ui.MediaBrowseActivity
import com.dalvevan.universal.remote.ui.MirrorFragment
import com.google.android.gms.ads.nativead.NativeAd
import remote.market.analytics.AnalyticsManager
import remote.model.CategoryList

class ScreenEventObserver2(val target: Any, val eventType: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (eventType) {
            0 -> {
                // A null ad still refreshes visibility below; only a non-null ad is bound.
                value as NativeAd?
                val activity = target as ConnectActivity
                activity.updateViewVisibility()
                value?.let { nativeAd ->
                    Bundle().let {
                        AnalyticsManager.logEvent("native_search_device_user_trigger", it)
                        EventLogger.logEvent(it, "native_search_device_user_trigger")
                    }

                    // Stopping both wrappers' animations and enabling both install buttons happens
                    // for either layout, before the layout is chosen.
                    activity.binding.connectNativeWrapperLandscape.stopAnimation()
                    activity.binding.connectNativeWrapper.stopAnimation()
                    activity.binding.tvAdActionLandscape.isEnabled = true
                    activity.binding.tvAdActionLandscape.text = activity.getString(R.string.string_install)
                    activity.binding.tvAdAction.isEnabled = true
                    activity.binding.tvAdAction.text = activity.getString(R.string.string_install)
                    activity.binding.apply {
                        // A zero (unknown) or wide aspect ratio uses the landscape layout
                        activity.useLandscapeAd = nativeAd.mediaContent?.aspectRatio == 0f ||
                            (nativeAd.mediaContent?.aspectRatio ?: 0f) >= 1f

                        // Each wrapper shows only if the view model reports an ad and the layout
                        // matches. For example, aspect ratio 0.75 shows the portrait wrapper and
                        // 1.5 the landscape one, while a null mediaContent makes both tests false
                        // and so gives portrait.
                        connectNativeWrapper.isVisible = activity.viewModel.hasNativeAd() && !activity.useLandscapeAd
                        connectNativeWrapperLandscape.isVisible = activity.viewModel.hasNativeAd() && activity.useLandscapeAd

                        val adView = nativeAdView
                        // One nativeAdView serves both layouts; only the child views registered on
                        // it change.
                        val adLogo = if (activity.useLandscapeAd) {
                            ivAdIconLandscape
                        } else {
                            ivAdIcon
                        }
                        val icon = nativeAd.icon?.drawable
                        // A bitmap icon is shown only if its bitmap exists and is not recycled,
                        // since drawing a recycled bitmap throws. Otherwise, and for a null icon,
                        // both the image and the adView's iconView are cleared. Other drawable
                        // types are shown as they are.
                        when (icon) {
                            is BitmapDrawable -> {
                                val bitmap = icon.bitmap
                                if (bitmap != null && !bitmap.isRecycled) {
                                    adLogo.setImageDrawable(icon)
                                    adView.iconView = adLogo
                                } else {
                                    adLogo.setImageDrawable(null)
                                    adView.iconView = null
                                }
                            }

                            null -> {
                                adLogo.setImageDrawable(null)
                                adView.iconView = null
                            }

                            else -> {
                                adLogo.setImageDrawable(icon)
                                adView.iconView = adLogo
                            }
                        }

                        // The landscape branch also shows tvAdLandscape and adjusts margins: the
                        // title gets a start margin of the dp_5 dimension and the body a zero top
                        // margin. Each params object is reassigned so the layout picks up the
                        // change, and the as? casts skip the change if the params are of another
                        // type.
                        if (activity.useLandscapeAd) {
                            tvAdLandscape.isVisible = true
                            (tvAdTitleLandscape.layoutParams as? ConstraintLayout.LayoutParams)?.also {
                                it.setMarginStart(
                                    activity.resources.getDimension(
                                        R.dimen.dp_5
                                    ).toInt()
                                )
                                tvAdTitleLandscape.layoutParams = it
                            }
                            (tvAdContentLandscape.layoutParams as? ConstraintLayout.LayoutParams)?.also {
                                it.topMargin = 0
                                tvAdContentLandscape.layoutParams = it
                            }
                            nativeMediaViewLandscape.setMediaContent(nativeAd.mediaContent)
                            adView.mediaView = nativeMediaViewLandscape
                            tvAdTitleLandscape.text = nativeAd.headline
                            adView.headlineView = tvAdTitleLandscape
                            tvAdContentLandscape.text = nativeAd.body
                            adView.bodyView = tvAdContentLandscape
                            adView.callToActionView = tvAdActionLandscape
                            // In each branch, setNativeAd is called last, after every asset view
                            // has been registered on adView.
                            adView.setNativeAd(nativeAd)
                        } else {
                            nativeMediaView.setMediaContent(nativeAd.mediaContent)
                            adView.mediaView = nativeMediaView
                            tvAdTitle.text = nativeAd.headline
                            adView.headlineView = tvAdTitle
                            tvAdContent.text = nativeAd.body
                            adView.bodyView = tvAdContent
                            adView.callToActionView = tvAdAction
                            adView.setNativeAd(nativeAd)
                        }
                    }
                    // The viewModel let only scopes the call; the impression is recorded under the
                    // CONNECT placement for every non-null ad.
                    activity.viewModel.let { NativeAdTracker.trackImpression(NativeAdTracker.AdPlacement.CONNECT, nativeAd) }
                }
            }
            1 -> {
                val event = value as DeviceEvent2
                val channel = target as FragmentChannel
                // The event's content is never read. Events are ignored while the page is not
                // resumed (not the one shown in the pager) or the network is not ready.
                if (channel.isResumed) {
                    if (channel.viewModel.let { UniversalDeviceControl.isNetworkReady() }) {
                        channel.viewModel.let { NativeAdTracker.setPlacement(NativeAdTracker.AdPlacement.CHANNEL) }
                        channel.updateViewVisibility()
                    }
                }
            }
            2 -> {
                // The Long is cast but not read; any emission triggers both refreshes.
                val eventId = value as Long
                val fragment = target as MirrorFragment
                fragment.updateTitleRightImage()
                fragment.updateNativeAdVisibility()
            }
            3 -> {
                // With as?, a value of another type gives null instead of throwing. The event is
                // unused either way, and updateAdVisibility runs before the network check, so it
                // runs on every emission.
                val event = value as? DeviceEvent2
                val activity = target as InfraredRemoteTestActivity
                activity.updateAdVisibility()
                if (activity.viewModel.let { UniversalDeviceControl.isNetworkReady() }) {
                    activity.updateBannerSize()
                    activity.viewModel.loadNativeAd()
                }
            }
            else -> {
                // A null list skips the rebuild, but the refreshPermissionState call at the end
                // still runs.
                val categoryList = value as CategoryList<*>?
                val isPhotoMode = MediaBrowseActivity.isPhotoMode
                val activity = target as MediaBrowseActivity
                categoryList?.run {
                    // A category without a name is kept under "", the key GridItemFragment reads
                    // when its argument is missing.
                    val categories = categoryList.getCategoryNames().map { it.orEmpty() }
                    val fragments = activity.fragments
                    // An empty name list clears the fragment cache and leaves the pager and tabs
                    // as they were.
                    if (categories.isEmpty()) {
                        fragments.clear()
                    } else {
                        val fragList = mutableListOf<Fragment>()
                        // Fragments are cached by category name in activity.fragments, so a
                        // category seen before reuses its fragment. A new one is created with its
                        // name and the photo-mode flag as arguments. Duplicate names share one
                        // cached fragment, which then appears in fragList once per occurrence.
                        categories.forEach { category ->
                            if (!fragments.containsKey(category)) {
                                val frag = GridItemFragment<Any>()
                                frag.arguments = Bundle().apply {
                                    putString("ITEM_LIST_KEY", category)
                                    putBoolean("ITEM_TYPE_KEY", isPhotoMode)
                                }
                                fragments[category] = frag
                                // The listener receives the map entry for this category, looked up
                                // by key after the put.
                                frag.listener = ActionDispatcher(0, activity, fragments.entries.first { it.key == category })
                            }
                            val next = fragments[category] as GridItemFragment<*>?
                            if (next != null) {
                                fragList.add(next)
                                // A fragment that is already attached but has an empty list is
                                // refilled from a static cache keyed by its category:
                                // windowNavCache in image mode, windowStatusCache otherwise. The
                                // matching adapter then receives the items. New or detached
                                // fragments are skipped here.
                                if (next.isAdded) {
                                    val items = next.itemList
                                    if (items.isEmpty() && next.category.isNotEmpty()) {
                                        val targetMap = if (next.isImageMode) WindowBarHeights.windowNavCache else WindowBarHeights.windowStatusCache
                                        val cached = targetMap[next.category]
                                        if (cached is Collection<*>) {
                                            @Suppress("UNCHECKED_CAST")
                                            items.addAll(cached as Collection<String>)
                                            if (next.isImageMode) next.imageAdapter.setDatas(items) else next.videoAdapter.setDatas(items)
                                        }
                                    }
                                }
                            }
                        }

                        // On every non-empty emission, a fresh PageAdapter over a copy of fragList
                        // replaces the pager's adapter.
                        activity.binding.vpGridFragments.adapter = PageAdapter(activity, ArrayList(fragList))
                        val tab = activity.binding.mediaSlideTab
                        val vp = activity.binding.vpGridFragments
                        // These checks run after the adapter is set. A missing pager or adapter,
                        // no titles, or a title count that differs from the adapter's page count
                        // each throw IllegalStateException; for example, with three categories
                        // itemCount must be 3.
                        if (vp == null || vp.adapter == null) {
                            throw IllegalStateException("ViewPager or ViewPager adapter can not be NULL !")
                        }
                        if (categories.size == 0) {
                            throw IllegalStateException("Titles can not be EMPTY !")
                        }
                        if (categories.size != vp.adapter!!.itemCount) {
                            throw IllegalStateException("Titles length must be the same as the page count !")
                        }
                        tab.o00Ooo = vp
                        tab.OooOo_4 = ArrayList<String?>()
                        tab.OooOo_4.addAll(categories)
                        if (tab.o00Ooo != null) {
                            // Unregistering first stops the same callback object o00o0O from being
                            // registered twice on the pager.
                            tab.o00Ooo.unregisterOnPageChangeCallback(tab.o00o0O)
                        }
                        tab.o00Ooo = vp
                        tab.o00Ooo.registerOnPageChangeCallback(tab.o00o0O)
                        val tabContainer = tab.OooOoO0
                        // Old tab views are removed, then one view is inflated per title. OooOoo0
                        // falls back to tab.getPageCount() only when OooOo_4 is null.
                        tabContainer.removeAllViews()
                        tab.OooOoo0 = if (tab.OooOo_4 == null) {
                            tab.getPageCount()
                        } else {
                            tab.OooOo_4.size
                        }

                        for (i in 0 until tab.OooOoo0) {
                            val tabView = View.inflate(tab.OooOo0o, R.layout.layout_tab, null)
                            val textView = tabView.findViewById<TextView?>(R.id.tv_tab_title)
                            val placeholder = tabView.findViewById<TextView?>(R.id.tv_placehold_scale)
                            (if (tab.OooOo_4 == null) "" else tab.OooOo_4[i]).toString().also {
                                if (textView != null && it != null) {
                                    textView.text = it
                                }
                            }
                            // setTextSize with unit 0 takes OooooOO as a raw pixel size.
                            placeholder?.setTextSize(0, tab.OooooOO)
                            tabView.requestLayout()
                            tabView.setOnClickListener(TabClickListener(tab))
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. With Oooo0o0 set, each
                            // tab gets weight 1 and zero width; otherwise it wraps its content. A
                            // positive Oooo0o overrides both with a fixed pixel width, so 120.5f
                            // gives 120 px.
                            val layoutParams = if (tab.Oooo0o0) {
                                LinearLayout.LayoutParams(0, -1, 1.0f)
                            } else {
                                LinearLayout.LayoutParams(-2, -1)
                            }
                            val finalParams = if (tab.Oooo0o > 0f) {
                                LinearLayout.LayoutParams(tab.Oooo0o.toInt(), -1)
                            } else {
                                layoutParams
                            }
                            tabContainer.addView(tabView, i, finalParams)
                        }

                        tab.OooO0o0()
                        val adapter = activity.binding.vpGridFragments.adapter
                        if (adapter != null && adapter.itemCount > 0) {
                            // The callback is set on every cached fragment, including ones that no
                            // longer have a page: a page that finds no media access has the
                            // activity refresh its permission state.
                            fragments.values.forEach { page ->
                                val fragment = page as GridItemFragment<*>
                                fragment.onPermissionUnAccessCallback = { activity.refreshPermissionState() }
                            }
                        }
                    }
                }
                // This runs after every emission, including a null list or an empty category list.
                activity.refreshPermissionState()
            }
        }
    }
}

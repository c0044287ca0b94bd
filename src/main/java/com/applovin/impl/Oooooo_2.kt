/*
 * Handles a click by picking one of several actions with the integer OooOo0o given at
 * construction, casting OooOo to the type that mode expects. A wrong pairing throws
 * ClassCastException only when the view is clicked. The actions close a dialog, toggle cast mute,
 * hide the keyboard, queue a billing screen, reset a search box, open a settings link, or show and
 * hide a password field's text. Modes 0, 1 and 5 only forward the click to the owner.
 */
package com.applovin.impl

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ui.callbacks.OpenBillingAction
import app.ui.callbacks.ViewAnimatorListener
import com.dalvevan.universal.remote.ui.CastVideoActivity
import com.dalvevan.universal.remote.ui.FragmentChannel
import com.dalvevan.universal.remote.ui.MirrorActivity
import com.dalvevan.universal.remote.ui.RemoteFragment
import com.dalvevan.universal.remote.ui.SelectZalvaTecActivity
import com.dalvevan.universal.remote.ui.SettingActivity
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate
import app.ui2.NotificationPermissionRequiredDialog
import app.consent.DeviceFeatureHelper
import launcher.PasswordToggleHolder
import app.purchase.SubscriptionManager
import action.queue.ActionScheduler
import action.queue.DialogPriority
import action.queue.QueuedAction
import app.util6.ActivityNavigator
import app.util6.animateScale

class Oooooo_2(@JvmField val OooOo: Any, @JvmField val OooOo0o: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (OooOo0o) {
            0 -> q.OooO0O0(OooOo as q, view)
            1 -> {
                SmaatoSdkViewDelegate.OooO0O0(OooOo as SmaatoSdkViewDelegate, view)
            }
            2 -> {
                (OooOo as NotificationPermissionRequiredDialog).run {
                    // This follows the same close path as the other dialog listener, but the
                    // callback receives true. The dialog is dismissed even when no callback is
                    // set.
                    callback?.invoke(true)
                    dismiss()
                }
            }
            3 -> {
                val onDestroyCallback = CastVideoActivity.onDestroyCallback
                val activity = OooOo as CastVideoActivity
                if (DeviceFeatureHelper.checkFeatureSupported(
                        activity,
                        activity.supportFragmentManager,
                        "CastVideo",
                        true,
                        false
                    )
                ) {
                    // The scale animation from 1.0 to 1.3 over 100 ms starts as soon as the
                    // feature check passes. It runs even if castState is then null and mute is
                    // left unchanged.
                    view.animateScale(1.0f, 1.3f, 100L, ViewAnimatorListener(view, 0))
                    activity.viewModel.castState?.run {
                        CastVideoActivity.reportCastEvent("cast_video_player_volume")
                        activity.viewModel.toggleMute()
                    }

                }
            }
            4 -> {
                val activity = (OooOo as FragmentChannel).activity
                if (activity != null) {
                    val service = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                    if (service is InputMethodManager) {
                        val view: View? = activity.currentFocus
                        service.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
            }
            5 -> {
                (OooOo as RemoteFragment).onSwitchoverSelected(view)
            }
            6 -> {
                val clickMirrorVip = MirrorActivity.defaultMode
                val activity = OooOo as MirrorActivity
                // With ads removed, the billing screen is opened under "mirror"; otherwise it is
                // opened under "click_mirror_vip".
                val actionName = if (SubscriptionManager.shouldRemoveAds()) "mirror" else "click_mirror_vip"
                // The "BillingActivity" tag prevents duplicates, so a second click while one is
                // still queued adds nothing. The lambda runs only when the scheduler takes it, at
                // PRIORITY_20.
                if (!ActionScheduler.isActionQueued("BillingActivity"))
                    ActionScheduler.enqueue(
                        QueuedAction(
                            { OpenBillingAction(activity, actionName).invoke() },
                            DialogPriority.PRIORITY_20,
                            "BillingActivity",
                            null
                        )
                    )
            }
            7 -> {
                val lastPosition = SelectZalvaTecActivity.lastPosition
                val activity = OooOo as SelectZalvaTecActivity
                // The text box, keyword and searching flag are reset together, so the next search
                // starts from an empty keyword.
                activity.binding.inputText.setText(null)
                activity.searchKeyword = ""
                activity.isSearching = false
            }
            8 -> {
                val fromSettings = app.ui.callbacks.BindingAdActivity.DEFAULT_FLAG
                val link = SubscriptionManager.settingsLink()
                ActivityNavigator.navigateTo(OooOo as SettingActivity, link)
            }
            else -> {
                val holder = OooOo as PasswordToggleHolder
                holder.passwordView?.run {
                    // The caret is read before the transformation method is swapped and is put
                    // back afterwards, so it stays where the user left it. A negative value means
                    // there is no selection, and nothing is restored.
                    val selectionStart = selectionEnd
                    // A masked field is unmasked by setting the method to null; any other state
                    // gets the password mask again.
                    if (transformationMethod is PasswordTransformationMethod) {
                        holder.passwordView?.transformationMethod = null
                    } else {
                        holder.passwordView?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionStart >= 0) {
                        holder.passwordView?.setSelection(selectionStart)
                    }
                    // The icon is refreshed last, after the new mode is in place. It is not
                    // refreshed at all when passwordView is null.
                    holder.updateToggleIcon()
                }
            }
        }
    }
}

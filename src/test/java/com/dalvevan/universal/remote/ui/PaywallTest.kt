package com.dalvevan.universal.remote.ui

import android.os.Looper
import app.purchase.PlanType
import app.purchase.SubscriptionManager
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivityBillingBinding
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.analytics.analytics
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The paywall that the start opens where remote config asks for it, with no Play Store behind it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class PaywallTest {
    @Test
    fun theStartOpensThePaywallWhosePlansEndUnpaidOnBuyAndRestore() {
        Firebase.remoteConfig.setDefaultsAsync(
            mapOf(
                "wifi_universal_remote_open_app_pro" to true,
                "universal_remote_subscription_country" to "[\"WW\"]",
                "universal_remote_subscription_order" to "[\"Week\",\"Year\",\"Lifetime\"]"
            )
        )
        ShadowChoreographer.setPaused(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, intent.component?.className)
        assertEquals("open_app_wifi", intent.getStringExtra("OPEN_BILL_SOURCE"))

        val paywall = Robolectric.buildActivity(BillingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val binding = paywall.binding as ActivityBillingBinding
        for (view in listOf(binding.billingClose, binding.billingTitle, binding.vipSubInfo4, binding.billingBtnTrial,
                binding.billingBtnSecond, binding.billingBtnLifetime, binding.billingRestore, binding.billingPrivacy)) {
            assertTrue(view.isShown && view.width > 0 && view.height > 0)
        }
        // The plans' spinners turn while no price has come, and no price shows yet.
        assertTrue(binding.billingLifetimeLoading.isShown && !binding.billingLifetimePrice.isShown)
        // No product details from a store, so the weekly block has no free trial.
        assertEquals(
            listOf(PlanType.AREA_SUB_WEEK_NO_TRIAL, PlanType.AREA_SUB_YEAR, PlanType.AREA_LIFETIME),
            listOf(binding.billingBtnTrial, binding.billingBtnSecond, binding.billingBtnLifetime).map { paywall.buttonTypeMap[it] }
        )

        binding.billingBtnSecond.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(paywall.getString(R.string.string_payment_failure), ShadowToast.getTextOfLatestToast())
        assertFalse(SubscriptionManager.hasAnyPurchase())

        binding.billingRestore.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val (name, params) = Firebase.analytics.events.last { it.first == "click_restore" }
        assertEquals("click_restore" to "no vip", name to params.getString("vip_status"))
        assertFalse(SubscriptionManager.hasAnyPurchase())
    }
}

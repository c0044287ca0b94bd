/*
 * Shows a troubleshooting screen of collapsible help topics, some with nested sub-topics, and
 * turns the contact-us phrase in several answers into a link to a feedback form. onCreate sets up
 * edge-to-edge drawing and insets, gives each topic header and link its own click listener, then
 * calls linkifyContactUs on seven answer texts. toggleTopics keeps the open or closed state of
 * each topic in the selected flag of that topic's icon view. It first rewrites every flag from the
 * tapped view, then sets the visibility of each content view it manages from those flags. The
 * Launcher object starts the screen from any FragmentActivity.
 */
package com.dalvevan.universal.remote.ui

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.applovin.impl.o00000_2
import com.applovin.impl.o00O0O_2
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivityTroubleshootBinding

import androidx.core.view.WindowCompat

import app.ui.callbacks.BindingAdActivity
import app.ui.callbacks.TroubleshootTopic2Listener
import app.ui.callbacks.TroubleshootTopic5Listener
import app.ui.callbacks.TroubleshootTopic64Listener
import app.ui.callbacks.TroubleshootTopic67Listener
import app.ui.callbacks.TroubleshootTopic68Listener

import app.consent.FeedbackUrlBuilder

import pairs.KeyValuePair


import app.ui2.ActionClickListener
import app.ui2.ClickHandler2
import app.ui2.SecondaryClickDispatcher

import app.util6.ActivityNavigator

import app.eventlog.EventLogger

import bundles.BundleFactory

import app.settings.bootstrap.AppSettings

import remote.market.analytics.AnalyticsManager

/**
 * The binding property, typed as ActivityTroubleshootBinding through the base class, is how every
 * view below is reached.
 */
class TroubleshootActivity : BindingAdActivity<ActivityTroubleshootBinding>() {
    companion object {
        /**
         * Passed as the integer argument to several listener constructors in onCreate, next to the
         * literal 1 used for others.
         */
        const val defaultPosition = 0
    }

    object Launcher {
        fun start(fragmentActivity: FragmentActivity?) {
            // The safe call means a null activity starts nothing and does not throw.
            fragmentActivity?.startActivity(
                Intent(
                    fragmentActivity,
                    TroubleshootActivity::class.java
                )
            )
        }
    }

    // Expands the tapped topic (collapsing it if it was open) and collapses every other one.
    fun toggleTopics(view: View?) {
        // Phase one sets the selection flags. A plain topic becomes selected only if it is the
        // tapped view and was not already selected, so a second tap closes it and tapping anything
        // else clears it. A null view leaves every flag false and so closes everything.
        binding.topic1TitleIcon.isSelected =
            view === binding.topic1TitleIcon && !binding.topic1TitleIcon.isSelected
        // A parent stays selected while one of its sub-topic icons is tapped, so opening a
        // sub-topic never hides its parent. Tapping the parent icon itself still toggles it, and
        // tapping the parent while it is open clears every child as well, because no child matches
        // the view.
        binding.topic2TitleIcon.isSelected =
            (view === binding.topic2TitleIcon && !binding.topic2TitleIcon.isSelected) ||
                    view === binding.topic2ChildTitle1Icon ||
                    view === binding.topic2ChildTitle2Icon ||
                    view === binding.topic2ChildTitle3Icon ||
                    view === binding.topic2ChildTitle4Icon ||
                    view === binding.topic2ChildTitle5Icon ||
                    view === binding.topic2ChildTitle6Icon
        // Each child flips alone. For example, tapping child 3 while it is closed sets child 3 to
        // true and children 1, 2, 4, 5 and 6 to false, and the parent flag stays true. Tapping
        // child 3 again sets only child 3 back to false.
        binding.topic2ChildTitle1Icon.isSelected =
            view === binding.topic2ChildTitle1Icon && !binding.topic2ChildTitle1Icon.isSelected
        binding.topic2ChildTitle2Icon.isSelected =
            view === binding.topic2ChildTitle2Icon && !binding.topic2ChildTitle2Icon.isSelected
        binding.topic2ChildTitle3Icon.isSelected =
            view === binding.topic2ChildTitle3Icon && !binding.topic2ChildTitle3Icon.isSelected
        binding.topic2ChildTitle4Icon.isSelected =
            view === binding.topic2ChildTitle4Icon && !binding.topic2ChildTitle4Icon.isSelected
        binding.topic2ChildTitle5Icon.isSelected =
            view === binding.topic2ChildTitle5Icon && !binding.topic2ChildTitle5Icon.isSelected
        binding.topic2ChildTitle6Icon.isSelected =
            view === binding.topic2ChildTitle6Icon && !binding.topic2ChildTitle6Icon.isSelected
        binding.topic3TitleIcon.isSelected =
            view === binding.topic3TitleIcon && !binding.topic3TitleIcon.isSelected
        binding.topic4TitleIcon.isSelected =
            view === binding.topic4TitleIcon && !binding.topic4TitleIcon.isSelected
        binding.topic5TitleIcon.isSelected =
            view === binding.topic5TitleIcon && !binding.topic5TitleIcon.isSelected
        // Topic 6 follows the same parent and child rule as topic 2, with two sub-topics.
        binding.topic6TitleIcon.isSelected =
            (view === binding.topic6TitleIcon && !binding.topic6TitleIcon.isSelected) ||
                    view === binding.topic6ChildTitle1Icon || view === binding.topic6ChildTitle2Icon
        binding.topic6ChildTitle1Icon.isSelected =
            view === binding.topic6ChildTitle1Icon && !binding.topic6ChildTitle1Icon.isSelected
        binding.topic6ChildTitle2Icon.isSelected =
            view === binding.topic6ChildTitle2Icon && !binding.topic6ChildTitle2Icon.isSelected
        binding.topic7TitleIcon.isSelected =
            view === binding.topic7TitleIcon && !binding.topic7TitleIcon.isSelected
        binding.topic8TitleIcon.isSelected =
            view === binding.topic8TitleIcon && !binding.topic8TitleIcon.isSelected

        // Phase two reads the flags written above, so it must stay after them. Moving a visibility
        // line above the flag assignments would make it use the state from before the tap.
        binding.topic1ChildTitle.visibility =
            if (binding.topic1TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic1BottomView.visibility =
            if (binding.topic1TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic1ChildContent.visibility =
            if (binding.topic1TitleIcon.isSelected) View.VISIBLE else View.GONE

        // These rows show whenever topic 2 is open, whatever the state of its children, so that
        // all six sub-topic headers can be seen and tapped.
        binding.topic2BottomView.visibility =
            if (binding.topic2TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic2Child1Content.visibility =
            if (binding.topic2TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic2Child2Content.visibility =
            if (binding.topic2TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic2Child3Content.visibility =
            if (binding.topic2TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic2Child4Content.visibility =
            if (binding.topic2TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic2Child5Content.visibility =
            if (binding.topic2TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic2Child6Content.visibility =
            if (binding.topic2TitleIcon.isSelected) View.VISIBLE else View.GONE

        // A sub-topic's own answer follows only that child's flag. Because of the rule above, at
        // most one of these six is visible at a time.
        binding.topic2ChildTitle1Content.visibility =
            if (binding.topic2ChildTitle1Icon.isSelected) View.VISIBLE else View.GONE
        binding.topic2ChildTitle2Content.visibility =
            if (binding.topic2ChildTitle2Icon.isSelected) View.VISIBLE else View.GONE
        binding.topic2ChildTitle3Content.visibility =
            if (binding.topic2ChildTitle3Icon.isSelected) View.VISIBLE else View.GONE
        binding.topic2ChildTitle4Content.visibility =
            if (binding.topic2ChildTitle4Icon.isSelected) View.VISIBLE else View.GONE
        binding.topic2ChildTitle5Content.visibility =
            if (binding.topic2ChildTitle5Icon.isSelected) View.VISIBLE else View.GONE
        binding.topic2ChildTitle6Content.visibility =
            if (binding.topic2ChildTitle6Icon.isSelected) View.VISIBLE else View.GONE

        binding.topic3Desc1Oval.visibility =
            if (binding.topic3TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic3Desc1.visibility =
            if (binding.topic3TitleIcon.isSelected) View.VISIBLE else View.GONE

        binding.topic4Desc1Oval.visibility =
            if (binding.topic4TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic4Desc1.visibility =
            if (binding.topic4TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic4Desc2Oval.visibility =
            if (binding.topic4TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic4Desc2.visibility =
            if (binding.topic4TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic4Desc3Oval.visibility =
            if (binding.topic4TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic4Desc3.visibility =
            if (binding.topic4TitleIcon.isSelected) View.VISIBLE else View.GONE
        // This link row is hidden and shown together with the topic 4 descriptions.
        binding.linkToSamsungQa.visibility =
            if (binding.topic4TitleIcon.isSelected) View.VISIBLE else View.GONE

        binding.topic5Desc1Oval.visibility =
            if (binding.topic5TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic5Desc1.visibility =
            if (binding.topic5TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic5Desc2Oval.visibility =
            if (binding.topic5TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic5Desc2.visibility =
            if (binding.topic5TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic5Desc3Oval.visibility =
            if (binding.topic5TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic5Desc3.visibility =
            if (binding.topic5TitleIcon.isSelected) View.VISIBLE else View.GONE

        // Topic 6 mirrors topic 2. The child rows follow the parent flag, and each child's
        // description follows that child's flag.
        binding.topic6BottomView.visibility =
            if (binding.topic6TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic6Child1Content.visibility =
            if (binding.topic6TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic6Child2Content.visibility =
            if (binding.topic6TitleIcon.isSelected) View.VISIBLE else View.GONE

        binding.topic6ChildTitle1Desc1Oval.visibility =
            if (binding.topic6ChildTitle1Icon.isSelected) View.VISIBLE else View.GONE
        binding.topic6ChildTitle1Desc1.visibility =
            if (binding.topic6ChildTitle1Icon.isSelected) View.VISIBLE else View.GONE
        binding.topic6ChildTitle2Desc1Oval.visibility =
            if (binding.topic6ChildTitle2Icon.isSelected) View.VISIBLE else View.GONE
        binding.topic6ChildTitle2Desc1.visibility =
            if (binding.topic6ChildTitle2Icon.isSelected) View.VISIBLE else View.GONE

        binding.topic7Desc1Oval.visibility =
            if (binding.topic7TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic7Desc1.visibility =
            if (binding.topic7TitleIcon.isSelected) View.VISIBLE else View.GONE

        binding.topic8Desc1Oval.visibility =
            if (binding.topic8TitleIcon.isSelected) View.VISIBLE else View.GONE
        binding.topic8Desc1.visibility =
            if (binding.topic8TitleIcon.isSelected) View.VISIBLE else View.GONE
    }

    // Turns the "contact us" part of the text into a colored link that opens the feedback form.
    fun linkifyContactUs(textView: TextView) {
        // The whole current text is read back, so the layout text must already contain the
        // contact-us resource string.
        val completeString = textView.text.toString()
        val pieceString = getString(R.string.string_contact_us_no_translate)
        // Without a LinkMovementMethod, the TextView does not pass taps to the ClickableSpan added
        // below.
        textView.movementMethod = LinkMovementMethod()
        val ssb = SpannableStringBuilder()
        ssb.append(completeString)
        // One span is created for each call. onClick receives the TextView that was tapped, and
        // that view's identity is used to choose the analytics source.
        val topic1Clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The form URL is opened before any logging, and this happens for every view,
                // including ones that have no source below.
                val url = FeedbackUrlBuilder.buildFormUrl()
                ActivityNavigator.openUrl(this@TroubleshootActivity, url)
                // The source stays empty unless the widget is one of the seven views that onCreate
                // linkifies. An unmatched view opens the form but logs nothing.
                var eventSource = ""
                if (widget === binding.topic1Desc5) {
                    eventSource = "ts find"
                } else if (widget === binding.topic2ChildTitle1Desc4) {
                    eventSource = "ts connect sam"
                } else if (widget === binding.topic2ChildTitle2Desc3) {
                    eventSource = "ts connect lg"
                } else if (widget === binding.topic2ChildTitle4Desc3) {
                    eventSource = "ts connect fire"
                } else if (widget === binding.topic2ChildTitle3Desc2) {
                    eventSource = "ts connect roku"
                } else if (widget === binding.topic2ChildTitle5Desc3) {
                    eventSource = "ts connect vizio"
                } else if (widget === binding.topic2ChildTitle6Desc3) {
                    eventSource = "ts connect sony"
                }
                if (eventSource.isNotEmpty()) {
                    // The same bundle goes to both loggers. Note the argument order: the event
                    // name comes first for AnalyticsManager and second for EventLogger.
                    val bundle = BundleFactory.create(KeyValuePair("source", eventSource))
                    AnalyticsManager.logEvent("contact_us", bundle)
                    EventLogger.logEvent(bundle, "contact_us")
                }
            }
        }
        // The span covers only the first occurrence of the phrase. If the phrase is missing,
        // indexOf returns -1 and setSpan throws an IndexOutOfBoundsException. With
        // INCLUSIVE_EXCLUSIVE, text inserted at the start of the range joins the span, and text
        // inserted at the end does not.
        ssb.setSpan(
            topic1Clickable,
            completeString.indexOf(pieceString),
            completeString.indexOf(pieceString) + pieceString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The color span uses the same range, so the link text is drawn in the color_ff_0a84ff
        // color.
        ssb.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_ff_0a84ff, null)),
            completeString.indexOf(pieceString),
            completeString.indexOf(pieceString) + pieceString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The spannable replaces the plain text. Calling this again would read that styled text
        // back as a plain string.
        textView.text = ssb
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The four transition animations are set before super.onCreate runs.
        setPendingTransition(
            R.anim.slide_in_enter_right,
            R.anim.slide_in_exit_right,
            R.anim.slide_out_enter_right,
            R.anim.slide_out_exit_right
        )
        super.onCreate(savedInstanceState)

        // With decor fitting turned off, the layout draws behind the status and navigation bars.
        // This is why both bar colors are made transparent and why the title margin and the
        // content padding below are applied by hand.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = resources.getColor(R.color.transparent, null)
        window.navigationBarColor = resources.getColor(R.color.transparent, null)

        // The title view is pushed down by `AppSettings.statusBarHeight`. The content gets bottom
        // padding of `AppSettings.navigationBarHeight` plus 20dp, so the last item can scroll clear of the
        // navigation bar area.
        if (binding.titleView != null) {
            // The cast assumes that titleView sits directly inside a ConstraintLayout. If it had
            // another parent, the cast would throw a ClassCastException.
            val layoutParams1 = binding.titleView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams1.topMargin = AppSettings.statusBarHeight
            binding.titleView.layoutParams = layoutParams1
            // getDimension returns pixels as a float, and toInt drops the fraction. For example, a
            // navigation bar height of 126 px plus 20dp at density 3.0 (60 px) gives 186 px of
            // bottom padding.
            binding.nestedContent.setPadding(
                0,
                0,
                0,
                AppSettings.navigationBarHeight + resources.getDimension(R.dimen.dp_20).toInt()
            )
        }

        // Listener wiring follows. Each header, child header and link gets a separate listener
        // object, built from this activity and an integer argument.
        binding.titleView.leftImg
            .setOnClickListener(TroubleshootTopic2Listener(this, defaultPosition))

        binding.titleView.rightImg.setOnClickListener(
            com.smaato.sdk.nativead.view.OooO00o_2(
                this,
                9
            )
        )

        binding.troubleshootTutorialBoost.setOnClickListener(
            SecondaryClickDispatcher(
                this,
                7
            )
        )

        // Headers for topics 1 to 8 and for the sub-topics of topics 2 and 6 are wired here. They
        // are the same views whose open state toggleTopics manages.
        binding.topicTitle1.setOnClickListener(o00O0O_2(this, 8))
        binding.topicTitle2.setOnClickListener(
            TroubleshootTopic68Listener(
                this,
                defaultPosition
            )
        )
        binding.topic2ChildTitle1.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.OooO00o_2(this, 7)
        )
        binding.topic2ChildTitle2.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.OooO0O0_2(this, 6)
        )
        binding.topic2ChildTitle3.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.OooO0OO_2(this, 6)
        )
        binding.topic2ChildTitle4.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.OooO0Oo_2(this, 6)
        )
        binding.topic2ChildTitle4.setOnClickListener(
            ActionClickListener(
                this, 6
            )
        )

        binding.topic2ChildTitle5.setOnClickListener(
            ClickHandler2(
                this,
                4
            )
        )

        binding.topic2ChildTitle6.setOnClickListener(
            o00000_2(
                this,
                9
            )
        )
        binding.topicTitle3.setOnClickListener(com.smaato.sdk.interstitial.view.OooO0O0_2(this, 7))
        binding.topicTitle4.setOnClickListener(
            TroubleshootTopic67Listener(this, 1)
        )

        // The link row under topic 4 uses the same listener class as topicTitle2, but with 1
        // instead of defaultPosition.
        binding.linkToSamsungQa.setOnClickListener(
            TroubleshootTopic68Listener(
                this,
                1
            )
        )

        binding.topicTitle5.setOnClickListener(TroubleshootTopic2Listener(this, 1))
        binding.topicTitle6.setOnClickListener(
            TroubleshootTopic5Listener(this, defaultPosition)
        )
        binding.topic6ChildTitle1.setOnClickListener(
            TroubleshootTopic64Listener(this, defaultPosition)
        )
        binding.topic6ChildTitle2.setOnClickListener(
            TroubleshootTopic67Listener(this, defaultPosition)
        )
        binding.topicTitle7.setOnClickListener(
            TroubleshootTopic5Listener(this, 1)
        )
        binding.topicTitle8.setOnClickListener(TroubleshootTopic64Listener(this, 1))

        // These seven views are exactly the ones onClick compares against to pick an analytics
        // source. Any new contact-us text needs a matching branch there, or its taps will not be
        // logged.
        linkifyContactUs(binding.topic1Desc5)
        linkifyContactUs(binding.topic2ChildTitle1Desc4)
        linkifyContactUs(binding.topic2ChildTitle2Desc3)
        linkifyContactUs(binding.topic2ChildTitle3Desc2)
        linkifyContactUs(binding.topic2ChildTitle4Desc3)
        linkifyContactUs(binding.topic2ChildTitle5Desc3)
        linkifyContactUs(binding.topic2ChildTitle6Desc3)
    }
}

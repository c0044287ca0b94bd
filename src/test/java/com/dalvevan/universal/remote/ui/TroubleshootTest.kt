package com.dalvevan.universal.remote.ui

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import app.consent.FeedbackUrlBuilder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The troubleshooting screen: a topic opens and closes its answer, its contact link opens the feedback form. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class TroubleshootTest {
    @Test
    fun topicsToggleTheirAnswersAndTheContactLinkOpensTheFeedbackForm() {
        val screen = Robolectric.buildActivity(TroubleshootActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val b = screen.binding
        b.topicTitle1.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(b.topic1ChildContent.isShown && b.topic1ChildContent.height > 0)

        val text = b.topic1Desc5.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(b.topic1Desc5)
        assertEquals(FeedbackUrlBuilder.buildFormUrl(), shadowOf(screen).nextStartedActivity.dataString)

        b.topicTitle1.performClick()
        assertEquals(View.GONE, b.topic1ChildContent.visibility)
    }
}

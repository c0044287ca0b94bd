package com.dalvevan.universal.remote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dalvevan.universal.remote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The connect troubleshooting screen leads to the ADB help, whose steps mark what to tap. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTroubleshootTest {

    @Test
    public void adbHelpLinkOpensTheHelpAndBackCloses() {
        ConnectTroubleshootActivity screen = Robolectric.buildActivity(ConnectTroubleshootActivity.class).setup().get();
        screen.findViewById(R.id.connect_notice_adb_help).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ADBHelpActivity.class.getName(), next.getComponent().getClassName());

        screen.findViewById(R.id.iv_left).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void helpStepsColourTheirFocusAndUnderstandCloses() {
        ADBHelpActivity help = Robolectric.buildActivity(ADBHelpActivity.class).setup().get();
        Spanned step = (Spanned) ((TextView) help.findViewById(R.id.tv_help_1)).getText();
        ForegroundColorSpan[] spans = step.getSpans(0, step.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        String focus = help.getString(R.string.string_help_1_focus);
        assertEquals(focus, step.subSequence(step.getSpanStart(spans[0]), step.getSpanEnd(spans[0])).toString());

        help.findViewById(R.id.tv_understand).performClick();
        assertTrue(help.isFinishing());
    }
}

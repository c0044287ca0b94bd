package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.consent.RateUtils;
import com.dalvevan.universal.remote.databinding.LayoutDialogRateUsBinding;
import com.dalvevan.universal.remote.ui.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** The dialogs' own handlers: the rating dialog's star pulses and the text dialog's keyboard on focus. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DialogHandlersTest {
    private MainActivity main;

    @Before
    public void openMainScreen() {
        ShadowChoreographer.setPaused(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void rateDialogLightsTheThirdStarAndSettlesItBack() {
        RateUtils.INSTANCE.showCustomRateDialog(main, "TRIGGER_PLACE_SETTING");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RateUsDialog dialog = (RateUsDialog) main.getSupportFragmentManager().findFragmentByTag("rateUsDialog");
        LayoutDialogRateUsBinding binding = dialog.getBinding();
        // The third star lights 800 ms after the dialog opens, grows to 1.2 in 200 ms and settles back in 200 ms.
        float largest = 0f;
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            largest = Math.max(largest, binding.ivStar3.getScaleX());
        }

        assertEquals(1.2f, largest, 0.01f);
        assertTrue(binding.ivStar3.isShown());
        assertTrue(binding.ivStar3.getWidth() > 0 && binding.ivStar3.getHeight() > 0);
        assertTrue(binding.ivStar3.isSelected());
        assertEquals(1.0f, binding.ivStar3.getScaleX(), 0.001f);
    }

    @Test
    public void textDialogRaisesTheKeyboardWhenItsFieldHasFocus() {
        UniversalNotifyDialog dialog = new UniversalNotifyDialog();
        dialog.mode = 3;
        dialog.show(main.getSupportFragmentManager(), "Input_Dialog");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        EditText input = dialog.getBinding().universalDialogInput;
        // The window lays the dialog out on the frames that follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(View.VISIBLE, input.getVisibility());
        assertTrue(input.getWidth() > 0 && input.getHeight() > 0);
        // The field takes the focus as the dialog opens, and its listener asks for the keyboard.
        assertTrue(input.hasFocus());
        assertEquals(5, dialog.getDialog().getWindow().getAttributes().softInputMode);
    }
}

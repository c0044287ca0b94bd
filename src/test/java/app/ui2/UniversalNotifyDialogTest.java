package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pair dialog hands the typed code to its listener with OK, then closes. */
@RunWith(RobolectricTestRunner.class)
public class UniversalNotifyDialogTest {

    @Test
    public void pairDialogHandsTheTypedCodeToItsListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UniversalNotifyDialog dialog = new UniversalNotifyDialog();
        dialog.mode = 2;
        List<Object> got = new ArrayList<>();
        dialog.pairListener = (command, code) -> {
            got.add(command);
            got.add(code);
            return kotlin.Unit.INSTANCE;
        };
        dialog.show(activity.getSupportFragmentManager(), "Pair_Dialog");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getBinding().universalDialogInput.setText("4821");
        dialog.getBinding().universalDialogBtnPositive.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(UniversalNotifyDialog.CommandType.OK, "4821"), got);
        assertFalse(dialog.isAdded());
    }
}

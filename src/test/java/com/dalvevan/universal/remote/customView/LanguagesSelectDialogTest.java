package com.dalvevan.universal.remote.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.universal.remote.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.settings.bootstrap.AppSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The language picker lists the app's languages from the current one, checks it, and hands a
 * tapped language's name to its listener before closing.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguagesSelectDialogTest {

    @Test
    public void listsLanguagesChecksCurrentAndReportsTheTappedOne() {
        AppSettings.INSTANCE.setCurrentLocale(Locale.FRENCH);
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            LanguagesSelectDialog dialog = new LanguagesSelectDialog();
            List<String> picked = new ArrayList<>();
            dialog.setSelectionListener((changed, name) -> {
                picked.add(name);
                return kotlin.Unit.INSTANCE;
            });
            dialog.show(activity.getSupportFragmentManager(), "languages");
            shadowOf(Looper.getMainLooper()).idle();

            RecyclerView list = dialog.getBinding().rvLanguages;
            assertEquals(AppSettings.INSTANCE.getLanguageNames().size(), list.getAdapter().getItemCount());

            // The list opens scrolled to the current language, the only one checked.
            View french = list.getChildAt(0);
            View japanese = list.getChildAt(1);
            assertEquals("Français", ((TextView) french.findViewById(R.id.tv_input_name)).getText().toString());
            assertEquals(View.VISIBLE, french.findViewById(R.id.iv_check).getVisibility());
            assertEquals(View.GONE, japanese.findViewById(R.id.iv_check).getVisibility());

            japanese.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("日本語"), picked);
            assertFalse(dialog.isAdded());
        } finally {
            AppSettings.INSTANCE.setCurrentLocale(Locale.ENGLISH);
        }
    }
}

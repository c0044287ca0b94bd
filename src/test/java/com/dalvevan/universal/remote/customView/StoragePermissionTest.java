package com.dalvevan.universal.remote.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.dalvevan.universal.remote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The storage notice's "go to settings" leads, through AndroidPermission, to this app's settings page. */
@RunWith(RobolectricTestRunner.class)
public class StoragePermissionTest {

    @Test
    public void goSettingsOpensThisAppsDetailsPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NoStoragePermissionView view = new NoStoragePermissionView(host, null);
        view.findViewById(R.id.tv_go_settings).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AndroidPermission.class.getName(), started.getComponent().getClassName());

        AndroidPermission permission = Robolectric.buildActivity(AndroidPermission.class, started).create().get();
        Intent settings = shadowOf(permission).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + host.getPackageName(), settings.getData().toString());
        assertTrue(permission.isFinishing());
    }
}

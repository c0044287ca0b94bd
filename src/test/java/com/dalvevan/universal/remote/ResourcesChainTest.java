package com.dalvevan.universal.remote;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesChainTest {
    @Test
    public void appManifestAndResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.dalvevan.universal.remote", context.getPackageName());
        assertEquals("Universal Remote", context.getString(R.string.app_name));
    }
}

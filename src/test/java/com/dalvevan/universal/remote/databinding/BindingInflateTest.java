package com.dalvevan.universal.remote.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.dalvevan.universal.remote.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import binding.TextSource;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    /** Every binding class in the build inflates its layout, and each view it binds is found. */
    @Test
    public void everyBindingInflatesItsLayoutWithAllViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_UniversalRemote));
        List<String> checked = new ArrayList<>();
        for (String pkg : new String[] {"com.dalvevan.universal.remote.databinding", "remote.common.databinding"}) {
            List<String> names = new ArrayList<>();
            for (URL url : Collections.list(getClass().getClassLoader().getResources(pkg.replace('.', '/')))) {
                names.addAll(Arrays.asList(new File(url.toURI()).list()));
            }
            for (String name : names) {
                if (!name.endsWith("Binding.class")) {
                    continue;
                }
                Class<?> type = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
                TextSource binding = (TextSource) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(type.getSimpleName(), binding.getRoot());
                for (Field field : type.getFields()) {
                    if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                        View view = (View) field.get(binding);
                        assertNotNull(type.getSimpleName() + "." + field.getName(), view);
                        assertTrue(type.getSimpleName() + "." + field.getName(), view == binding.getRoot()
                                || view.getRootView() == binding.getRoot().getRootView());
                    }
                }
                checked.add(type.getSimpleName());
            }
        }
        assertTrue("bindings checked: " + checked, checked.size() >= 50);
    }
}

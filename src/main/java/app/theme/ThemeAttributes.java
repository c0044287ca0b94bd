package app.theme;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

/** Theme attribute lookups, handed on to Material's. */
public final class ThemeAttributes {
    private ThemeAttributes() {
    }

    /** The theme's boolean for the attribute, or defaultValue when the theme does not set it. */
    public static boolean resolveBoolean(Context context, int attribute, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attribute, defaultValue);
    }
}

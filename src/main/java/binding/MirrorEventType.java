package binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Lookups that the binding classes use to find their views under a layout's root.
 */
public final class MirrorEventType {
    private MirrorEventType() {
    }

    /**
     * The first view with the id among the root's descendants (the root itself excluded), or null.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(@IdRes int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }

    @Nullable
    public static <T extends View> T findChildView(@IdRes int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    @Nullable
    public static <T extends View> T findView(@IdRes int id, View rootView) {
        return findChildViewById(id, rootView);
    }
}

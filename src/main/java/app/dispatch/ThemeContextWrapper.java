/*
 * A ContextWrapper with no base context; its static check reads the context's resources only when
 * the context is neither this wrapper nor backed by TintResources.
 */
package app.dispatch;

import android.content.ContextWrapper;

import androidx.annotation.NonNull;

public final class ThemeContextWrapper extends ContextWrapper {
    public static final Object emptyHolder = null;

    public static void ensureNotWrapped(@NonNull android.content.Context context) {
        final boolean needsWrap = !(context instanceof ThemeContextWrapper)
                && !(context.getResources() instanceof TintResources);
        if (needsWrap) {
            context.getResources();
        }
    }

    protected ThemeContextWrapper() {
        super(null);
    }
}

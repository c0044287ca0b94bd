/*
 * Wraps a styled-attribute TypedArray and resolves colors, drawables and fonts through
 * context-aware helpers when an attribute holds a resource reference, otherwise falling back to
 * the array's own lookup. obtain creates the array, and callers must call recycle when done; after
 * that the wrapper must not be read, because a recycled TypedArray may be handed out again.
 */
package app.dispatch;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;
import drawable.DrawableHelper;
import color.appearance.FontManager;

public final class TypedArrayWrapper {
    public final TypedArray typedArray;
    public final android.content.Context context;
    /**
     * Created by getFont on first use and reused afterwards, so each font lookup does not allocate
     * a new TypedValue.
     */
    public TypedValue tmpValue;

    public TypedArrayWrapper(android.content.Context context, TypedArray array) {
        this.context = context;
        this.typedArray = array;
    }

    public static TypedArrayWrapper obtain(android.content.Context context, android.util.AttributeSet set, int[] attrs, int defStyleAttr) {
        // Passes 0 as the default style resource, so only the attribute set and defStyleAttr
        // supply values.
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    public final ColorStateList getColorStateList(int index) {
        final TypedArray array = typedArray;
        if (array.hasValue(index)) {
            // A resource id of 0 means the value is inline, such as a literal color, and it is
            // then read straight from the array.
            final int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                final ColorStateList cached = ContextCompat.getColorStateList(context, resourceId);
                if (cached != null) {
                    return cached;
                }
            }
        }
        // Also reached when ContextCompat returns null for the referenced resource.
        return array.getColorStateList(index);
    }

    @Nullable
    public final Drawable getDrawable(int index) {
        final TypedArray array = typedArray;
        if (array.hasValue(index)) {
            final int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                return DrawableHelper.getDrawable(context, resourceId);
            }
        }
        return array.getDrawable(index);
    }

    @Nullable
    public final Drawable getCachedDrawable(int index) {
        if (typedArray.hasValue(index)) {
            final int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                final AnalyticsLogger manager = AnalyticsLogger.get();
                final Drawable drawable;
                // Holds the lock on the logger instance while its resourceManager loads the
                // drawable.
                synchronized (manager) {
                    drawable = manager.resourceManager.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        // Unlike getDrawable, returns null for an inline value or a missing attribute instead of
        // asking the array.
        return null;
    }

    @Nullable
    public final Typeface getFont(int index, int style, @Nullable FontResources.FontCallback callback) {
        // getResourceId yields 0 when the attribute is missing or is not a reference, and the
        // method then returns null.
        final int resourceId = typedArray.getResourceId(index, 0);
        if (resourceId != 0) {
            if (tmpValue == null) {
                tmpValue = new TypedValue();
            }
            final TypedValue value = tmpValue;
            // A restricted context gets null rather than a loaded font.
            if (!context.isRestricted()) {
                return FontManager.loadFont(context, resourceId, value, style, callback, true, false);
            }
        }
        return null;
    }

    public final void recycle() {
        typedArray.recycle();
    }
}

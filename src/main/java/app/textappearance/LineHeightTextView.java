/*
 * Text view that, whenever a text appearance is applied, also takes its line height from that
 * appearance. setTextAppearance reads the appearance's styled attributes and asks resolveDimension
 * for the first usable size, following theme references. It applies that size with setLineHeight
 * when a theme switch allows.
 */
package app.textappearance;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalvevan.universal.remote.R;

import app.styleable.StyleableArrays;
import app.theme.ThemeAttributes;

public final class LineHeightTextView extends AppCompatTextView {


    // Returns the first non-negative dimension among the given attributes, following theme attribute references.
    public static int resolveDimension(@NonNull Context context, @NonNull TypedArray typedArray, @NonNull int... attributes) {
        // -1 means nothing found yet; the loop stops at the first attribute yielding a size of 0
        // or more, so argument order sets priority. Example: 1 unset gives -1, then 2 set to a
        // dimension gives its pixel size.
        int resolvedDimension = -1;
        for (int i = 0; i < attributes.length && resolvedDimension < 0; i++) {
            int attribute = attributes[i];
            TypedValue value = new TypedValue();
            // A theme reference is resolved against the context theme before the size is read, and
            // the temporary array is recycled right after.
            if (typedArray.getValue(attribute, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray resolvedTypedArray = context.getTheme().obtainStyledAttributes(new int[]{value.data});
                resolvedDimension = resolvedTypedArray.getDimensionPixelSize(0, -1);
                resolvedTypedArray.recycle();
            } else {
                resolvedDimension = typedArray.getDimensionPixelSize(attribute, -1);
            }
        }
        return resolvedDimension;
    }


    @Override
    public final void setTextAppearance(@NonNull Context context, int i) {
        super.setTextAppearance(context, i);
        // Line height is applied only when this theme flag is on, and it counts as on when the
        // theme does not define it.
        if (ThemeAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(i, StyleableArrays.TEXT_APPEARANCE);
            // Tries styleable indices 1 then 2, resolving references with the view's own context
            // rather than the context passed in.
            int resolveDimension = resolveDimension(getContext(), obtainStyledAttributes, 1, 2);
            obtainStyledAttributes.recycle();
            // A negative result means neither attribute gave a size, so the current line height is
            // kept.
            if (resolveDimension >= 0) {
                setLineHeight(resolveDimension);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}

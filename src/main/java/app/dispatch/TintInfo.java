/*
 * Holds a tint color list and a blend mode, each paired with a flag that records whether it was
 * set.
 */
package app.dispatch;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class TintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintList;
    public boolean hasTintMode;
}

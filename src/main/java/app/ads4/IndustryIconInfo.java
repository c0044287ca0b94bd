/*
 * Describes an ImageView as an industry icon: a weak reference to the view, its class name, type
 * OTHER and a fixed description.
 */
package app.ads4;

import android.widget.ImageView;

public final class IndustryIconInfo
{
    public final WeakViewRef viewRef;
    public final String viewClassName;
    public final IconType iconType;
    public final String description;
    
    public IndustryIconInfo(final ImageView referent) {
        final IconType other = IconType.OTHER;
        this.viewRef = new WeakViewRef(referent);
        // getCanonicalName returns null for anonymous or local classes.
        this.viewClassName = referent.getClass().getCanonicalName();
        this.iconType = other;
        this.description = "Industry Icon";
    }
}

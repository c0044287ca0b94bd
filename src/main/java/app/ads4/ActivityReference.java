/*
 * Holds a CBImpressionActivity through a WeakReference, so this holder alone does not keep the
 * activity from being garbage collected, and activityRef.get() can return null.
 */
package app.ads4;

import com.chartboost.sdk.view.CBImpressionActivity;

import java.lang.ref.WeakReference;

public final class ActivityReference {
    public final WeakReference<CBImpressionActivity> activityRef;

    public ActivityReference(CBImpressionActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}

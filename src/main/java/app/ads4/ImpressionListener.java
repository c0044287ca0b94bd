/*
 * Impression lifecycle callbacks: start, errors, the hosting activity's creation and start, shown,
 * clicked, pause and resume.
 */
package app.ads4;

import com.chartboost.sdk.internal.Model.CBError;
import com.chartboost.sdk.view.CBImpressionActivity;

public interface ImpressionListener {
    public abstract void onImpressionStart();

    public abstract void onError(CBError.OooO0O0_2 error);

    public abstract void onActivityCreated(CBImpressionActivity activity);

    public abstract void onActivityStarted();

    public abstract void onShown();

    public abstract void onClicked();

    public abstract void onPause();

    public abstract void onResume();
}

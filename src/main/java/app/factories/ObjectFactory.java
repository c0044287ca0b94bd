package app.factories;

import app.compose.runtime.AdUtils;

import android.os.HandlerThread;

import com.dalvevan.universal.remote.ui.GridItemFragment;
import com.dalvevan.universal.remote.ui.OnboardingActivity;
import com.dalvevan.universal.remote.ui.OnboardingActivity.ViewModelFactory;

import kotlin.jvm.functions.Function0;

/**
 * Case 0 always yields null. Case 1 builds a HandlerThread, case 2 a banner refresh result, and
 * every other index a new ViewModelFactory.
 */
public final class ObjectFactory implements Function0 {
    private final int caseIndex;

    public ObjectFactory(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        Object ads;
        switch (caseIndex) {
            case 0:
                AdUtils adUtils = RangeSnapshot.current;
                ads = null;
                break;
            case 1:
                // The thread comes back unstarted, so callers must call start() before using its
                // Looper.
                ads = new HandlerThread("AndroidClient.Pairing");
                break;
            case 2:
                ads = GridItemFragment.BannerViewHolder.onAdRefresh();
                break;
            default:
                int pageIndex = OnboardingActivity.pageIndex;
                ads = new ViewModelFactory();
                break;
        }
        return ads;
    }
}

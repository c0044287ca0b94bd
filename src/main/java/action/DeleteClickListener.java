/*
 * Groups three zero-argument actions chosen by a constructor-set selector: returning the
 * dependency container singleton, building a Handler on the mirror manager's background thread,
 * and starting an ad load.
 */
package action;

import android.os.Handler;

import app.ads.AdLoader2;
import app.ads4.DependencyContainer;
import app.ads4.DependencyContainerKt;
import com.dalvevan.m3u8mirror.M3U8MirrorManager;
import com.dalvevan.universal.remote.ui.MediaBrowseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import runtime.RuntimeHolder;

public final class DeleteClickListener implements Function0 {
    public final int selector;

    public DeleteClickListener(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // Reading the field forces the holder's class initialization.
                RuntimeHolder runtimeHolder = DependencyContainerKt.runtimeHolder;
                return DependencyContainer.INSTANCE;
            case 1:
                M3U8MirrorManager m3U8MirrorManager = M3U8MirrorManager.INSTANCE;
                // Each call makes a new Handler bound to that thread's looper, so work posted to
                // it runs on that thread rather than on the caller's.
                return new Handler(M3U8MirrorManager.handlerThread.getLooper());
            default:
                // The value read here is discarded before the load starts.
                boolean isShown = MediaBrowseActivity.isShown;
                AdLoader2.load();
                return Unit.INSTANCE;
        }
    }
}

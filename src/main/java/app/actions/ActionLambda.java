/*
 * Runs one of six no-argument actions chosen by caseIndex against a single target object. The
 * actions are: pack an int pair into a PackedOffset, clear a fragment's dialog flag, stop a banner
 * animation, schedule a mini-player refresh, open home or the remote centre from the mirror
 * screen, or run an HTTP task. Each branch casts the target to the type it needs, so callers must
 * pair the index with a matching target.
 */
package app.actions;

import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.universal.remote.databinding.ActivityIrRemoteBinding;
import com.dalvevan.universal.remote.databinding.ActivityMediaBrowseBinding;
import com.dalvevan.universal.remote.ui.IRRemoteActivity;
import com.dalvevan.universal.remote.ui.MediaBrowseActivity;
import com.dalvevan.universal.remote.ui.MirrorActivity;
import com.dalvevan.universal.remote.ui.RemoteFragment;

import kotlin.jvm.functions.Function0;

import app.ads4.HttpTask;
import app.consent.UiUtils;
import geometry.IntPair;
import geometry.PackedOffset;
import kotlin.Unit;

public final class ActionLambda implements Function0 {
    private final Object target;
    /**
     * Any value other than 0 to 4 falls to the default branch and runs the target as an HttpTask.
     */
    private final int caseIndex;

    public ActionLambda(Object object, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = object;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (caseIndex) {
            case 0 -> {
                IntPair pair = (IntPair) target;
                // First value goes into the high 32 bits, second into the low 32 bits.
                long packed = (long) pair.first << 32 | pair.second & 0xFFFFFFFFL;
                return new PackedOffset(packed);
            }
            case 1 -> {
                ((RemoteFragment) target).setInputSelectDialogShown(false);
                return Unit.INSTANCE;
            }
            case 2 -> {
                LoadingAnimationWrapper banner = ((ActivityIrRemoteBinding) ((IRRemoteActivity) target).getBinding())
                        .bannerWrapper;
                banner.stopAnimation();
                return Unit.INSTANCE;
            }
            case 3 -> {
                ActivityMediaBrowseBinding binding = (ActivityMediaBrowseBinding) ((MediaBrowseActivity) target).getBinding();
                binding.browseMediaMiniPlayer.scheduleRefresh();
                return Unit.INSTANCE;
            }
            case 4 -> {
                MirrorActivity activity = (MirrorActivity) target;
                // After home or the remote centre opens, the mirror screen leaves.
                UiUtils.INSTANCE.openHomeOrRemoteCenter(activity, () -> {
                    MirrorActivity.getOnBackPressedCallback(activity);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
            default -> {
                ((HttpTask) target).run();
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Handles the Boolean result of a permission request for MirrorActivity. A grant turns mirror
 * audio on through ConnectionViewModel.Companion. A denial, unless a prompt is already pending,
 * creates one UniversalNotifyDialog stored on the activity, marks the activity pending, logs
 * no_record_audio_display, and shows the dialog under the tag Need_AuthAudioPermission_Dialog.
 */
package app.ui.callbacks;

import android.os.Bundle;

import com.dalvevan.universal.remote.ui.MirrorActivity;

import app.actions.ActivityFunction0;
import app.eventlog.EventLogger;
import kotlin.jvm.functions.Function1;
import app.ui2.UniversalNotifyDialog;
import kotlin.Unit;
import remote.market.analytics.AnalyticsManager;
import remote.viewmodel.ConnectionViewModel;

public final class MirrorAudioPermissionHandler implements Function1 {
    public final MirrorActivity activity;

    public MirrorAudioPermissionHandler(MirrorActivity mirrorActivity) {
        this.activity = mirrorActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        MirrorActivity mirrorActivity = this.activity;
        // The argument is cast to Boolean and unboxed, so a null result throws
        // NullPointerException.
        if (((Boolean) obj).booleanValue()) {
            int i = MirrorActivity.defaultMode;
            mirrorActivity.getViewModel().getClass();
            ConnectionViewModel.Companion.setMirrorAudioEnabled(true);
        } else if (!mirrorActivity.isPending()) {
            UniversalNotifyDialog notifyDialog = mirrorActivity.getMirrorMonitor();
            // The prompt goes ahead only when no stored dialog is showing and the activity is
            // neither destroyed nor finishing; a null stored dialog counts as not showing.
            if ((notifyDialog != null ? !Boolean.TRUE.equals(notifyDialog.isShowing()) : true) && !mirrorActivity.isDestroyed() && !mirrorActivity.isFinishing()) {
                // When the fragment manager has already saved its state, the whole prompt is
                // skipped, so pending stays unset and nothing is logged.
                if (!mirrorActivity.getSupportFragmentManager().isStateSaved()) {
                    // The dialog is built once and kept on the activity; requestType 11 and both
                    // actions are set only at creation, so later denials reuse the same instance.
                    if (mirrorActivity.getMirrorMonitor() == null) {
                        UniversalNotifyDialog notifyDialog2 = new UniversalNotifyDialog();
                        mirrorActivity.setMirrorMonitor(notifyDialog2);
                        notifyDialog2.requestType = 11;
                        notifyDialog2.positiveAction = new PermissionResultHandler(mirrorActivity, 1);
                        notifyDialog2.negativeAction = new ActivityFunction0(mirrorActivity, 7);
                    }
                    // With pending set, later denials fail the isPending check and do nothing
                    // until it is cleared.
                    mirrorActivity.setPending(true);
                    Bundle bundle = new Bundle();
                    AnalyticsManager.INSTANCE.logEvent("no_record_audio_display", bundle);
                    EventLogger.INSTANCE.logEvent(bundle, "no_record_audio_display");
                    UniversalNotifyDialog notifyDialog3 = mirrorActivity.getMirrorMonitor();
                    if (notifyDialog3 != null) {
                        notifyDialog3.show(mirrorActivity.getSupportFragmentManager(), "Need_AuthAudioPermission_Dialog");
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}

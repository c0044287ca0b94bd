/*
 * Runs one of two no-argument actions chosen by kind. Kind 0 passes a ContentReference's content,
 * locals and parameter to Ooooo00 on the context object. Any other kind checks whether the
 * activity may draw overlays and reports the outcome to MirrorManager as a custom event. If the
 * check fails it also turns off the system alert in the start parameters. It then requests
 * projection permission if the manager is still preparing.
 */
package app.compose.runtime;

import android.provider.Settings;

import kotlin.jvm.functions.Function0;

import app.capture.CaptureState;
import app.capture.MirrorManager;
import app.capture.MirrorStartParams;
import kotlin.Unit;

public final class OverlayPermissionCheck implements Function0 {
    private final int kind;
    private final Object context;
    private final Object state;

    public OverlayPermissionCheck(int caseIndex, Object context, Object state) {
        this.kind = caseIndex;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Object context = this.context;
        Object state = this.state;
        switch (kind) {
            case 0 -> {
                ContentReference node = (ContentReference) state;
                ContentBlock<Object> key = node.content;
                ((androidx.compose.runtime.OooO0O0_2) context).Ooooo00(key, node.locals, node.parameter);
                return Unit.INSTANCE;
            }
            default -> {
                // The activity that asked for the overlay permission.
                androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) context;
                // Settings.canDrawOverlays is the platform check for permission to draw over other
                // apps.
                boolean granted = Settings.canDrawOverlays(activity);
                MirrorManager manager = MirrorManager.INSTANCE;
                if (!granted) {
                    // The event value is 1 when the overlay check fails and -1 when it passes. The
                    // start parameters change only in the failing case, so a passing check leaves
                    // them as they were.
                    manager.dispatchCustomEvent("EVENT_SYSTEM_OVERLAY_PERMISSION", 1);
                    MirrorStartParams params = (MirrorStartParams) state;
                    params.setEnableSystemAlert(false);
                } else {
                    manager.dispatchCustomEvent("EVENT_SYSTEM_OVERLAY_PERMISSION", -1);
                }

                // The projection request follows either branch, but only while the manager's state
                // is PREPARING; in any other state the action ends after the event.
                if (CaptureState.PREPARING == manager.getState()) {
                    manager.requestProjectionPermission(activity);
                }

                return Unit.INSTANCE;
            }
        }
    }
}

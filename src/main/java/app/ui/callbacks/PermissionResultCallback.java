/*
 * Adapts an ActivityResultCallback<Boolean> to a Kotlin Function1, forwarding each result
 * unchanged to the stored callback. Whatever value variant holds, the result reaches the same
 * callback.
 */
package app.ui.callbacks;

import androidx.activity.result.ActivityResultCallback;

import com.dalvevan.universal.remote.ui.MediaBrowseActivity;
import com.dalvevan.universal.remote.ui.MirrorActivity;

import kotlin.jvm.functions.Function1;

public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final int variant;
    public final Function1 callback;

    public PermissionResultCallback(Function1 resultCallback, int i) {
        this.variant = i;
        this.callback = resultCallback;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        int i = this.variant;
        Object obj2 = this.callback;
        // A null result throws NullPointerException here, before the callback runs.
        granted.getClass();
        switch (i) {
            case 0:
                ((Function1) obj2).invoke(granted);
                return;
            default:
                ((Function1) obj2).invoke(granted);
                return;
        }
    }
}

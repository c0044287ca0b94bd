/*
 * Handles focus changes for one of two targets, chosen by kind. For a dialog target, it raises the
 * keyboard when the view gains focus. For a popup target, it records the focus state, refreshes it
 * and collapses the popup when focus is lost.
 */
package app.ui2;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import popup.PopupStateHolder;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    public FocusChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // kind selects the target type: 0 means UniversalNotifyDialog, any other value means
        // PopupStateHolder. A mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                Object obj = target;
                // Losing focus does nothing for the dialog target.
                if (z) {
                    Dialog dialog = ((UniversalNotifyDialog) obj).getDialog();
                    // If the dialog or its window is missing, the change is ignored and nothing
                    // else runs.
                    if (dialog != null) {
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // A value of 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, so the soft
                            // keyboard is shown while the window has focus.
                            window.setSoftInputMode(5);
                            break;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                break;
            default:
                PopupStateHolder popupStateHolder = (PopupStateHolder) target;
                // The focus flag is stored before refreshFocus runs, so the refresh sees the new
                // state.
                popupStateHolder.focused = z;
                popupStateHolder.refreshFocus();
                if (!z) {
                    // Both the setter and the expanded field are set to false, so the popup
                    // collapses on every loss of focus. Gaining focus does not expand it.
                    popupStateHolder.setExpanded(false);
                    popupStateHolder.expanded = false;
                    break;
                }
                break;
        }
    }
}

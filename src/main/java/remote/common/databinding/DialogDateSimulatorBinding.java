/*
 * Gives typed access to the save button and date field of the dialog_date_simulator layout. Either
 * inflate overload inflates that layout and hands its root to bind. bind finds each required child
 * by id and builds the binding, or throws if one is absent.
 */
package remote.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;

import binding.TextSource;
import binding.MirrorEventType;

public final class DialogDateSimulatorBinding implements TextSource {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSaveTime;

    @NonNull
    public final EditText etDate;

    private DialogDateSimulatorBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSaveTime,
            @NonNull EditText etDate) {
        this.rootView = rootView;
        this.btnSaveTime = btnSaveTime;
        this.etDate = etDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDateSimulatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDateSimulatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout's own root instead of the parent, which
        // bind needs, while a non-null parent still supplies layout params; attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_date_simulator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDateSimulatorBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported
        int id;
        // Each lookup sets id before searching, so breaking out of this block leaves id naming the
        // first view not found, and later views are not searched.
        missingId: {
            id = R.id.btn_save_time;
            Button btnSaveTime = (Button) MirrorEventType.findChildViewById(id, rootView);
            if (btnSaveTime == null) {
                break missingId;
            }

            id = R.id.et_date;
            EditText etDate = (EditText) MirrorEventType.findChildViewById(id, rootView);
            if (etDate == null) {
                break missingId;
            }

            // The root itself is cast, so a layout whose root is not a ConstraintLayout fails here
            // with ClassCastException.
            return new DialogDateSimulatorBinding((ConstraintLayout) rootView, btnSaveTime, etDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the list and to the clear, close and title text views of the dialog_events
 * layout. The inflate overloads inflate the layout and pass its root to bind. bind resolves the
 * four children in a fixed order and either returns a binding holding them or throws naming the
 * first one absent.
 */
package remote.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.universal.remote.R;

import binding.TextSource;
import binding.MirrorEventType;

public final class DialogEventsBinding implements TextSource {
    /**
     * Kept private and exposed only through getRoot, unlike the child views, which are public
     * final fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvTitle;

    private DialogEventsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList,
            @NonNull TextView tvClear, @NonNull TextView tvClose, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.tvClear = tvClear;
        this.tvClose = tvClose;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEventsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With false, inflate returns the inflated root rather than the parent, as bind requires;
        // a given parent only supplies layout params until addView attaches the root.
        View root = inflater.inflate(R.layout.dialog_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEventsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported
        int id;
        // Lookups run in the order rv_list, tv_clear, tv_close, tv_title, and id is set before
        // each; if tv_clear and tv_title were both missing, the break after tv_clear leaves id at
        // tv_clear, so the exception names it and tv_close and tv_title are never searched.
        missingId: {
            id = R.id.rv_list;
            RecyclerView rvList = (RecyclerView) MirrorEventType.findChildViewById(id, rootView);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            TextView tvClear = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView tvClose = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogEventsBinding((ConstraintLayout) rootView, rvList, tvClear, tvClose, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

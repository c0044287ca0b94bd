/*
 * Gives typed access to the container, parameter list, event id and time views of the item_events
 * layout. The inflate overloads inflate the layout and pass its root to bind. bind takes the
 * container from the root and looks up the other three children by id, failing on the first one
 * absent.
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

public final class ItemEventsBinding implements TextSource {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same ConstraintLayout object as rootView, since bind assigns the root to both.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final RecyclerView rvParams;

    @NonNull
    public final TextView tvEventsId;

    @NonNull
    public final TextView tvTime;

    private ItemEventsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContainer,
            @NonNull RecyclerView rvParams, @NonNull TextView tvEventsId, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.rvParams = rvParams;
        this.tvEventsId = tvEventsId;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEventsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_events, parent, false);
        // Inflate was told not to attach so that it returns this layout's root for bind; attaching
        // here instead requires parent to be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEventsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported
        int id;
        missingId: {
            // The container is the root cast rather than a found child, so it is never reported
            // missing; a root that is not a ConstraintLayout throws ClassCastException here before
            // any lookup.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            id = R.id.rv_params;
            // id is updated before each search, so after a break it names the view that was not
            // found, and later lookups are skipped.
            RecyclerView rvParams = (RecyclerView) MirrorEventType.findChildViewById(id, rootView);
            if (rvParams == null) {
                break missingId;
            }

            id = R.id.tv_events_id;
            TextView tvEventsId = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvEventsId == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvTime == null) {
                break missingId;
            }

            return new ItemEventsBinding((ConstraintLayout) rootView, clContainer, rvParams, tvEventsId, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

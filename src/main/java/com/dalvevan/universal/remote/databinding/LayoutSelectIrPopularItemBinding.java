/*
 * Binds the six TextViews popular_1 through popular_6 of layout_select_ir_popular_item to fields.
 * It follows the same inflate-then-bind path as the other bindings in this package. bind checks
 * the ids in ascending order and builds the object only when all six are found; otherwise it
 * throws an error naming the first missing one.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;

import binding.MirrorEventType;
import binding.TextSource;

public final class LayoutSelectIrPopularItemBinding implements TextSource {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView popular1;

    @NonNull
    public final TextView popular2;

    @NonNull
    public final TextView popular3;

    @NonNull
    public final TextView popular4;

    @NonNull
    public final TextView popular5;

    @NonNull
    public final TextView popular6;

    private LayoutSelectIrPopularItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView popular1, @NonNull TextView popular2, @NonNull TextView popular3,
            @NonNull TextView popular4, @NonNull TextView popular5, @NonNull TextView popular6) {
        this.rootView = rootView;
        this.popular1 = popular1;
        this.popular2 = popular2;
        this.popular3 = popular3;
        this.popular4 = popular4;
        this.popular5 = popular5;
        this.popular6 = popular6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelectIrPopularItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelectIrPopularItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but the inflated root, not the parent, is what bind
        // receives. If attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_select_ir_popular_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelectIrPopularItemBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps past the return to the throw, with id still holding the failed lookup. If
        // popular_4 is missing, popular_1 to popular_3 are found, id becomes popular_4, and
        // popular_5 and popular_6 are never looked up.
        missingId: {
            id = R.id.popular_1;
            TextView popular1 = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (popular1 == null) {
                break missingId;
            }

            id = R.id.popular_2;
            TextView popular2 = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (popular2 == null) {
                break missingId;
            }

            id = R.id.popular_3;
            TextView popular3 = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (popular3 == null) {
                break missingId;
            }

            id = R.id.popular_4;
            TextView popular4 = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (popular4 == null) {
                break missingId;
            }

            id = R.id.popular_5;
            TextView popular5 = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (popular5 == null) {
                break missingId;
            }

            id = R.id.popular_6;
            TextView popular6 = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (popular6 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException
            // even though all six lookups succeeded.
            return new LayoutSelectIrPopularItemBinding((ConstraintLayout) rootView, popular1,
                    popular2, popular3, popular4, popular5, popular6);
        }
        // getResourceName throws Resources.NotFoundException for an id with no resource entry.
        // Here id is only ever assigned R.id values, so it names a resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the single brand_name TextView of the layout_select_ir_brand_item layout, using inflate to
 * build the layout and bind to check it. With only one required view, bind tests it directly
 * instead of using a labeled block, and throws with the resource name when it is absent.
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

public final class LayoutSelectZalvaTecItemBinding implements TextSource {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView brandName;

    private LayoutSelectZalvaTecItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView brandName) {
        this.rootView = rootView;
        this.brandName = brandName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelectZalvaTecItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelectZalvaTecItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null. The root is added to the parent
        // before bind runs its check.
        View root = inflater.inflate(R.layout.layout_select_ir_brand_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelectZalvaTecItemBinding bind(@NonNull View rootView) {
        // A view with this id that is not a TextView throws ClassCastException; only a null lookup
        // produces the missing-view error.
        int id = R.id.brand_name;
        TextView brandName = (TextView) MirrorEventType.findChildViewById(id, rootView);
        if (brandName == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout for this cast to succeed.
        return new LayoutSelectZalvaTecItemBinding((ConstraintLayout) rootView, brandName);
    }
}

/*
 * Binds a tab layout whose RelativeLayout root holds a MsgView and two TextViews. inflate builds
 * it from R.layout.layout_tab and passes it to bind, which checks the children in order and throws
 * naming the first missing one.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvevan.universal.remote.R;
import com.flyco.tablayout.widget.MsgView;

import binding.TextSource;
import binding.MirrorEventType;

public final class LayoutTabBinding implements TextSource {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * MsgView comes from the imported tablayout library; bind casts to it, so the layout must
     * declare that class at rtv_msg_tip.
     */
    @NonNull
    public final MsgView rtvMsgTip;

    @NonNull
    public final TextView tvPlaceholdScale;

    @NonNull
    public final TextView tvTabTitle;

    /**
     * Only stores the views bind has already found.
     */
    private LayoutTabBinding(@NonNull RelativeLayout rootView, @NonNull MsgView rtvMsgTip,
            @NonNull TextView tvPlaceholdScale, @NonNull TextView tvTabTitle) {
        this.rootView = rootView;
        this.rtvMsgTip = rtvMsgTip;
        this.tvPlaceholdScale = tvPlaceholdScale;
        this.tvTabTitle = tvTabTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the call returns the tab's own root. When requested, the
        // root is attached by hand just below.
        View root = inflater.inflate(R.layout.layout_tab, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTabBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // A failed lookup breaks out with id holding the missing view's id. The lookup order is
        // rtv_msg_tip, tv_placehold_scale, tv_tab_title, and only the first absent one is
        // reported.
        missingId: {
            id = R.id.rtv_msg_tip;
            MsgView rtvMsgTip = (MsgView) MirrorEventType.findChildViewById(id, rootView);
            if (rtvMsgTip == null) {
                break missingId;
            }

            id = R.id.tv_placehold_scale;
            TextView tvPlaceholdScale = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvPlaceholdScale == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            TextView tvTabTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvTabTitle == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout. A different root class fails here with
            // ClassCastException, even when all children were found.
            return new LayoutTabBinding((RelativeLayout) rootView, rtvMsgTip, tvPlaceholdScale,
                    tvTabTitle);
        }
        // Resolves the full resource name for the message, of the form <package>:id/tv_tab_title;
        // getResourceName throws Resources.NotFoundException for an unnamed id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

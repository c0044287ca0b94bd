/*
 * Binds the recommendation item layout, a ConstraintLayout root holding an icon and a title.
 * inflate builds the tree from R.layout.layout_setting_recommend_item_view and passes it to bind,
 * which fails fast by naming the first missing child's resource.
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
import com.google.android.material.imageview.ShapeableImageView;

import binding.TextSource;
import binding.MirrorEventType;

public final class LayoutSettingRecommendItemViewBinding implements TextSource {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView recommendIcon;

    @NonNull
    public final TextView recommendTitle;

    /**
     * Only stores the views that bind has already resolved and null-checked.
     */
    private LayoutSettingRecommendItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView recommendIcon, @NonNull TextView recommendTitle) {
        this.rootView = rootView;
        this.recommendIcon = recommendIcon;
        this.recommendTitle = recommendTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSettingRecommendItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSettingRecommendItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the item's own root rather than the
        // parent. A non-null parent only supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.layout_setting_recommend_item_view, parent, false);
        // A true attachToParent needs a non-null parent. The root is added as its last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSettingRecommendItemViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // A failed lookup breaks out with id set to the view just tried, so the throw below names
        // it. The icon is checked first, so it is reported when both are missing.
        missingId: {
            id = R.id.recommend_icon;
            // The cast requires a ShapeableImageView at recommend_icon; any other class throws
            // ClassCastException rather than the missing-view error.
            ShapeableImageView recommendIcon = (ShapeableImageView) MirrorEventType.findChildViewById(id, rootView);
            if (recommendIcon == null) {
                break missingId;
            }

            id = R.id.recommend_title;
            TextView recommendTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (recommendTitle == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws.
            return new LayoutSettingRecommendItemViewBinding((ConstraintLayout) rootView,
                    recommendIcon, recommendTitle);
        }
        // Converts the id into a name of the form <package>:id/recommend_title for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the title bar layout, a ConstraintLayout with left and right images and a title text.
 * inflate builds it from R.layout.layout_title_view and passes it to bind, which resolves the
 * three children in order and throws on the first one that is missing.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;

import binding.TextSource;
import binding.MirrorEventType;

public final class LayoutTitleViewBinding implements TextSource {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores the views bind has resolved.
     */
    private LayoutTitleViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft,
            @NonNull ImageView ivRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false because LayoutInflater would otherwise return the parent and bind
        // would search the wrong tree. The parent, if given, only supplies LayoutParams.
        View root = inflater.inflate(R.layout.layout_title_view, parent, false);
        // A true attachToParent requires a non-null parent. The root becomes the parent's last
        // child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // A failed lookup breaks out with id still holding the id just tried. If iv_left and
        // tv_title are both missing, iv_left is reported because it is checked first.
        missingId: {
            id = R.id.iv_left;
            ImageView ivLeft = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded. rootView must be a ConstraintLayout,
            // or this cast throws.
            return new LayoutTitleViewBinding((ConstraintLayout) rootView, ivLeft, ivRight,
                    tvTitle);
        }
        // Builds the message from the missing view's full resource name, of the form
        // <package>:id/iv_right.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

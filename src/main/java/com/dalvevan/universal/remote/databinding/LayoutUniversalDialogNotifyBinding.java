/*
 * Binds the notify-dialog layout: a title, two notice texts, a text input, negative and positive
 * button texts, and two plain divider-style views. inflate builds the tree from
 * R.layout.layout_universal_dialog_notify and passes its root to bind. bind looks up each child
 * under the root in a fixed order and throws naming the first one that is absent. Only a fully
 * resolved tree reaches the private constructor, which just stores the references.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;

import binding.TextSource;
import binding.MirrorEventType;

/**
 * Implements TextSource through getRoot. The private constructor makes the static factories the
 * only way to create an instance.
 */
public final class LayoutUniversalDialogNotifyBinding implements TextSource {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as TextView, so the layout may use TextView or any subclass for this entry and the
     * positive one.
     */
    @NonNull
    public final TextView universalDialogBtnNegative;

    @NonNull
    public final TextView universalDialogBtnPositive;

    /**
     * The only editable view here; bind casts to EditText, so the layout must declare EditText or
     * a subclass at universal_dialog_input.
     */
    @NonNull
    public final EditText universalDialogInput;

    @NonNull
    public final TextView universalDialogNoticeHint;

    @NonNull
    public final TextView universalDialogNoticeSecond;

    @NonNull
    public final TextView universalDialogTitle;

    /**
     * This field and viewBetweenNegativePositive are plain View, so bind accepts any view class
     * for them without a cast.
     */
    @NonNull
    public final View viewBelowNotice;

    @NonNull
    public final View viewBetweenNegativePositive;

    /**
     * Stores references only. Every argument except the root was found non-null in bind.
     */
    private LayoutUniversalDialogNotifyBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView universalDialogBtnNegative,
            @NonNull TextView universalDialogBtnPositive, @NonNull EditText universalDialogInput,
            @NonNull TextView universalDialogNoticeHint,
            @NonNull TextView universalDialogNoticeSecond, @NonNull TextView universalDialogTitle,
            @NonNull View viewBelowNotice, @NonNull View viewBetweenNegativePositive) {
        this.rootView = rootView;
        this.universalDialogBtnNegative = universalDialogBtnNegative;
        this.universalDialogBtnPositive = universalDialogBtnPositive;
        this.universalDialogInput = universalDialogInput;
        this.universalDialogNoticeHint = universalDialogNoticeHint;
        this.universalDialogNoticeSecond = universalDialogNoticeSecond;
        this.universalDialogTitle = universalDialogTitle;
        this.viewBelowNotice = viewBelowNotice;
        this.viewBetweenNegativePositive = viewBetweenNegativePositive;
    }

    /**
     * Returns the stored root, so repeated calls give the same instance.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand with no parent, so the root gets no LayoutParams from a container.
     */
    @NonNull
    public static LayoutUniversalDialogNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUniversalDialogNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false because LayoutInflater returns the parent when it attaches, and
        // bind needs the dialog layout's own root. A non-null parent still generates the root's
        // LayoutParams.
        View root = inflater.inflate(R.layout.layout_universal_dialog_notify, parent, false);
        // A true attachToParent requires a non-null parent. The root is appended as its last child
        // before binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, because of the cast at the constructor call.
     */
    @NonNull
    public static LayoutUniversalDialogNotifyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Labeled block used as a forward jump. A failed lookup breaks out with id holding the id
        // just tried, skips the constructor call, and reaches the throw.
        missingId: {
            // id is set before each lookup so the exception names the view that failed. If both
            // buttons are missing, the negative one is reported.
            id = R.id.universal_dialog_btn_negative;
            TextView universalDialogBtnNegative = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (universalDialogBtnNegative == null) {
                break missingId;
            }

            id = R.id.universal_dialog_btn_positive;
            TextView universalDialogBtnPositive = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (universalDialogBtnPositive == null) {
                break missingId;
            }

            id = R.id.universal_dialog_input;
            // A null result means missing. A non-EditText view at this id fails the cast with
            // ClassCastException before the null check.
            EditText universalDialogInput = (EditText) MirrorEventType.findChildViewById(id, rootView);
            if (universalDialogInput == null) {
                break missingId;
            }

            id = R.id.universal_dialog_notice_hint;
            TextView universalDialogNoticeHint = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (universalDialogNoticeHint == null) {
                break missingId;
            }

            id = R.id.universal_dialog_notice_second;
            TextView universalDialogNoticeSecond = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (universalDialogNoticeSecond == null) {
                break missingId;
            }

            id = R.id.universal_dialog_title;
            TextView universalDialogTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (universalDialogTitle == null) {
                break missingId;
            }

            id = R.id.view_below_notice;
            // No cast, because the field is a plain View. Only a null result counts as failure.
            View viewBelowNotice = MirrorEventType.findChildViewById(id, rootView);
            if (viewBelowNotice == null) {
                break missingId;
            }

            id = R.id.view_between_negative_positive;
            View viewBetweenNegativePositive = MirrorEventType.findChildViewById(id, rootView);
            if (viewBetweenNegativePositive == null) {
                break missingId;
            }

            // Reached only when all lookups returned non-null. The return leaves the method, so
            // the code after the block runs only on failure.
            return new LayoutUniversalDialogNotifyBinding((ConstraintLayout) rootView,
                    universalDialogBtnNegative, universalDialogBtnPositive, universalDialogInput,
                    universalDialogNoticeHint, universalDialogNoticeSecond, universalDialogTitle,
                    viewBelowNotice, viewBetweenNegativePositive);
        }
        // Converts the id into a full name of the form <package>:id/universal_dialog_input.
        // getResourceName throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the missing view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

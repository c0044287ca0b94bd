/*
 * Binds the title TextView, the rv_languages RecyclerView and the view_below_title View of
 * layout_setting_dialog_select_language. inflate builds the layout and passes its root to bind,
 * which looks up the three ids in order and throws an error naming the first missing one. The
 * private constructor only stores what bind found.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.universal.remote.R;

import binding.MirrorEventType;
import binding.TextSource;

public final class LayoutSettingDialogSelectLanguageBinding implements TextSource {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dialogSelectTitle;

    /**
     * bind casts this lookup to RecyclerView, so the layout element must be a RecyclerView or a
     * subclass of it. No adapter or layout manager is set on it in this class.
     */
    @NonNull
    public final RecyclerView rvLanguages;

    @NonNull
    public final View viewBelowTitle;

    private LayoutSettingDialogSelectLanguageBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dialogSelectTitle, @NonNull RecyclerView rvLanguages,
            @NonNull View viewBelowTitle) {
        this.rootView = rootView;
        this.dialogSelectTitle = dialogSelectTitle;
        this.rvLanguages = rvLanguages;
        this.viewBelowTitle = viewBelowTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSettingDialogSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSettingDialogSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching with a null parent throws in
        // addView.
        View root = inflater.inflate(R.layout.layout_setting_dialog_select_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSettingDialogSelectLanguageBinding bind(@NonNull View rootView) {
        int id;
        // On a missing view, the break leaves id at the failed lookup. If rv_languages is absent,
        // the title is found, id stays at rv_languages, and view_below_title is never checked.
        missingId: {
            id = R.id.dialog_select_title;
            TextView dialogSelectTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (dialogSelectTitle == null) {
                break missingId;
            }

            id = R.id.rv_languages;
            RecyclerView rvLanguages = (RecyclerView) MirrorEventType.findChildViewById(id, rootView);
            if (rvLanguages == null) {
                break missingId;
            }

            id = R.id.view_below_title;
            // This result is not cast, so a view of any class with this id is accepted.
            View viewBelowTitle = MirrorEventType.findChildViewById(id, rootView);
            if (viewBelowTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null. The root must also be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return new LayoutSettingDialogSelectLanguageBinding((ConstraintLayout) rootView,
                    dialogSelectTitle, rvLanguages, viewBelowTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps an inflated update-download-finished layout whose root is a ConstraintLayout and which
 * holds one required action TextView. Both inflate overloads go through bind, which looks up the
 * action view and fails fast if it is absent. The root view is stored twice, as the private root
 * returned by getRoot and as the public content field, so both refer to the same object.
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

import binding.TextSource;
import binding.MirrorEventType;

public final class LayoutUpdateDownloadFinishViewBinding implements TextSource {
    @NonNull
    public final TextView appUpdateAction;
    @NonNull
    public final ConstraintLayout appUpdateDownloadFinishContent;
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutUpdateDownloadFinishViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appUpdateAction, @NonNull ConstraintLayout appUpdateDownloadFinishContent) {
        this.rootView = rootView;
        this.appUpdateAction = appUpdateAction;
        this.appUpdateDownloadFinishContent = appUpdateDownloadFinishContent;
    }

    @Override // binding.TextSource
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutUpdateDownloadFinishViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUpdateDownloadFinishViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done here by addView only
        // when requested, so attachToParent true needs a non-null parent or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_update_download_finish_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUpdateDownloadFinishViewBinding bind(@NonNull View rootView) {
        int id2 = R.id.app_update_action;
        TextView appUpdateAction = (TextView) MirrorEventType.findChildViewById(id2, rootView);
        // A layout without the action view fails at bind time with the resource name of the
        // missing ID, rather than leaving a null in a field marked @NonNull.
        if (appUpdateAction == null) {
            String missingId = rootView.getResources().getResourceName(id2);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root doubles as the content layout; if the layout's root were not a
        // ConstraintLayout, both casts would throw ClassCastException.
        ConstraintLayout appUpdateDownloadFinishContent = (ConstraintLayout) rootView;
        return new LayoutUpdateDownloadFinishViewBinding((ConstraintLayout) rootView, appUpdateAction, appUpdateDownloadFinishContent);
    }
}

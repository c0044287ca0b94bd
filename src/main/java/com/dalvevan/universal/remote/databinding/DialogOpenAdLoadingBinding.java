/*
 * Wraps the dialog_open_ad_loading layout. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds the loading animation and the welcome text by id and stores them with
 * the root in final fields. Every path shares the same checks, so a missing child makes bind throw
 * instead of returning a partial binding.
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
import com.dalvevan.universal.remote.customView.CircleAnimationView;

import binding.MirrorEventType;
import binding.TextSource;

public final class DialogOpenAdLoadingBinding implements TextSource {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleAnimationView appOpenLoading;

    @NonNull
    public final TextView tvWelcomeBack;

    private DialogOpenAdLoadingBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull CircleAnimationView appOpenLoading, @NonNull TextView tvWelcomeBack) {
        this.rootView = rootView;
        this.appOpenLoading = appOpenLoading;
        this.tvWelcomeBack = tvWelcomeBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOpenAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params suited to it, while
        // attachment is left to the next step. With a null parent, the root's own layout params
        // from the XML are not applied.
        View root = inflater.inflate(R.layout.dialog_open_ad_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpenAdLoadingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order and stop at the first null result. id still holds that child's id
        // at that point, so the error below names exactly the view that was absent.
        missingId: {
            id = R.id.app_open_loading;
            CircleAnimationView appOpenLoading = (CircleAnimationView) MirrorEventType.findChildViewById(id, rootView);
            if (appOpenLoading == null) {
                break missingId;
            }

            id = R.id.tv_welcome_back;
            TextView tvWelcomeBack = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvWelcomeBack == null) {
                break missingId;
            }

            return new DialogOpenAdLoadingBinding((ConstraintLayout) rootView, appOpenLoading,
                    tvWelcomeBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

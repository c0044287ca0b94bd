/*
 * Wraps the Apple remote panel layout in a typed holder that exposes its root ConstraintLayout and
 * three ImageView children. Both inflate overloads build the tree from
 * R.layout.layout_remote_panel_apple and hand it to bind, which resolves each child by id before
 * any instance exists; bind can also be called directly on a tree inflated elsewhere.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;

import binding.TextSource;
import binding.MirrorEventType;

public final class LayoutRemotePanelAppleBinding implements TextSource {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView remoteAppleBack;
    @NonNull
    public final ImageView remoteAppleControl;
    @NonNull
    public final ImageView remoteApplePlayPause;

    /**
     * Private, so instances come only from bind, after all three lookups have returned non-null
     * views.
     */
    private LayoutRemotePanelAppleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView remoteAppleBack, @NonNull ImageView remoteAppleControl, @NonNull ImageView remoteApplePlayPause) {
        this.rootView = rootView;
        this.remoteAppleBack = remoteAppleBack;
        this.remoteAppleControl = remoteAppleControl;
        this.remoteApplePlayPause = remoteApplePlayPause;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRemotePanelAppleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRemotePanelAppleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so the inflater can take layout params from it without
        // attaching; the addView below does the attaching, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_remote_panel_apple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRemotePanelAppleBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by id.
        int id;
        // A break from this labelled block skips the return and reaches the throw, with id still
        // holding the lookup that came back null.
        missingId: {
            id = R.id.remote_apple_back;
            ImageView remoteAppleBack = (ImageView) MirrorEventType.findChildViewById(R.id.remote_apple_back, rootView);
            if (remoteAppleBack == null) {
                break missingId;
            }

            id = R.id.remote_apple_control;
            ImageView remoteAppleControl = (ImageView) MirrorEventType.findChildViewById(R.id.remote_apple_control, rootView);
            if (remoteAppleControl == null) {
                break missingId;
            }

            id = R.id.remote_apple_play_pause;
            ImageView remoteApplePlayPause = (ImageView) MirrorEventType.findChildViewById(R.id.remote_apple_play_pause, rootView);
            if (remoteApplePlayPause == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout whose top element is another type
            // fails here with a ClassCastException.
            return new LayoutRemotePanelAppleBinding((ConstraintLayout) rootView, remoteAppleBack,
                    remoteAppleControl, remoteApplePlayPause);
        }
        // Example: if only remote_apple_play_pause is absent, id was last set to
        // R.id.remote_apple_play_pause, and that resource's full name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the Google remote panel layout to a typed holder of eight ImageView controls and one plain
 * View under a root ConstraintLayout. The two inflate overloads build the tree from
 * R.layout.layout_remote_panel_google and delegate to bind, which looks up each child in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. The fields are final
 * and set only by the private constructor, which only bind calls after every lookup succeeds, so a
 * returned instance never holds a null view reference.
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

public final class LayoutRemotePanelGoogleBinding implements TextSource {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView remoteGoogleBack;
    @NonNull
    public final ImageView remoteGoogleDisney;
    @NonNull
    public final ImageView remoteGoogleHome;
    @NonNull
    public final ImageView remoteGoogleMute;
    @NonNull
    public final ImageView remoteGoogleNetflix;
    @NonNull
    public final ImageView remoteGoogleVolDown;
    @NonNull
    public final ImageView remoteGoogleVolUp;
    @NonNull
    public final ImageView remoteGoogleYoutube;
    /**
     * Typed as plain View rather than ImageView, so bind takes it without a cast and accepts any
     * view class under this id.
     */
    @NonNull
    public final View viewInCenterHorGoogle;

    private LayoutRemotePanelGoogleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView remoteGoogleBack, @NonNull ImageView remoteGoogleDisney,
            @NonNull ImageView remoteGoogleHome, @NonNull ImageView remoteGoogleMute,
            @NonNull ImageView remoteGoogleNetflix, @NonNull ImageView remoteGoogleVolDown,
            @NonNull ImageView remoteGoogleVolUp, @NonNull ImageView remoteGoogleYoutube,
            @NonNull View viewInCenterHorGoogle) {
        this.rootView = rootView;
        this.remoteGoogleBack = remoteGoogleBack;
        this.remoteGoogleDisney = remoteGoogleDisney;
        this.remoteGoogleHome = remoteGoogleHome;
        this.remoteGoogleMute = remoteGoogleMute;
        this.remoteGoogleNetflix = remoteGoogleNetflix;
        this.remoteGoogleVolDown = remoteGoogleVolDown;
        this.remoteGoogleVolUp = remoteGoogleVolUp;
        this.remoteGoogleYoutube = remoteGoogleYoutube;
        this.viewInCenterHorGoogle = viewInCenterHorGoogle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRemotePanelGoogleBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build the root's layout params from,
        // and nothing is attached; the caller must add the root to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRemotePanelGoogleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false even when attaching, because attaching is left to addView
        // below; a true attachToParent therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_remote_panel_google, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRemotePanelGoogleBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by id.
        int id;
        // Each failed lookup breaks out of this labelled block and skips the constructor call. The
        // label shares its name with the String declared after the block, which Java allows
        // because labels live in their own namespace.
        missingId: {
            id = R.id.remote_google_back;
            // Each ImageView cast throws ClassCastException if a view with that id exists but is
            // of another class; only a null result counts as missing and leads to the
            // NullPointerException below.
            ImageView remoteGoogleBack = (ImageView) MirrorEventType.findChildViewById(R.id.remote_google_back, rootView);
            if (remoteGoogleBack == null) {
                break missingId;
            }

            id = R.id.remote_google_disney;
            ImageView remoteGoogleDisney = (ImageView) MirrorEventType.findChildViewById(R.id.remote_google_disney, rootView);
            if (remoteGoogleDisney == null) {
                break missingId;
            }

            id = R.id.remote_google_home;
            ImageView remoteGoogleHome = (ImageView) MirrorEventType.findChildViewById(R.id.remote_google_home, rootView);
            if (remoteGoogleHome == null) {
                break missingId;
            }

            id = R.id.remote_google_mute;
            ImageView remoteGoogleMute = (ImageView) MirrorEventType.findChildViewById(R.id.remote_google_mute, rootView);
            if (remoteGoogleMute == null) {
                break missingId;
            }

            id = R.id.remote_google_netflix;
            ImageView remoteGoogleNetflix = (ImageView) MirrorEventType.findChildViewById(R.id.remote_google_netflix, rootView);
            if (remoteGoogleNetflix == null) {
                break missingId;
            }

            id = R.id.remote_google_vol_down;
            ImageView remoteGoogleVolDown = (ImageView) MirrorEventType.findChildViewById(R.id.remote_google_vol_down, rootView);
            if (remoteGoogleVolDown == null) {
                break missingId;
            }

            id = R.id.remote_google_vol_up;
            ImageView remoteGoogleVolUp = (ImageView) MirrorEventType.findChildViewById(R.id.remote_google_vol_up, rootView);
            if (remoteGoogleVolUp == null) {
                break missingId;
            }

            id = R.id.remote_google_youtube;
            ImageView remoteGoogleYoutube = (ImageView) MirrorEventType.findChildViewById(R.id.remote_google_youtube, rootView);
            if (remoteGoogleYoutube == null) {
                break missingId;
            }

            // Worked case: if the first eight lookups succeed and this one returns null, id equals
            // R.id.view_in_center_hor_google when control reaches the throw, and the message names
            // that resource.
            id = R.id.view_in_center_hor_google;
            View viewInCenterHorGoogle = MirrorEventType.findChildViewById(R.id.view_in_center_hor_google, rootView);
            if (viewInCenterHorGoogle == null) {
                break missingId;
            }

            // Reached only when all nine lookups are non-null; the root cast requires the layout's
            // top element to be a ConstraintLayout or a subclass of it.
            return new LayoutRemotePanelGoogleBinding((ConstraintLayout) rootView, remoteGoogleBack,
                    remoteGoogleDisney, remoteGoogleHome, remoteGoogleMute, remoteGoogleNetflix,
                    remoteGoogleVolDown, remoteGoogleVolUp, remoteGoogleYoutube,
                    viewInCenterHorGoogle);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message
        // shows which view is absent; it throws Resources.NotFoundException if these resources do
        // not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

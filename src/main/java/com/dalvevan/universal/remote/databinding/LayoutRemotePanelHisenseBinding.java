/*
 * Resolves the twenty-two child views of the Hisense remote panel layout, sixteen ImageViews, five
 * TextViews and one plain View, into final fields beside the root ConstraintLayout. Either inflate
 * overload builds the tree from R.layout.layout_remote_panel_hisense and passes it to bind. bind
 * looks up the ids in alphabetical order of their names, the same order as the constructor's
 * parameters, and stops at the first one that is absent. That id is turned into a resource name
 * for the thrown NullPointerException, so a holder is returned only when every child is present
 * with the expected class.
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

public final class LayoutRemotePanelHisenseBinding implements TextSource {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView remoteHisenseBack;
    @NonNull
    public final ImageView remoteHisenseBlue;
    @NonNull
    public final ImageView remoteHisenseCc;
    @NonNull
    public final ImageView remoteHisenseChannel;
    @NonNull
    public final ImageView remoteHisenseChannelDown;
    /**
     * One of five TextView fields, along with input, menu, play and volume text; bind casts these
     * ids to TextView, so replacing one with an image in the layout breaks binding with a
     * ClassCastException.
     */
    @NonNull
    public final TextView remoteHisenseChannelText;
    @NonNull
    public final ImageView remoteHisenseChannelUp;
    @NonNull
    public final ImageView remoteHisenseExit;
    @NonNull
    public final ImageView remoteHisenseGreen;
    @NonNull
    public final ImageView remoteHisenseHome;
    @NonNull
    public final TextView remoteHisenseInput;
    @NonNull
    public final TextView remoteHisenseMenu;
    @NonNull
    public final ImageView remoteHisenseMute;
    @NonNull
    public final ImageView remoteHisensePause;
    /**
     * Unlike the pause control above it, play is held as a TextView, so the two are looked up with
     * different casts and a layout change to either must keep its view class.
     */
    @NonNull
    public final TextView remoteHisensePlay;
    @NonNull
    public final ImageView remoteHisenseRed;
    @NonNull
    public final ImageView remoteHisenseVolume;
    @NonNull
    public final ImageView remoteHisenseVolumeDown;
    @NonNull
    public final TextView remoteHisenseVolumeText;
    @NonNull
    public final ImageView remoteHisenseVolumeUp;
    @NonNull
    public final ImageView remoteHisenseYellow;
    /**
     * The only child held as plain View, so it is the one lookup bound without a narrowing cast.
     */
    @NonNull
    public final View viewInCenterHor;

    /**
     * Parameters follow the same order as the lookups in bind. Since sixteen of them share the
     * type ImageView and five share TextView, swapping two arguments in the call would still
     * compile but wire fields to the wrong views.
     */
    private LayoutRemotePanelHisenseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView remoteHisenseBack, @NonNull ImageView remoteHisenseBlue,
            @NonNull ImageView remoteHisenseCc, @NonNull ImageView remoteHisenseChannel,
            @NonNull ImageView remoteHisenseChannelDown, @NonNull TextView remoteHisenseChannelText,
            @NonNull ImageView remoteHisenseChannelUp, @NonNull ImageView remoteHisenseExit,
            @NonNull ImageView remoteHisenseGreen, @NonNull ImageView remoteHisenseHome,
            @NonNull TextView remoteHisenseInput, @NonNull TextView remoteHisenseMenu,
            @NonNull ImageView remoteHisenseMute, @NonNull ImageView remoteHisensePause,
            @NonNull TextView remoteHisensePlay, @NonNull ImageView remoteHisenseRed,
            @NonNull ImageView remoteHisenseVolume, @NonNull ImageView remoteHisenseVolumeDown,
            @NonNull TextView remoteHisenseVolumeText, @NonNull ImageView remoteHisenseVolumeUp,
            @NonNull ImageView remoteHisenseYellow, @NonNull View viewInCenterHor) {
        this.rootView = rootView;
        this.remoteHisenseBack = remoteHisenseBack;
        this.remoteHisenseBlue = remoteHisenseBlue;
        this.remoteHisenseCc = remoteHisenseCc;
        this.remoteHisenseChannel = remoteHisenseChannel;
        this.remoteHisenseChannelDown = remoteHisenseChannelDown;
        this.remoteHisenseChannelText = remoteHisenseChannelText;
        this.remoteHisenseChannelUp = remoteHisenseChannelUp;
        this.remoteHisenseExit = remoteHisenseExit;
        this.remoteHisenseGreen = remoteHisenseGreen;
        this.remoteHisenseHome = remoteHisenseHome;
        this.remoteHisenseInput = remoteHisenseInput;
        this.remoteHisenseMenu = remoteHisenseMenu;
        this.remoteHisenseMute = remoteHisenseMute;
        this.remoteHisensePause = remoteHisensePause;
        this.remoteHisensePlay = remoteHisensePlay;
        this.remoteHisenseRed = remoteHisenseRed;
        this.remoteHisenseVolume = remoteHisenseVolume;
        this.remoteHisenseVolumeDown = remoteHisenseVolumeDown;
        this.remoteHisenseVolumeText = remoteHisenseVolumeText;
        this.remoteHisenseVolumeUp = remoteHisenseVolumeUp;
        this.remoteHisenseYellow = remoteHisenseYellow;
        this.viewInCenterHor = viewInCenterHor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience for a detached panel: the root is neither attached nor given layout params from
     * a parent, so the caller adds it to a container later.
     */
    @NonNull
    public static LayoutRemotePanelHisenseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRemotePanelHisenseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with false, then calling addView only when asked, lets the
        // root pick up the parent's layout params in both cases; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_remote_panel_hisense, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind, so a layout missing any of the twenty-two ids fails at
        // inflation time rather than when a field is first used.
        return bind(root);
    }

    @NonNull
    public static LayoutRemotePanelHisenseBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by id.
        int id;
        // The labelled block is the only way out of the lookups short of the final return; each
        // break carries the current id to the throw after it.
        missingId: {
            id = R.id.remote_hisense_back;
            ImageView remoteHisenseBack = (ImageView) MirrorEventType.findChildViewById(R.id.remote_hisense_back, rootView);
            if (remoteHisenseBack == null) {
                break missingId;
            }

            id = R.id.remote_hisense_blue;
            ImageView remoteHisenseBlue = (ImageView) MirrorEventType.findChildViewById(R.id.remote_hisense_blue, rootView);
            if (remoteHisenseBlue == null) {
                break missingId;
            }

            id = R.id.remote_hisense_cc;
            ImageView remoteHisenseCc = (ImageView) MirrorEventType.findChildViewById(R.id.remote_hisense_cc, rootView);
            if (remoteHisenseCc == null) {
                break missingId;
            }

            id = R.id.remote_hisense_channel;
            ImageView remoteHisenseChannel = (ImageView) MirrorEventType.findChildViewById(R.id.remote_hisense_channel, rootView);
            if (remoteHisenseChannel == null) {
                break missingId;
            }

            id = R.id.remote_hisense_channel_down;
            ImageView remoteHisenseChannelDown = (ImageView) MirrorEventType.findChildViewById(R.id.remote_hisense_channel_down, rootView);
            if (remoteHisenseChannelDown == null) {
                break missingId;
            }

            // The first TextView lookup in the sequence; a view of another class under this id
            // raises ClassCastException here instead of being reported as missing.
            id = R.id.remote_hisense_channel_text;
            TextView remoteHisenseChannelText = (TextView) MirrorEventType.findChildViewById(R.id.remote_hisense_channel_text, rootView);
            if (remoteHisenseChannelText == null) {
                break missingId;
            }

            id = R.id.remote_hisense_channel_up;
            ImageView remoteHisenseChannelUp = (ImageView) MirrorEventType.findChildViewById(R.id.remote_hisense_channel_up, rootView);
            if (remoteHisenseChannelUp == null) {
                break missingId;
            }

            id = R.id.remote_hisense_exit;
            ImageView remoteHisenseExit = (ImageView) MirrorEventType.findChildViewById(R.id.remote_hisense_exit, rootView);
            if (remoteHisenseExit == null) {
                break missingId;
            }

            id = R.id.remote_hisense_green;
            ImageView remoteHisenseGreen = (ImageView) MirrorEventType.findChildViewById(R.id.remote_hisense_green, rootView);
            if (remoteHisenseGreen == null) {
                break missingId;
            }

            id = R.id.remote_hisense_home;
            ImageView remoteHisenseHome = (ImageView) MirrorEventType.findChildViewById(R.id.remote_hisense_home, rootView);
            if (remoteHisenseHome == null) {
                break missingId;
            }

            // Input and menu are consecutive TextView lookups, so both ids must refer to TextView
            // or a subclass in the layout.
            id = R.id.remote_hisense_input;
            TextView remoteHisenseInput = (TextView) MirrorEventType.findChildViewById(R.id.remote_hisense_input, rootView);
            if (remoteHisenseInput == null) {
                break missingId;
            }

            id = R.id.remote_hisense_menu;
            TextView remoteHisenseMenu = (TextView) MirrorEventType.findChildViewById(R.id.remote_hisense_menu, rootView);
            if (remoteHisenseMenu == null) {
                break missingId;
            }

            id = R.id.remote_hisense_mute;
            ImageView remoteHisenseMute = (ImageView) MirrorEventType.findChildViewById(R.id.remote_hisense_mute, rootView);
            if (remoteHisenseMute == null) {
                break missingId;
            }

            id = R.id.remote_hisense_pause;
            ImageView remoteHisensePause = (ImageView) MirrorEventType.findChildViewById(R.id.remote_hisense_pause, rootView);
            if (remoteHisensePause == null) {
                break missingId;
            }

            // Example: if the layout lacks remote_hisense_play, the fourteen lookups before it
            // succeed, id is left as R.id.remote_hisense_play, and the message names that resource
            // even if later ids are also missing.
            id = R.id.remote_hisense_play;
            TextView remoteHisensePlay = (TextView) MirrorEventType.findChildViewById(R.id.remote_hisense_play, rootView);
            if (remoteHisensePlay == null) {
                break missingId;
            }

            id = R.id.remote_hisense_red;
            ImageView remoteHisenseRed = (ImageView) MirrorEventType.findChildViewById(R.id.remote_hisense_red, rootView);
            if (remoteHisenseRed == null) {
                break missingId;
            }

            id = R.id.remote_hisense_volume;
            ImageView remoteHisenseVolume = (ImageView) MirrorEventType.findChildViewById(R.id.remote_hisense_volume, rootView);
            if (remoteHisenseVolume == null) {
                break missingId;
            }

            id = R.id.remote_hisense_volume_down;
            ImageView remoteHisenseVolumeDown = (ImageView) MirrorEventType.findChildViewById(R.id.remote_hisense_volume_down, rootView);
            if (remoteHisenseVolumeDown == null) {
                break missingId;
            }

            // Volume text sits between the volume down and volume up images in the lookup order,
            // matching the alphabetical order of the id names that bind follows throughout.
            id = R.id.remote_hisense_volume_text;
            TextView remoteHisenseVolumeText = (TextView) MirrorEventType.findChildViewById(R.id.remote_hisense_volume_text, rootView);
            if (remoteHisenseVolumeText == null) {
                break missingId;
            }

            id = R.id.remote_hisense_volume_up;
            ImageView remoteHisenseVolumeUp = (ImageView) MirrorEventType.findChildViewById(R.id.remote_hisense_volume_up, rootView);
            if (remoteHisenseVolumeUp == null) {
                break missingId;
            }

            id = R.id.remote_hisense_yellow;
            ImageView remoteHisenseYellow = (ImageView) MirrorEventType.findChildViewById(R.id.remote_hisense_yellow, rootView);
            if (remoteHisenseYellow == null) {
                break missingId;
            }

            // The last lookup, reached only after all twenty-one remote_hisense ids were found;
            // its id has no remote_hisense prefix, so it sorts after them.
            id = R.id.view_in_center_hor;
            View viewInCenterHor = MirrorEventType.findChildViewById(R.id.view_in_center_hor, rootView);
            if (viewInCenterHor == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups are non-null; the root cast requires the
            // layout's top element to be a ConstraintLayout, or this throws ClassCastException.
            return new LayoutRemotePanelHisenseBinding((ConstraintLayout) rootView, remoteHisenseBack,
                    remoteHisenseBlue, remoteHisenseCc, remoteHisenseChannel,
                    remoteHisenseChannelDown, remoteHisenseChannelText, remoteHisenseChannelUp,
                    remoteHisenseExit, remoteHisenseGreen, remoteHisenseHome, remoteHisenseInput,
                    remoteHisenseMenu, remoteHisenseMute, remoteHisensePause, remoteHisensePlay,
                    remoteHisenseRed, remoteHisenseVolume, remoteHisenseVolumeDown,
                    remoteHisenseVolumeText, remoteHisenseVolumeUp, remoteHisenseYellow,
                    viewInCenterHor);
        }
        // Only one id is reported per failure, so after adding the reported view to the layout, a
        // second missing one will surface on the next bind.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so neither bind nor inflate declares it, and callers
        // see it at the point of inflation or binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

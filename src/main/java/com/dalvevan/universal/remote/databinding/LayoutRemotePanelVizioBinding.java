/*
 * Binds the views of the layout_remote_panel_vizio layout to typed public fields, so callers can
 * reach each button and label without repeated lookups. inflate builds the layout and hands its
 * root to bind; bind can also be called directly on a view that is already inflated. bind looks up
 * each required child by id in a fixed order and builds the object only when all twenty-one are
 * found, otherwise it throws an error naming the first id that was absent. The private constructor
 * only stores what bind found, and every field is final, so a binding keeps pointing at the views
 * located during bind.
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

import binding.MirrorEventType;
import binding.TextSource;

public final class LayoutRemotePanelVizioBinding implements TextSource {
    /**
     * Kept private and exposed only through getRoot. bind casts the supplied root to
     * ConstraintLayout, so a root of any other class fails with ClassCastException instead of
     * producing a binding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView remoteVizioBack;

    @NonNull
    public final ImageView remoteVizioChannel;

    @NonNull
    public final ImageView remoteVizioChannelDown;

    /**
     * The channel text, info, input, pic, volume text and wide views are TextViews, and the
     * remaining buttons are ImageViews. bind casts each lookup to the type declared here, so
     * changing a view's class in the layout means changing both the field and its cast.
     */
    @NonNull
    public final TextView remoteVizioChannelText;

    @NonNull
    public final ImageView remoteVizioChannelUp;

    @NonNull
    public final ImageView remoteVizioCloseCaption;

    @NonNull
    public final ImageView remoteVizioExit;

    @NonNull
    public final ImageView remoteVizioHome;

    @NonNull
    public final TextView remoteVizioInfo;

    @NonNull
    public final TextView remoteVizioInput;

    @NonNull
    public final ImageView remoteVizioKeyboard;

    @NonNull
    public final ImageView remoteVizioMute;

    @NonNull
    public final TextView remoteVizioPic;

    @NonNull
    public final ImageView remoteVizioPlayPause;

    @NonNull
    public final ImageView remoteVizioSetting;

    @NonNull
    public final ImageView remoteVizioVolume;

    @NonNull
    public final ImageView remoteVizioVolumeDown;

    @NonNull
    public final TextView remoteVizioVolumeText;

    @NonNull
    public final ImageView remoteVizioVolumeUp;

    @NonNull
    public final TextView remoteVizioWide;

    /**
     * This field is typed as a plain View and bind does not cast it, so a view of any class with
     * this id satisfies it.
     */
    @NonNull
    public final View viewInCenterHorVizio;

    /**
     * The constructor is private so that only bind creates instances, which means every argument
     * has already been checked for null. Arguments are stored unchanged, in the order bind passes
     * them.
     */
    private LayoutRemotePanelVizioBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView remoteVizioBack, @NonNull ImageView remoteVizioChannel,
            @NonNull ImageView remoteVizioChannelDown, @NonNull TextView remoteVizioChannelText,
            @NonNull ImageView remoteVizioChannelUp, @NonNull ImageView remoteVizioCloseCaption,
            @NonNull ImageView remoteVizioExit, @NonNull ImageView remoteVizioHome,
            @NonNull TextView remoteVizioInfo, @NonNull TextView remoteVizioInput,
            @NonNull ImageView remoteVizioKeyboard, @NonNull ImageView remoteVizioMute,
            @NonNull TextView remoteVizioPic, @NonNull ImageView remoteVizioPlayPause,
            @NonNull ImageView remoteVizioSetting, @NonNull ImageView remoteVizioVolume,
            @NonNull ImageView remoteVizioVolumeDown, @NonNull TextView remoteVizioVolumeText,
            @NonNull ImageView remoteVizioVolumeUp, @NonNull TextView remoteVizioWide,
            @NonNull View viewInCenterHorVizio) {
        this.rootView = rootView;
        this.remoteVizioBack = remoteVizioBack;
        this.remoteVizioChannel = remoteVizioChannel;
        this.remoteVizioChannelDown = remoteVizioChannelDown;
        this.remoteVizioChannelText = remoteVizioChannelText;
        this.remoteVizioChannelUp = remoteVizioChannelUp;
        this.remoteVizioCloseCaption = remoteVizioCloseCaption;
        this.remoteVizioExit = remoteVizioExit;
        this.remoteVizioHome = remoteVizioHome;
        this.remoteVizioInfo = remoteVizioInfo;
        this.remoteVizioInput = remoteVizioInput;
        this.remoteVizioKeyboard = remoteVizioKeyboard;
        this.remoteVizioMute = remoteVizioMute;
        this.remoteVizioPic = remoteVizioPic;
        this.remoteVizioPlayPause = remoteVizioPlayPause;
        this.remoteVizioSetting = remoteVizioSetting;
        this.remoteVizioVolume = remoteVizioVolume;
        this.remoteVizioVolumeDown = remoteVizioVolumeDown;
        this.remoteVizioVolumeText = remoteVizioVolumeText;
        this.remoteVizioVolumeUp = remoteVizioVolumeUp;
        this.remoteVizioWide = remoteVizioWide;
        this.viewInCenterHorVizio = viewInCenterHorVizio;
    }

    /**
     * Returns the same ConstraintLayout that bind received. When inflate was called without
     * attaching, the caller has to add this view to a container itself.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRemotePanelVizioBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no layout params from a container, and
        // the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRemotePanelVizioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater build layout params for
        // the parent's type. The inflater still returns the layout root itself rather than the
        // parent, and that root is the view bind expects.
        View root = inflater.inflate(R.layout.layout_remote_panel_vizio, parent, false);
        // When attaching, parent must be non-null, because a null parent makes addView throw
        // NullPointerException. Attachment happens before bind, so a layout missing a required id
        // is already in the parent by the time bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose tree holds the required ids, not only on one produced by inflate.
     */
    @NonNull
    public static LayoutRemotePanelVizioBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the id
        // whose lookup returned null, which the code after the block turns into the error message.
        int id;
        // Each step sets id first, then looks the view up, then breaks on null, so the message
        // reports the view that failed. For example, if remote_vizio_channel_text is absent, the
        // back, channel and channel_down lookups succeed, id becomes remote_vizio_channel_text,
        // its lookup returns null, and no later view is looked up.
        missingId: {
            id = R.id.remote_vizio_back;
            // The cast assumes the view under this id is an ImageView. A view of another class
            // with this id throws ClassCastException rather than the missing-view error, while a
            // null result passes through the cast and reaches the break.
            ImageView remoteVizioBack = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioBack == null) {
                break missingId;
            }

            id = R.id.remote_vizio_channel;
            ImageView remoteVizioChannel = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioChannel == null) {
                break missingId;
            }

            id = R.id.remote_vizio_channel_down;
            ImageView remoteVizioChannelDown = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioChannelDown == null) {
                break missingId;
            }

            id = R.id.remote_vizio_channel_text;
            TextView remoteVizioChannelText = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioChannelText == null) {
                break missingId;
            }

            id = R.id.remote_vizio_channel_up;
            ImageView remoteVizioChannelUp = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioChannelUp == null) {
                break missingId;
            }

            id = R.id.remote_vizio_close_caption;
            ImageView remoteVizioCloseCaption = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioCloseCaption == null) {
                break missingId;
            }

            id = R.id.remote_vizio_exit;
            ImageView remoteVizioExit = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioExit == null) {
                break missingId;
            }

            id = R.id.remote_vizio_home;
            ImageView remoteVizioHome = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioHome == null) {
                break missingId;
            }

            id = R.id.remote_vizio_info;
            TextView remoteVizioInfo = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioInfo == null) {
                break missingId;
            }

            id = R.id.remote_vizio_input;
            TextView remoteVizioInput = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioInput == null) {
                break missingId;
            }

            id = R.id.remote_vizio_keyboard;
            ImageView remoteVizioKeyboard = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioKeyboard == null) {
                break missingId;
            }

            id = R.id.remote_vizio_mute;
            ImageView remoteVizioMute = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioMute == null) {
                break missingId;
            }

            id = R.id.remote_vizio_pic;
            TextView remoteVizioPic = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioPic == null) {
                break missingId;
            }

            id = R.id.remote_vizio_play_pause;
            ImageView remoteVizioPlayPause = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioPlayPause == null) {
                break missingId;
            }

            id = R.id.remote_vizio_setting;
            ImageView remoteVizioSetting = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioSetting == null) {
                break missingId;
            }

            id = R.id.remote_vizio_volume;
            ImageView remoteVizioVolume = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioVolume == null) {
                break missingId;
            }

            id = R.id.remote_vizio_volume_down;
            ImageView remoteVizioVolumeDown = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioVolumeDown == null) {
                break missingId;
            }

            id = R.id.remote_vizio_volume_text;
            TextView remoteVizioVolumeText = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioVolumeText == null) {
                break missingId;
            }

            id = R.id.remote_vizio_volume_up;
            ImageView remoteVizioVolumeUp = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioVolumeUp == null) {
                break missingId;
            }

            id = R.id.remote_vizio_wide;
            TextView remoteVizioWide = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (remoteVizioWide == null) {
                break missingId;
            }

            id = R.id.view_in_center_hor_vizio;
            // This result is not cast, so any view class is accepted for this id.
            View viewInCenterHorVizio = MirrorEventType.findChildViewById(id, rootView);
            if (viewInCenterHorVizio == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned non-null. The root cast is the
            // last check, so a root that is not a ConstraintLayout fails only after all its
            // children were found.
            return new LayoutRemotePanelVizioBinding((ConstraintLayout) rootView, remoteVizioBack,
                    remoteVizioChannel, remoteVizioChannelDown, remoteVizioChannelText,
                    remoteVizioChannelUp, remoteVizioCloseCaption, remoteVizioExit,
                    remoteVizioHome, remoteVizioInfo, remoteVizioInput, remoteVizioKeyboard,
                    remoteVizioMute, remoteVizioPic, remoteVizioPlayPause, remoteVizioSetting,
                    remoteVizioVolume, remoteVizioVolumeDown, remoteVizioVolumeText,
                    remoteVizioVolumeUp, remoteVizioWide, viewInCenterHorVizio);
        }
        // getResourceName returns the full "package:type/entry" form, e.g.
        // "com.dalvevan.universal.remote:id/remote_vizio_back", which identifies the absent view in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, so a caller of inflate or bind either gets a
        // binding with every field set or no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

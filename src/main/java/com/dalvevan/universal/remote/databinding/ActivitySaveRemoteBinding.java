/*
 * Gives typed, final references to the views of the activity_save_remote layout, including a name
 * input, tag labels, a title view, and banner and native ad views. A caller inflates the layout
 * through inflate, which passes the new root to bind, or calls bind on an existing root. bind
 * looks up each required child by ID in a fixed order and returns an instance only when every one
 * is present. Otherwise it throws, naming the first missing ID. Unlike in the other lookups, the
 * root's ConstraintLayout type is checked only by the final cast.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.universal.remote.customView.TitleView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.MirrorEventType;
import binding.TextSource;

import remote.common.firebase.admob.BannerAdView;

public final class ActivitySaveRemoteBinding implements TextSource {
    /**
     * Private and exposed only through getRoot. Unlike the public fields it is never looked up by
     * ID; it is the view bind was given.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContent;

    /**
     * BannerAdView comes from the shared remote.common.firebase.admob package. The view with this
     * ID must be that class, or bind throws a cast error.
     */
    @NonNull
    public final BannerAdView bannerAdView;

    @NonNull
    public final LoadingAnimationWrapper bannerWrapper;

    @NonNull
    public final ImageView inputClear;

    /**
     * Declared as EditText, so the input_name view must be an EditText or a subclass for the cast
     * in bind to pass.
     */
    @NonNull
    public final EditText inputName;

    @NonNull
    public final TextView nameErrorInfo;

    @NonNull
    public final TextView nativeAction;

    /**
     * Kept as a plain View, so bind applies no cast and accepts any view type with this ID. The
     * same holds for titleViewBg, viewBelowTitleView and viewLine.
     */
    @NonNull
    public final View nativeActionBg;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final CardView nativeCard;

    @NonNull
    public final ImageView nativeIcon;

    @NonNull
    public final CardView nativeIconCard;

    @NonNull
    public final TextView nativeTitle;

    @NonNull
    public final LoadingAnimationWrapper nativeWrapper;

    @NonNull
    public final TextView saveRemote;

    @NonNull
    public final TextView saveTitle;

    /**
     * The three tag views are separate fields and bind requires all of them, so removing one from
     * the layout makes binding throw.
     */
    @NonNull
    public final TextView tagBedroom;

    @NonNull
    public final TextView tagLivingRoom;

    @NonNull
    public final TextView tagOffice;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final View titleViewBg;

    @NonNull
    public final View viewBelowTitleView;

    @NonNull
    public final View viewLine;

    @NonNull
    public final ImageView viewOfContentBg;

    /**
     * Private: instances come only from bind, after each argument has been found non-null.
     */
    private ActivitySaveRemoteBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adContent, @NonNull BannerAdView bannerAdView,
            @NonNull LoadingAnimationWrapper bannerWrapper, @NonNull ImageView inputClear,
            @NonNull EditText inputName, @NonNull TextView nameErrorInfo,
            @NonNull TextView nativeAction, @NonNull View nativeActionBg,
            @NonNull NativeAdView nativeAdView, @NonNull CardView nativeCard,
            @NonNull ImageView nativeIcon, @NonNull CardView nativeIconCard,
            @NonNull TextView nativeTitle, @NonNull LoadingAnimationWrapper nativeWrapper,
            @NonNull TextView saveRemote, @NonNull TextView saveTitle, @NonNull TextView tagBedroom,
            @NonNull TextView tagLivingRoom, @NonNull TextView tagOffice,
            @NonNull TitleView titleView, @NonNull View titleViewBg,
            @NonNull View viewBelowTitleView, @NonNull View viewLine,
            @NonNull ImageView viewOfContentBg) {
        this.rootView = rootView;
        this.adContent = adContent;
        this.bannerAdView = bannerAdView;
        this.bannerWrapper = bannerWrapper;
        this.inputClear = inputClear;
        this.inputName = inputName;
        this.nameErrorInfo = nameErrorInfo;
        this.nativeAction = nativeAction;
        this.nativeActionBg = nativeActionBg;
        this.nativeAdView = nativeAdView;
        this.nativeCard = nativeCard;
        this.nativeIcon = nativeIcon;
        this.nativeIconCard = nativeIconCard;
        this.nativeTitle = nativeTitle;
        this.nativeWrapper = nativeWrapper;
        this.saveRemote = saveRemote;
        this.saveTitle = saveTitle;
        this.tagBedroom = tagBedroom;
        this.tagLivingRoom = tagLivingRoom;
        this.tagOffice = tagOffice;
        this.titleView = titleView;
        this.titleViewBg = titleViewBg;
        this.viewBelowTitleView = viewBelowTitleView;
        this.viewLine = viewLine;
        this.viewOfContentBg = viewOfContentBg;
    }

    /**
     * Satisfies TextSource by returning the root given to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root unattached and without parent layout params, so the caller must place
     * getRoot() itself.
     */
    @NonNull
    public static ActivitySaveRemoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySaveRemoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps LayoutInflater's result as the inflated root, which bind needs,
        // while a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_save_remote, parent, false);
        // If attachToParent is true with a null parent, this throws NullPointerException, so
        // parent is required in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySaveRemoteBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up, so the throw below can name the view that
        // stopped binding.
        int id;
        // Any break leaves this block past its return and reaches the throw. Only a full set of
        // views returns.
        missingId: {
            id = R.id.ad_content;
            // Lookups run in this order and stop at the first null. For example, if input_name and
            // tag_office are both absent, the message names input_name.
            FrameLayout adContent = (FrameLayout) MirrorEventType.findChildViewById(id, rootView);
            if (adContent == null) {
                break missingId;
            }

            id = R.id.banner_ad_view;
            BannerAdView bannerAdView = (BannerAdView) MirrorEventType.findChildViewById(id, rootView);
            if (bannerAdView == null) {
                break missingId;
            }

            id = R.id.banner_wrapper;
            LoadingAnimationWrapper bannerWrapper = (LoadingAnimationWrapper) MirrorEventType.findChildViewById(id, rootView);
            if (bannerWrapper == null) {
                break missingId;
            }

            id = R.id.input_clear;
            ImageView inputClear = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (inputClear == null) {
                break missingId;
            }

            id = R.id.input_name;
            EditText inputName = (EditText) MirrorEventType.findChildViewById(id, rootView);
            if (inputName == null) {
                break missingId;
            }

            id = R.id.name_error_info;
            TextView nameErrorInfo = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (nameErrorInfo == null) {
                break missingId;
            }

            id = R.id.native_action;
            TextView nativeAction = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (nativeAction == null) {
                break missingId;
            }

            id = R.id.native_action_bg;
            // Plain View fields get no cast, so only a missing ID, not a wrong type, can fail this
            // step.
            View nativeActionBg = MirrorEventType.findChildViewById(id, rootView);
            if (nativeActionBg == null) {
                break missingId;
            }

            id = R.id.native_ad_view;
            NativeAdView nativeAdView = (NativeAdView) MirrorEventType.findChildViewById(id, rootView);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.native_card;
            CardView nativeCard = (CardView) MirrorEventType.findChildViewById(id, rootView);
            if (nativeCard == null) {
                break missingId;
            }

            id = R.id.native_icon;
            ImageView nativeIcon = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (nativeIcon == null) {
                break missingId;
            }

            id = R.id.native_icon_card;
            CardView nativeIconCard = (CardView) MirrorEventType.findChildViewById(id, rootView);
            if (nativeIconCard == null) {
                break missingId;
            }

            id = R.id.native_title;
            TextView nativeTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (nativeTitle == null) {
                break missingId;
            }

            id = R.id.native_wrapper;
            LoadingAnimationWrapper nativeWrapper = (LoadingAnimationWrapper) MirrorEventType.findChildViewById(id, rootView);
            if (nativeWrapper == null) {
                break missingId;
            }

            id = R.id.save_remote;
            TextView saveRemote = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (saveRemote == null) {
                break missingId;
            }

            id = R.id.save_title;
            TextView saveTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (saveTitle == null) {
                break missingId;
            }

            id = R.id.tag_bedroom;
            TextView tagBedroom = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tagBedroom == null) {
                break missingId;
            }

            id = R.id.tag_living_room;
            TextView tagLivingRoom = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tagLivingRoom == null) {
                break missingId;
            }

            id = R.id.tag_office;
            TextView tagOffice = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tagOffice == null) {
                break missingId;
            }

            id = R.id.title_view;
            // A view under title_view whose class is not TitleView throws ClassCastException here,
            // not the missing-view error.
            TitleView titleView = (TitleView) MirrorEventType.findChildViewById(id, rootView);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.title_view_bg;
            View titleViewBg = MirrorEventType.findChildViewById(id, rootView);
            if (titleViewBg == null) {
                break missingId;
            }

            id = R.id.view_below_title_view;
            View viewBelowTitleView = MirrorEventType.findChildViewById(id, rootView);
            if (viewBelowTitleView == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = MirrorEventType.findChildViewById(id, rootView);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_of_content_bg;
            ImageView viewOfContentBg = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (viewOfContentBg == null) {
                break missingId;
            }

            // rootView is cast only now, after all lookups. A root that is not a ConstraintLayout
            // therefore fails with ClassCastException only once every child has been found.
            return new ActivitySaveRemoteBinding((ConstraintLayout) rootView, adContent,
                    bannerAdView, bannerWrapper, inputClear, inputName, nameErrorInfo, nativeAction,
                    nativeActionBg, nativeAdView, nativeCard, nativeIcon, nativeIconCard,
                    nativeTitle, nativeWrapper, saveRemote, saveTitle, tagBedroom, tagLivingRoom,
                    tagOffice, titleView, titleViewBg, viewBelowTitleView, viewLine, viewOfContentBg
            );
        }
        // Turns the int ID into its full package:type/entry name. For example, a missing
        // save_remote yields a message ending in id/save_remote.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so callers never hold a binding with an absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

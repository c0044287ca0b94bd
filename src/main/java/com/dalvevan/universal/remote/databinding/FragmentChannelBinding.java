/*
 * Gives typed access to the root of fragment_channel and thirty-five public view fields. inflate
 * builds the tree and always finishes in bind. bind resolves thirty-four children by id in a fixed
 * order, takes the root itself as fragmentChannelContent, and calls the private constructor only
 * once all of them are found. Any absent id stops the lookups and throws a NullPointerException
 * naming it. A caller therefore never holds a partial binding, and every field stays non-null for
 * the binding's life.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.universal.remote.customView.TitleView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.MirrorEventType;
import binding.TextSource;

public final class FragmentChannelBinding implements TextSource {
    /**
     * Same object as fragmentChannelContent. It is private, exposed only through getRoot(), and
     * typed as ConstraintLayout because bind casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnChannelConnect;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final ConstraintLayout channelConnect;

    @NonNull
    public final ConstraintLayout channelEmpty;

    @NonNull
    public final ImageView channelEmptyIcon;

    @NonNull
    public final TextView channelEmptyTitle;

    @NonNull
    public final LoadingAnimationWrapper channelNativeWrapper;

    /**
     * Most ad views here come in pairs with a _landscape twin: wrapper, icon container, icon,
     * media view, action, content and title. bind requires both members of every pair, so any
     * variant of the layout must declare both ids or binding fails.
     */
    @NonNull
    public final LoadingAnimationWrapper channelNativeWrapperLandscape;

    @NonNull
    public final TextView channelNotSupport;

    /**
     * One of five fields typed as plain View, along with titleViewBg, viewAboveInputText,
     * viewBelowTitleView and viewInEnd. Their lookups in bind carry no cast.
     */
    @NonNull
    public final View channelSearchShadow;

    @NonNull
    public final ImageView clearText;

    @NonNull
    public final CardView cvIconContainer;

    @NonNull
    public final CardView cvIconContainerLandscape;

    /**
     * Not looked up by id. bind assigns the root itself here, so this is always the same instance
     * as rootView and getRoot().
     */
    @NonNull
    public final ConstraintLayout fragmentChannelContent;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final ImageView ivAdIcon;

    @NonNull
    public final ImageView ivAdIconLandscape;

    /**
     * A Google Mobile Ads class. bind casts the view found under native_ad_view to NativeAdView,
     * so the layout must use that class there or binding ends in ClassCastException.
     */
    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final MediaView nativeMediaView;

    @NonNull
    public final MediaView nativeMediaViewLandscape;

    @NonNull
    public final NestedScrollView nestedChannelEmpty;

    @NonNull
    public final RecyclerView rvChannels;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final View titleViewBg;

    @NonNull
    public final TextView tvAdAction;

    @NonNull
    public final TextView tvAdActionLandscape;

    @NonNull
    public final TextView tvAdContent;

    @NonNull
    public final TextView tvAdContentLandscape;

    /**
     * Unlike the other landscape fields, this one has no non-landscape counterpart in this
     * binding.
     */
    @NonNull
    public final TextView tvAdLandscape;

    @NonNull
    public final TextView tvAdTitle;

    @NonNull
    public final TextView tvAdTitleLandscape;

    @NonNull
    public final View viewAboveInputText;

    @NonNull
    public final View viewBelowTitleView;

    @NonNull
    public final View viewInEnd;

    /**
     * Last in lookup order, so its absence is reported only when every other required id is
     * present.
     */
    @NonNull
    public final ImageView viewOfContentBg;

    private FragmentChannelBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull TextView btnChannelConnect, @NonNull TextView cancelView,
                                   @NonNull ConstraintLayout channelConnect,
                                   @NonNull ConstraintLayout channelEmpty,
                                   @NonNull ImageView channelEmptyIcon, @NonNull TextView channelEmptyTitle,
                                   @NonNull LoadingAnimationWrapper channelNativeWrapper,
                                   @NonNull LoadingAnimationWrapper channelNativeWrapperLandscape,
                                   @NonNull TextView channelNotSupport, @NonNull View channelSearchShadow,
                                   @NonNull ImageView clearText, @NonNull CardView cvIconContainer,
                                   @NonNull CardView cvIconContainerLandscape,
                                   @NonNull ConstraintLayout fragmentChannelContent,
                                   @NonNull EditText inputText, @NonNull ImageView ivAdIcon,
                                   @NonNull ImageView ivAdIconLandscape, @NonNull NativeAdView nativeAdView,
                                   @NonNull MediaView nativeMediaView,
                                   @NonNull MediaView nativeMediaViewLandscape,
                                   @NonNull NestedScrollView nestedChannelEmpty,
                                   @NonNull RecyclerView rvChannels, @NonNull TitleView titleView,
                                   @NonNull View titleViewBg, @NonNull TextView tvAdAction,
                                   @NonNull TextView tvAdActionLandscape, @NonNull TextView tvAdContent,
                                   @NonNull TextView tvAdContentLandscape, @NonNull TextView tvAdLandscape,
                                   @NonNull TextView tvAdTitle, @NonNull TextView tvAdTitleLandscape,
                                   @NonNull View viewAboveInputText, @NonNull View viewBelowTitleView,
                                   @NonNull View viewInEnd, @NonNull ImageView viewOfContentBg) {
        this.rootView = rootView;
        this.btnChannelConnect = btnChannelConnect;
        this.cancelView = cancelView;
        this.channelConnect = channelConnect;
        this.channelEmpty = channelEmpty;
        this.channelEmptyIcon = channelEmptyIcon;
        this.channelEmptyTitle = channelEmptyTitle;
        this.channelNativeWrapper = channelNativeWrapper;
        this.channelNativeWrapperLandscape = channelNativeWrapperLandscape;
        this.channelNotSupport = channelNotSupport;
        this.channelSearchShadow = channelSearchShadow;
        this.clearText = clearText;
        this.cvIconContainer = cvIconContainer;
        this.cvIconContainerLandscape = cvIconContainerLandscape;
        this.fragmentChannelContent = fragmentChannelContent;
        this.inputText = inputText;
        this.ivAdIcon = ivAdIcon;
        this.ivAdIconLandscape = ivAdIconLandscape;
        this.nativeAdView = nativeAdView;
        this.nativeMediaView = nativeMediaView;
        this.nativeMediaViewLandscape = nativeMediaViewLandscape;
        this.nestedChannelEmpty = nestedChannelEmpty;
        this.rvChannels = rvChannels;
        this.titleView = titleView;
        this.titleViewBg = titleViewBg;
        this.tvAdAction = tvAdAction;
        this.tvAdActionLandscape = tvAdActionLandscape;
        this.tvAdContent = tvAdContent;
        this.tvAdContentLandscape = tvAdContentLandscape;
        this.tvAdLandscape = tvAdLandscape;
        this.tvAdTitle = tvAdTitle;
        this.tvAdTitleLandscape = tvAdTitleLandscape;
        this.viewAboveInputText = viewAboveInputText;
        this.viewBelowTitleView = viewBelowTitleView;
        this.viewInEnd = viewInEnd;
        this.viewOfContentBg = viewOfContentBg;
    }

    /**
     * Returns the ConstraintLayout type directly, so callers need no cast to use it as one. It is
     * the same object that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. The caller must add getRoot() to a container
     * itself, and the root's XML layout params are not applied without a parent.
     */
    @NonNull
    public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater create layout params for that
        // parent, while this method decides attachment itself. When attachToParent is true, parent
        // must be non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path ends here, so a layout missing a required id fails the same way as a
        // direct bind call.
        return bind(root);
    }

    @NonNull
    public static FragmentChannelBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives failures a single exit. Each null lookup breaks out, skipping
        // the constructor call, and id keeps the value of the lookup that failed. For example, if
        // channel_empty is absent, id is R.id.channel_empty at the break, and the three lookups
        // before it have already succeeded.
        missingId: {
            id = R.id.btn_channel_connect;
            // Each result is cast to the field's type before the null test. A view that exists
            // under this id but has another class throws ClassCastException here, not the
            // missing-view error.
            TextView btnChannelConnect = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (btnChannelConnect == null) {
                break missingId;
            }

            id = R.id.cancel_view;
            TextView cancelView = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.channel_connect;
            ConstraintLayout channelConnect = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
            if (channelConnect == null) {
                break missingId;
            }

            id = R.id.channel_empty;
            ConstraintLayout channelEmpty = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
            if (channelEmpty == null) {
                break missingId;
            }

            id = R.id.channel_empty_icon;
            ImageView channelEmptyIcon = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (channelEmptyIcon == null) {
                break missingId;
            }

            id = R.id.channel_empty_title;
            TextView channelEmptyTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (channelEmptyTitle == null) {
                break missingId;
            }

            id = R.id.channel_native_wrapper;
            LoadingAnimationWrapper channelNativeWrapper = (LoadingAnimationWrapper) MirrorEventType.findChildViewById(id, rootView);
            if (channelNativeWrapper == null) {
                break missingId;
            }

            id = R.id.channel_native_wrapper_landscape;
            LoadingAnimationWrapper channelNativeWrapperLandscape = (LoadingAnimationWrapper) MirrorEventType.findChildViewById(id, rootView);
            if (channelNativeWrapperLandscape == null) {
                break missingId;
            }

            id = R.id.channel_not_support;
            TextView channelNotSupport = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (channelNotSupport == null) {
                break missingId;
            }

            id = R.id.channel_search_shadow;
            // Without a cast, any view class under this id is accepted; only absence makes binding
            // fail.
            View channelSearchShadow = MirrorEventType.findChildViewById(id, rootView);
            if (channelSearchShadow == null) {
                break missingId;
            }

            id = R.id.clear_text;
            ImageView clearText = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (clearText == null) {
                break missingId;
            }

            id = R.id.cv_icon_container;
            CardView cvIconContainer = (CardView) MirrorEventType.findChildViewById(id, rootView);
            if (cvIconContainer == null) {
                break missingId;
            }

            id = R.id.cv_icon_container_landscape;
            CardView cvIconContainerLandscape = (CardView) MirrorEventType.findChildViewById(id, rootView);
            if (cvIconContainerLandscape == null) {
                break missingId;
            }

            // No lookup and no null check, so this step cannot fail. Like the cast in the
            // constructor call, it requires the root to be a ConstraintLayout, and id keeps its
            // previous value because nothing here can break out.
            ConstraintLayout fragmentChannelContent = (ConstraintLayout) rootView;

            id = R.id.input_text;
            EditText inputText = (EditText) MirrorEventType.findChildViewById(id, rootView);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.iv_ad_icon;
            ImageView ivAdIcon = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (ivAdIcon == null) {
                break missingId;
            }

            id = R.id.iv_ad_icon_landscape;
            ImageView ivAdIconLandscape = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (ivAdIconLandscape == null) {
                break missingId;
            }

            id = R.id.native_ad_view;
            NativeAdView nativeAdView = (NativeAdView) MirrorEventType.findChildViewById(id, rootView);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.native_media_view;
            // Both media views follow the cast-then-check rule, so the layout must provide
            // MediaView instances under both the plain and the landscape id.
            MediaView nativeMediaView = (MediaView) MirrorEventType.findChildViewById(id, rootView);
            if (nativeMediaView == null) {
                break missingId;
            }

            id = R.id.native_media_view_landscape;
            MediaView nativeMediaViewLandscape = (MediaView) MirrorEventType.findChildViewById(id, rootView);
            if (nativeMediaViewLandscape == null) {
                break missingId;
            }

            id = R.id.nested_channel_empty;
            NestedScrollView nestedChannelEmpty = (NestedScrollView) MirrorEventType.findChildViewById(id, rootView);
            if (nestedChannelEmpty == null) {
                break missingId;
            }

            id = R.id.rv_channels;
            // The list is only located here. This binding keeps a reference to it and sets neither
            // an adapter nor a layout manager.
            RecyclerView rvChannels = (RecyclerView) MirrorEventType.findChildViewById(id, rootView);
            if (rvChannels == null) {
                break missingId;
            }

            id = R.id.title_view;
            TitleView titleView = (TitleView) MirrorEventType.findChildViewById(id, rootView);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.title_view_bg;
            View titleViewBg = MirrorEventType.findChildViewById(id, rootView);
            if (titleViewBg == null) {
                break missingId;
            }

            id = R.id.tv_ad_action;
            TextView tvAdAction = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvAdAction == null) {
                break missingId;
            }

            id = R.id.tv_ad_action_landscape;
            TextView tvAdActionLandscape = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvAdActionLandscape == null) {
                break missingId;
            }

            id = R.id.tv_ad_content;
            TextView tvAdContent = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvAdContent == null) {
                break missingId;
            }

            id = R.id.tv_ad_content_landscape;
            TextView tvAdContentLandscape = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvAdContentLandscape == null) {
                break missingId;
            }

            id = R.id.tv_ad_landscape;
            TextView tvAdLandscape = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvAdLandscape == null) {
                break missingId;
            }

            id = R.id.tv_ad_title;
            TextView tvAdTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvAdTitle == null) {
                break missingId;
            }

            id = R.id.tv_ad_title_landscape;
            TextView tvAdTitleLandscape = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvAdTitleLandscape == null) {
                break missingId;
            }

            id = R.id.view_above_input_text;
            View viewAboveInputText = MirrorEventType.findChildViewById(id, rootView);
            if (viewAboveInputText == null) {
                break missingId;
            }

            id = R.id.view_below_title_view;
            View viewBelowTitleView = MirrorEventType.findChildViewById(id, rootView);
            if (viewBelowTitleView == null) {
                break missingId;
            }

            id = R.id.view_in_end;
            View viewInEnd = MirrorEventType.findChildViewById(id, rootView);
            if (viewInEnd == null) {
                break missingId;
            }

            id = R.id.view_of_content_bg;
            ImageView viewOfContentBg = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (viewOfContentBg == null) {
                break missingId;
            }

            // Reached only when none of the thirty-four lookups broke out. The root is cast again
            // and also passed as fragmentChannelContent, so the same object fills two constructor
            // arguments.
            return new FragmentChannelBinding((ConstraintLayout) rootView, btnChannelConnect,
                    cancelView, channelConnect, channelEmpty, channelEmptyIcon, channelEmptyTitle,
                    channelNativeWrapper, channelNativeWrapperLandscape, channelNotSupport,
                    channelSearchShadow, clearText, cvIconContainer, cvIconContainerLandscape,
                    fragmentChannelContent, inputText, ivAdIcon, ivAdIconLandscape, nativeAdView,
                    nativeMediaView, nativeMediaViewLandscape, nestedChannelEmpty, rvChannels,
                    titleView, titleViewBg, tvAdAction, tvAdActionLandscape, tvAdContent,
                    tvAdContentLandscape, tvAdLandscape, tvAdTitle, tvAdTitleLandscape,
                    viewAboveInputText, viewBelowTitleView, viewInEnd, viewOfContentBg);
        }
        // getResourceName returns the "package:type/entry" form. For example, a missing
        // rv_channels gives "com.dalvevan.universal.remote:id/rv_channels" in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is reported. If rv_channels and title_view are
        // both absent, the message names only rv_channels, because the block is left at that
        // lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

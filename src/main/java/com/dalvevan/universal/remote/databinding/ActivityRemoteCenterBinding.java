/*
 * Gives typed, final references to every view the activity_remote_center layout must contain, so
 * callers can reach them without repeated lookups. Callers either use inflate, which creates the
 * view tree and passes its root to bind, or call bind on a root they already have. bind checks
 * each required child by ID in a fixed order and builds an instance only when all of them are
 * found. At the first absent one it throws, naming that ID. Because the constructor is private,
 * every instance has passed those checks, and the ad views come in portrait and landscape pairs
 * that must both exist.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.CustomTabLayout;
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.MirrorEventType;
import binding.TextSource;

public final class ActivityRemoteCenterBinding implements TextSource {
    /**
     * Kept private and handed out only through getRoot. It is the same object as mainContent,
     * since bind uses the root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    /**
     * Not found by ID like the other fields: bind sets it to the root view itself, so it always
     * equals getRoot().
     */
    @NonNull
    public final ConstraintLayout mainContent;

    @NonNull
    public final CardView mainCvIconContainer;

    @NonNull
    public final CardView mainCvIconContainerLandscape;

    @NonNull
    public final ImageView mainIvAdIcon;

    @NonNull
    public final ImageView mainIvAdIconLandscape;

    /**
     * Each ad view has a landscape twin. bind requires both views of a pair in the same tree, so a
     * layout variant that drops either one makes binding fail.
     */
    @NonNull
    public final NativeAdView mainNativeAd;

    @NonNull
    public final NativeAdView mainNativeAdLandscape;

    @NonNull
    public final ConstraintLayout mainNativeAdView;

    @NonNull
    public final CardView mainNativeCard;

    @NonNull
    public final MediaView mainNativeMediaView;

    @NonNull
    public final MediaView mainNativeMediaViewLandscape;

    @NonNull
    public final LoadingAnimationWrapper mainNativeWrapper;

    @NonNull
    public final LoadingAnimationWrapper mainNativeWrapperLandscape;

    @NonNull
    public final TextView mainTvAdAction;

    @NonNull
    public final TextView mainTvAdActionLandscape;

    @NonNull
    public final TextView mainTvAdContent;

    @NonNull
    public final TextView mainTvAdContentLandscape;

    @NonNull
    public final TextView mainTvAdLandscape;

    @NonNull
    public final TextView mainTvAdTitle;

    @NonNull
    public final TextView mainTvAdTitleLandscape;

    /**
     * Typed as the app's own CustomTabLayout, so the view with this ID must be that class or bind
     * fails with a cast error.
     */
    @NonNull
    public final CustomTabLayout tabBottom;

    @NonNull
    public final TextView tvAdExit;

    @NonNull
    public final ViewPager2 vpFragments;

    /**
     * Private so that only bind can create an instance, and bind calls it only after every
     * argument has been found non-null. The arguments follow the same order as the fields.
     */
    private ActivityRemoteCenterBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider, @NonNull ConstraintLayout mainContent,
            @NonNull CardView mainCvIconContainer, @NonNull CardView mainCvIconContainerLandscape,
            @NonNull ImageView mainIvAdIcon, @NonNull ImageView mainIvAdIconLandscape,
            @NonNull NativeAdView mainNativeAd, @NonNull NativeAdView mainNativeAdLandscape,
            @NonNull ConstraintLayout mainNativeAdView, @NonNull CardView mainNativeCard,
            @NonNull MediaView mainNativeMediaView, @NonNull MediaView mainNativeMediaViewLandscape,
            @NonNull LoadingAnimationWrapper mainNativeWrapper,
            @NonNull LoadingAnimationWrapper mainNativeWrapperLandscape,
            @NonNull TextView mainTvAdAction, @NonNull TextView mainTvAdActionLandscape,
            @NonNull TextView mainTvAdContent, @NonNull TextView mainTvAdContentLandscape,
            @NonNull TextView mainTvAdLandscape, @NonNull TextView mainTvAdTitle,
            @NonNull TextView mainTvAdTitleLandscape, @NonNull CustomTabLayout tabBottom,
            @NonNull TextView tvAdExit, @NonNull ViewPager2 vpFragments) {
        this.rootView = rootView;
        this.divider = divider;
        this.mainContent = mainContent;
        this.mainCvIconContainer = mainCvIconContainer;
        this.mainCvIconContainerLandscape = mainCvIconContainerLandscape;
        this.mainIvAdIcon = mainIvAdIcon;
        this.mainIvAdIconLandscape = mainIvAdIconLandscape;
        this.mainNativeAd = mainNativeAd;
        this.mainNativeAdLandscape = mainNativeAdLandscape;
        this.mainNativeAdView = mainNativeAdView;
        this.mainNativeCard = mainNativeCard;
        this.mainNativeMediaView = mainNativeMediaView;
        this.mainNativeMediaViewLandscape = mainNativeMediaViewLandscape;
        this.mainNativeWrapper = mainNativeWrapper;
        this.mainNativeWrapperLandscape = mainNativeWrapperLandscape;
        this.mainTvAdAction = mainTvAdAction;
        this.mainTvAdActionLandscape = mainTvAdActionLandscape;
        this.mainTvAdContent = mainTvAdContent;
        this.mainTvAdContentLandscape = mainTvAdContentLandscape;
        this.mainTvAdLandscape = mainTvAdLandscape;
        this.mainTvAdTitle = mainTvAdTitle;
        this.mainTvAdTitleLandscape = mainTvAdTitleLandscape;
        this.tabBottom = tabBottom;
        this.tvAdExit = tvAdExit;
        this.vpFragments = vpFragments;
    }

    /**
     * Implements TextSource by returning the ConstraintLayout that bind received, which is also
     * the view that inflate produced.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the returned root has no parent layout
     * params and the caller must place getRoot() itself.
     */
    @NonNull
    public static ActivityRemoteCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * root. When it is false, parent may be null and is used only during inflation.
     */
    @NonNull
    public static ActivityRemoteCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here, even when attaching was asked for. LayoutInflater then returns
        // the layout's own root instead of parent, while still using parent, when given, to build
        // that root's layout params. bind needs that root.
        View root = inflater.inflate(R.layout.activity_remote_center, parent, false);
        // Attaching only after inflation keeps root pointing at the inflated layout rather than at
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRemoteCenterBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. After a break it still names the view that was
        // not found, which the error message below relies on.
        int id;
        // Labeled block: a break skips the return at its end and drops to the throw after it, so
        // the method either returns a complete binding or throws.
        missingId: {
            id = R.id.divider;
            // A null result is treated as a missing view. For example, if both divider and
            // tab_bottom are absent, the error names divider, because lookups stop at the first
            // gap in this order.
            View divider = MirrorEventType.findChildViewById(id, rootView);
            if (divider == null) {
                break missingId;
            }

            // Uses the root itself, not a looked-up child. If rootView is not a ConstraintLayout,
            // a ClassCastException is thrown here, before the remaining lookups run.
            ConstraintLayout mainContent = (ConstraintLayout) rootView;

            id = R.id.main_cv_icon_container;
            // Each cast assumes the found view has the declared class. A view with the right ID
            // but another type throws ClassCastException instead of the missing-view error.
            CardView mainCvIconContainer = (CardView) MirrorEventType.findChildViewById(id, rootView);
            if (mainCvIconContainer == null) {
                break missingId;
            }

            id = R.id.main_cv_icon_container_landscape;
            CardView mainCvIconContainerLandscape = (CardView) MirrorEventType.findChildViewById(id, rootView);
            if (mainCvIconContainerLandscape == null) {
                break missingId;
            }

            id = R.id.main_iv_ad_icon;
            ImageView mainIvAdIcon = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (mainIvAdIcon == null) {
                break missingId;
            }

            id = R.id.main_iv_ad_icon_landscape;
            ImageView mainIvAdIconLandscape = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (mainIvAdIconLandscape == null) {
                break missingId;
            }

            id = R.id.main_native_ad;
            NativeAdView mainNativeAd = (NativeAdView) MirrorEventType.findChildViewById(id, rootView);
            if (mainNativeAd == null) {
                break missingId;
            }

            id = R.id.main_native_ad_landscape;
            NativeAdView mainNativeAdLandscape = (NativeAdView) MirrorEventType.findChildViewById(id, rootView);
            if (mainNativeAdLandscape == null) {
                break missingId;
            }

            id = R.id.main_native_ad_view;
            ConstraintLayout mainNativeAdView = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
            if (mainNativeAdView == null) {
                break missingId;
            }

            id = R.id.main_native_card;
            CardView mainNativeCard = (CardView) MirrorEventType.findChildViewById(id, rootView);
            if (mainNativeCard == null) {
                break missingId;
            }

            id = R.id.main_native_media_view;
            MediaView mainNativeMediaView = (MediaView) MirrorEventType.findChildViewById(id, rootView);
            if (mainNativeMediaView == null) {
                break missingId;
            }

            // Each landscape twin is checked right after its portrait view, so in a tree lacking
            // both, the portrait ID is the one reported.
            id = R.id.main_native_media_view_landscape;
            MediaView mainNativeMediaViewLandscape = (MediaView) MirrorEventType.findChildViewById(id, rootView);
            if (mainNativeMediaViewLandscape == null) {
                break missingId;
            }

            id = R.id.main_native_wrapper;
            LoadingAnimationWrapper mainNativeWrapper = (LoadingAnimationWrapper) MirrorEventType.findChildViewById(id, rootView);
            if (mainNativeWrapper == null) {
                break missingId;
            }

            id = R.id.main_native_wrapper_landscape;
            LoadingAnimationWrapper mainNativeWrapperLandscape = (LoadingAnimationWrapper) MirrorEventType.findChildViewById(id, rootView);
            if (mainNativeWrapperLandscape == null) {
                break missingId;
            }

            id = R.id.main_tv_ad_action;
            TextView mainTvAdAction = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (mainTvAdAction == null) {
                break missingId;
            }

            id = R.id.main_tv_ad_action_landscape;
            TextView mainTvAdActionLandscape = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (mainTvAdActionLandscape == null) {
                break missingId;
            }

            id = R.id.main_tv_ad_content;
            TextView mainTvAdContent = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (mainTvAdContent == null) {
                break missingId;
            }

            id = R.id.main_tv_ad_content_landscape;
            TextView mainTvAdContentLandscape = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (mainTvAdContentLandscape == null) {
                break missingId;
            }

            id = R.id.main_tv_ad_landscape;
            TextView mainTvAdLandscape = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (mainTvAdLandscape == null) {
                break missingId;
            }

            id = R.id.main_tv_ad_title;
            TextView mainTvAdTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (mainTvAdTitle == null) {
                break missingId;
            }

            id = R.id.main_tv_ad_title_landscape;
            TextView mainTvAdTitleLandscape = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (mainTvAdTitleLandscape == null) {
                break missingId;
            }

            id = R.id.tab_bottom;
            CustomTabLayout tabBottom = (CustomTabLayout) MirrorEventType.findChildViewById(id, rootView);
            if (tabBottom == null) {
                break missingId;
            }

            id = R.id.tv_ad_exit;
            TextView tvAdExit = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvAdExit == null) {
                break missingId;
            }

            // Last lookup. Only when this succeeds are all looked-up views known to be non-null.
            id = R.id.vp_fragments;
            ViewPager2 vpFragments = (ViewPager2) MirrorEventType.findChildViewById(id, rootView);
            if (vpFragments == null) {
                break missingId;
            }

            // rootView is cast again for the private root field. It is the same object already
            // passed as mainContent.
            return new ActivityRemoteCenterBinding((ConstraintLayout) rootView, divider,
                    mainContent, mainCvIconContainer, mainCvIconContainerLandscape, mainIvAdIcon,
                    mainIvAdIconLandscape, mainNativeAd, mainNativeAdLandscape, mainNativeAdView,
                    mainNativeCard, mainNativeMediaView, mainNativeMediaViewLandscape,
                    mainNativeWrapper, mainNativeWrapperLandscape, mainTvAdAction,
                    mainTvAdActionLandscape, mainTvAdContent, mainTvAdContentLandscape,
                    mainTvAdLandscape, mainTvAdTitle, mainTvAdTitleLandscape, tabBottom, tvAdExit,
                    vpFragments);
        }
        // Converts the failing int ID back to its full resource name in package:type/entry form.
        // For example, a missing main_tv_ad_title is reported with a name ending in
        // id/main_tv_ad_title.
        String missingId = rootView.getResources().getResourceName(id);
        // Signalled by throwing rather than by returning null, so callers never receive a partly
        // bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

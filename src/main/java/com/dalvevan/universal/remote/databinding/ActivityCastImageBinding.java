/*
 * Holds typed references to the views of the activity_cast_image layout that this screen needs, so
 * callers never look them up by id again. The inflate methods inflate that layout and pass its
 * root to bind. bind resolves each child by id in a fixed order, then either builds the binding
 * through the private constructor or throws an exception naming the first id it could not find.
 * Every reference is final and set once at construction. The root view is both what getRoot
 * returns and the settingContent field.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.universal.remote.customView.MediaLoadingView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.TextSource;
import binding.MirrorEventType;

import remote.common.firebase.admob.BannerAdView;

/**
 * Satisfies TextSource by way of getRoot. Instances cannot change, and only bind creates them, so
 * a caller holding one can rely on every field being non-null.
 */
public final class ActivityCastImageBinding implements TextSource {
    /**
     * Kept private and exposed only through getRoot, unlike the public child fields.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout adContent;
    @NonNull
    public final BannerAdView bannerAdView;
    @NonNull
    public final LoadingAnimationWrapper bannerWrapper;
    @NonNull
    public final MediaLoadingView imageMlv;
    @NonNull
    public final ImageView imagePlayPause;
    @NonNull
    public final ImageView imageRotate;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivLoading;
    @NonNull
    public final TextView nativeAction;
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
    public final RecyclerView rvImages;
    /**
     * Holds the same object as rootView, because bind casts the root for this field instead of
     * searching among its children.
     */
    @NonNull
    public final ConstraintLayout settingContent;
    @NonNull
    public final TextView stopCast;
    @NonNull
    public final TextView switchCountDown;
    @NonNull
    public final ConstraintLayout titleView;
    @NonNull
    public final View titleViewBg;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewBelowTitleView;
    @NonNull
    public final View viewInTitleEnd;
    @NonNull
    public final ImageView viewOfContentBg;
    @NonNull
    public final ViewPager2 vpImages;

    /**
     * Private, so every instance comes from bind, which has already checked that each argument was
     * found and is non-null.
     */
    private ActivityCastImageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContent,
            @NonNull BannerAdView bannerAdView, @NonNull LoadingAnimationWrapper bannerWrapper,
            @NonNull MediaLoadingView imageMlv, @NonNull ImageView imagePlayPause,
            @NonNull ImageView imageRotate, @NonNull ImageView ivLeft, @NonNull ImageView ivLoading,
            @NonNull TextView nativeAction, @NonNull View nativeActionBg,
            @NonNull NativeAdView nativeAdView, @NonNull CardView nativeCard,
            @NonNull ImageView nativeIcon, @NonNull CardView nativeIconCard,
            @NonNull TextView nativeTitle, @NonNull LoadingAnimationWrapper nativeWrapper,
            @NonNull RecyclerView rvImages, @NonNull ConstraintLayout settingContent,
            @NonNull TextView stopCast, @NonNull TextView switchCountDown,
            @NonNull ConstraintLayout titleView, @NonNull View titleViewBg,
            @NonNull TextView tvTitle, @NonNull View viewBelowTitleView,
            @NonNull View viewInTitleEnd, @NonNull ImageView viewOfContentBg,
            @NonNull ViewPager2 vpImages) {
        this.rootView = rootView;
        this.adContent = adContent;
        this.bannerAdView = bannerAdView;
        this.bannerWrapper = bannerWrapper;
        this.imageMlv = imageMlv;
        this.imagePlayPause = imagePlayPause;
        this.imageRotate = imageRotate;
        this.ivLeft = ivLeft;
        this.ivLoading = ivLoading;
        this.nativeAction = nativeAction;
        this.nativeActionBg = nativeActionBg;
        this.nativeAdView = nativeAdView;
        this.nativeCard = nativeCard;
        this.nativeIcon = nativeIcon;
        this.nativeIconCard = nativeIconCard;
        this.nativeTitle = nativeTitle;
        this.nativeWrapper = nativeWrapper;
        this.rvImages = rvImages;
        this.settingContent = settingContent;
        this.stopCast = stopCast;
        this.switchCountDown = switchCountDown;
        this.titleView = titleView;
        this.titleViewBg = titleViewBg;
        this.tvTitle = tvTitle;
        this.viewBelowTitleView = viewBelowTitleView;
        this.viewInTitleEnd = viewInTitleEnd;
        this.viewOfContentBg = viewOfContentBg;
        this.vpImages = vpImages;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCastImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params taken from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCastImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent is still passed so the inflater can build
        // layout params for the root from it, and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_cast_image, parent, false);
        // attachToParent set to true requires a non-null parent, or addView throws a
        // NullPointerException. When it is false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any exception bind raises for a missing or wrongly typed view propagates out of inflate
        // unchanged.
        return bind(root);
    }

    @NonNull
    public static ActivityCastImageBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last assigned value survives the break
        // and identifies the view that failed.
        int id;
        // The labeled block gives a single failure exit. Any null lookup breaks straight to the
        // throw below and skips the constructor call.
        missingId: {
            id = R.id.ad_content;
            // A null result counts as a missing view. A view found with this id but of another
            // type fails on the cast with a ClassCastException instead.
            FrameLayout adContent = (FrameLayout) MirrorEventType.findChildViewById(id, rootView);
            if (adContent == null) {
                break missingId;
            }

            id = R.id.banner_ad_view;
            // Each later lookup first stores its id in the shared variable, so if it breaks, the
            // error message names this id and not an earlier one.
            BannerAdView bannerAdView = (BannerAdView) MirrorEventType.findChildViewById(id, rootView);
            if (bannerAdView == null) {
                break missingId;
            }

            id = R.id.banner_wrapper;
            LoadingAnimationWrapper bannerWrapper = (LoadingAnimationWrapper) MirrorEventType.findChildViewById(id, rootView);
            if (bannerWrapper == null) {
                break missingId;
            }

            id = R.id.image_mlv;
            MediaLoadingView imageMlv = (MediaLoadingView) MirrorEventType.findChildViewById(id, rootView);
            if (imageMlv == null) {
                break missingId;
            }

            id = R.id.image_play_pause;
            ImageView imagePlayPause = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (imagePlayPause == null) {
                break missingId;
            }

            id = R.id.image_rotate;
            ImageView imageRotate = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (imageRotate == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ImageView ivLoading = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.native_action;
            TextView nativeAction = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (nativeAction == null) {
                break missingId;
            }

            id = R.id.native_action_bg;
            // Stored as a plain View, so no cast is needed and only its absence can fail.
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

            id = R.id.rv_images;
            RecyclerView rvImages = (RecyclerView) MirrorEventType.findChildViewById(id, rootView);
            if (rvImages == null) {
                break missingId;
            }

            // Needs no lookup, so this step never breaks to the missing-id exit. It can fail only
            // with a ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout settingContent = (ConstraintLayout) rootView;

            // Lookups resume after the root assignment. A failure here still reports stop_cast,
            // because id is reassigned before each lookup.
            id = R.id.stop_cast;
            TextView stopCast = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (stopCast == null) {
                break missingId;
            }

            id = R.id.switch_count_down;
            TextView switchCountDown = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (switchCountDown == null) {
                break missingId;
            }

            id = R.id.title_view;
            ConstraintLayout titleView = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.title_view_bg;
            View titleViewBg = MirrorEventType.findChildViewById(id, rootView);
            if (titleViewBg == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_below_title_view;
            View viewBelowTitleView = MirrorEventType.findChildViewById(id, rootView);
            if (viewBelowTitleView == null) {
                break missingId;
            }

            id = R.id.view_in_title_end;
            View viewInTitleEnd = MirrorEventType.findChildViewById(id, rootView);
            if (viewInTitleEnd == null) {
                break missingId;
            }

            // Typed as ImageView even though its name suggests a background view, so the layout
            // must declare an ImageView or a subclass of it for this id.
            id = R.id.view_of_content_bg;
            ImageView viewOfContentBg = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (viewOfContentBg == null) {
                break missingId;
            }

            id = R.id.vp_images;
            // The final lookup. If it fails, the message names vp_images after all earlier views
            // were found.
            ViewPager2 vpImages = (ViewPager2) MirrorEventType.findChildViewById(id, rootView);
            if (vpImages == null) {
                break missingId;
            }

            // Reached only when all 26 id lookups returned non-null. The root is cast once more
            // for the private rootView field, which is the same object as settingContent.
            return new ActivityCastImageBinding((ConstraintLayout) rootView, adContent,
                    bannerAdView, bannerWrapper, imageMlv, imagePlayPause, imageRotate, ivLeft,
                    ivLoading, nativeAction, nativeActionBg, nativeAdView, nativeCard, nativeIcon,
                    nativeIconCard, nativeTitle, nativeWrapper, rvImages, settingContent, stopCast,
                    switchCountDown, titleView, titleViewBg, tvTitle, viewBelowTitleView,
                    viewInTitleEnd, viewOfContentBg, vpImages);
        }
        // Resources.getResourceName returns the full package:type/entry form. For example, if the
        // image_rotate lookup returned null, id still holds R.id.image_rotate, and the message
        // ends in id/image_rotate.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is reported. Views checked after it are never
        // looked up, so several missing views show up one per failed call.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

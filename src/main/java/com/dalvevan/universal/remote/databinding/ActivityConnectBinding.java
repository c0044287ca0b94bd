/*
 * Binds the views of the activity_connect layout into one object of typed, final fields, so
 * callers reach each view without repeated lookups. A caller either inflates the layout through an
 * inflate method or hands an already inflated root to bind. Both paths end in bind, which looks up
 * each child id in a fixed order and passes the results to the private constructor. Every listed
 * view is required: the first id that yields null stops the lookup and raises a
 * NullPointerException naming that id's resource. The finished binding exposes the root through
 * getRoot and the children as public fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.MirrorEventType;
import binding.TextSource;

/**
 * Instances exist only through bind, so every field of a live binding refers to a view that was
 * found in the inflated hierarchy. Fields are final and never reassigned after construction.
 */
public final class ActivityConnectBinding implements TextSource {
    /**
     * Kept private and handed out only through getRoot, which satisfies the TextSource contract.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind passes the root cast to ConstraintLayout for
     * both arguments.
     */
    @NonNull
    public final ConstraintLayout connectContent;

    /**
     * The portrait and landscape ad views come in pairs, and bind requires both members of each
     * pair, so the layout must contain both variants at once.
     */
    @NonNull
    public final LoadingAnimationWrapper connectNativeWrapper;

    @NonNull
    public final LoadingAnimationWrapper connectNativeWrapperLandscape;

    @NonNull
    public final TextView connectNoWifi;

    @NonNull
    public final TextView connectNoWifiBtn;

    @NonNull
    public final ConstraintLayout connectNoWifiContent;

    @NonNull
    public final TextView connectNoWifiHint;

    @NonNull
    public final ImageView connectNoWifiIcon;

    @NonNull
    public final CardView cvIconContainer;

    @NonNull
    public final CardView cvIconContainerLandscape;

    @NonNull
    public final ImageView ivAdIcon;

    @NonNull
    public final ImageView ivAdIconLandscape;

    @NonNull
    public final ImageView ivConnectTroubleshoot;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    /**
     * Must be present in the layout for binding to succeed, like every other field.
     */
    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final MediaView nativeMediaView;

    @NonNull
    public final MediaView nativeMediaViewLandscape;

    @NonNull
    public final NestedScrollView nestedConnectNoWifiContent;

    @NonNull
    public final RecyclerView rvDevices;

    @NonNull
    public final ConstraintLayout titleView;

    /**
     * Typed as plain View, so bind accepts any widget class under this id without a cast.
     */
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

    @NonNull
    public final TextView tvAdLandscape;

    @NonNull
    public final TextView tvAdTitle;

    @NonNull
    public final TextView tvAdTitleLandscape;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View for the same reason as titleViewBg: no cast is applied when it is looked
     * up.
     */
    @NonNull
    public final View viewBelowTitleView;

    @NonNull
    public final ImageView viewOfContentBg;

    /**
     * Private so that bind is the only way to build a binding. The argument order must match the
     * call in bind exactly, because many neighbouring parameters share a type and a swap would
     * compile without error.
     */
    private ActivityConnectBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout connectContent,
            @NonNull LoadingAnimationWrapper connectNativeWrapper,
            @NonNull LoadingAnimationWrapper connectNativeWrapperLandscape, @NonNull TextView connectNoWifi,
            @NonNull TextView connectNoWifiBtn, @NonNull ConstraintLayout connectNoWifiContent,
            @NonNull TextView connectNoWifiHint, @NonNull ImageView connectNoWifiIcon,
            @NonNull CardView cvIconContainer, @NonNull CardView cvIconContainerLandscape, @NonNull ImageView ivAdIcon,
            @NonNull ImageView ivAdIconLandscape, @NonNull ImageView ivConnectTroubleshoot, @NonNull ImageView ivLeft,
            @NonNull ImageView ivRight, @NonNull NativeAdView nativeAdView, @NonNull MediaView nativeMediaView,
            @NonNull MediaView nativeMediaViewLandscape, @NonNull NestedScrollView nestedConnectNoWifiContent,
            @NonNull RecyclerView rvDevices, @NonNull ConstraintLayout titleView, @NonNull View titleViewBg,
            @NonNull TextView tvAdAction, @NonNull TextView tvAdActionLandscape, @NonNull TextView tvAdContent,
            @NonNull TextView tvAdContentLandscape, @NonNull TextView tvAdLandscape, @NonNull TextView tvAdTitle,
            @NonNull TextView tvAdTitleLandscape, @NonNull TextView tvTitle, @NonNull View viewBelowTitleView,
            @NonNull ImageView viewOfContentBg) {
        this.rootView = rootView;
        this.connectContent = connectContent;
        this.connectNativeWrapper = connectNativeWrapper;
        this.connectNativeWrapperLandscape = connectNativeWrapperLandscape;
        this.connectNoWifi = connectNoWifi;
        this.connectNoWifiBtn = connectNoWifiBtn;
        this.connectNoWifiContent = connectNoWifiContent;
        this.connectNoWifiHint = connectNoWifiHint;
        this.connectNoWifiIcon = connectNoWifiIcon;
        this.cvIconContainer = cvIconContainer;
        this.cvIconContainerLandscape = cvIconContainerLandscape;
        this.ivAdIcon = ivAdIcon;
        this.ivAdIconLandscape = ivAdIconLandscape;
        this.ivConnectTroubleshoot = ivConnectTroubleshoot;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.nativeAdView = nativeAdView;
        this.nativeMediaView = nativeMediaView;
        this.nativeMediaViewLandscape = nativeMediaViewLandscape;
        this.nestedConnectNoWifiContent = nestedConnectNoWifiContent;
        this.rvDevices = rvDevices;
        this.titleView = titleView;
        this.titleViewBg = titleViewBg;
        this.tvAdAction = tvAdAction;
        this.tvAdActionLandscape = tvAdActionLandscape;
        this.tvAdContent = tvAdContent;
        this.tvAdContentLandscape = tvAdContentLandscape;
        this.tvAdLandscape = tvAdLandscape;
        this.tvAdTitle = tvAdTitle;
        this.tvAdTitleLandscape = tvAdTitleLandscape;
        this.tvTitle = tvTitle;
        this.viewBelowTitleView = viewBelowTitleView;
        this.viewOfContentBg = viewOfContentBg;
    }

    /**
     * Returns the root layout that bind received, typed as ConstraintLayout rather than View.
     */
    @Override
	@NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container. The caller is then responsible for adding the root to a window or parent itself.
     */
    @NonNull
    public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it to parent, then binds the result. Attaching
     * happens here rather than inside LayoutInflater, so that the new root is always what gets
     * bound.
     */
    @NonNull
    public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps LayoutInflater from attaching the root itself, so inflate returns
        // the layout's own root. A non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.activity_connect, parent, false);
        // The root is added to the parent only after inflation finishes. It then joins the parent
        // as its last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // All view lookup and validation is delegated to bind. A layout missing any required id
        // therefore fails here, after the optional addView has already run.
        return bind(root);
    }

    /**
     * Accepts a root that was inflated elsewhere, as long as it is a ConstraintLayout containing
     * every id below. The order of the lookups decides which id is reported when more than one is
     * missing.
     */
    @NonNull
    public static ActivityConnectBinding bind(@NonNull View rootView) {
        // Always holds the id of the most recent lookup, so after a break it names exactly the
        // view that came back null.
        int id;
        // The labeled block lets each failed lookup jump straight to the error code below the
        // return. The root is cast to ConstraintLayout before any lookup, so a root of another
        // type throws ClassCastException rather than the missing-id error.
        missingId: {
            // The root layout itself serves as the content container
            ConstraintLayout connectContent = (ConstraintLayout) rootView;

            // Each step assigns id first and then looks up the child by that id under rootView. A
            // found view of the wrong class throws ClassCastException at the cast, not the
            // missing-id error.
            id = R.id.connect_native_wrapper;
            LoadingAnimationWrapper connectNativeWrapper = (LoadingAnimationWrapper) MirrorEventType.findChildViewById(id, rootView);
            // On null the remaining lookups are skipped. For example, if only tv_ad_title is
            // absent, lookups run through tv_ad_landscape, then tv_ad_title returns null, id stays
            // R.id.tv_ad_title, and tv_ad_title_landscape and later ids are never checked.
            if (connectNativeWrapper == null) {
                break missingId;
            }

            id = R.id.connect_native_wrapper_landscape;
            LoadingAnimationWrapper connectNativeWrapperLandscape = (LoadingAnimationWrapper) MirrorEventType.findChildViewById(id, rootView);
            if (connectNativeWrapperLandscape == null) {
                break missingId;
            }

            id = R.id.connect_no_wifi;
            TextView connectNoWifi = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (connectNoWifi == null) {
                break missingId;
            }

            id = R.id.connect_no_wifi_btn;
            TextView connectNoWifiBtn = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (connectNoWifiBtn == null) {
                break missingId;
            }

            id = R.id.connect_no_wifi_content;
            ConstraintLayout connectNoWifiContent = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
            if (connectNoWifiContent == null) {
                break missingId;
            }

            id = R.id.connect_no_wifi_hint;
            TextView connectNoWifiHint = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (connectNoWifiHint == null) {
                break missingId;
            }

            id = R.id.connect_no_wifi_icon;
            ImageView connectNoWifiIcon = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (connectNoWifiIcon == null) {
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

            id = R.id.iv_connect_troubleshoot;
            ImageView ivConnectTroubleshoot = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (ivConnectTroubleshoot == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (ivRight == null) {
                break missingId;
            }

            // The native ad container is required like any other view, so a layout without it
            // cannot be bound.
            id = R.id.native_ad_view;
            NativeAdView nativeAdView = (NativeAdView) MirrorEventType.findChildViewById(id, rootView);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.native_media_view;
            MediaView nativeMediaView = (MediaView) MirrorEventType.findChildViewById(id, rootView);
            if (nativeMediaView == null) {
                break missingId;
            }

            id = R.id.native_media_view_landscape;
            MediaView nativeMediaViewLandscape = (MediaView) MirrorEventType.findChildViewById(id, rootView);
            if (nativeMediaViewLandscape == null) {
                break missingId;
            }

            id = R.id.nested_connect_no_wifi_content;
            NestedScrollView nestedConnectNoWifiContent = (NestedScrollView) MirrorEventType.findChildViewById(id, rootView);
            if (nestedConnectNoWifiContent == null) {
                break missingId;
            }

            id = R.id.rv_devices;
            RecyclerView rvDevices = (RecyclerView) MirrorEventType.findChildViewById(id, rootView);
            if (rvDevices == null) {
                break missingId;
            }

            id = R.id.title_view;
            ConstraintLayout titleView = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.title_view_bg;
            // No cast is applied here, matching the plain View field type, so only absence can
            // make this lookup fail.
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

            id = R.id.tv_title;
            TextView tvTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_below_title_view;
            // Also uncast, like titleViewBg, so any widget class is accepted under this id.
            View viewBelowTitleView = MirrorEventType.findChildViewById(id, rootView);
            if (viewBelowTitleView == null) {
                break missingId;
            }

            // The last required lookup. Once it passes, every local holds a non-null view and the
            // constructor can run.
            id = R.id.view_of_content_bg;
            ImageView viewOfContentBg = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (viewOfContentBg == null) {
                break missingId;
            }

            // The same rootView object is passed twice, once as the private root and once as
            // connectContent, so both fields refer to one layout.
            return new ActivityConnectBinding((ConstraintLayout) rootView, connectContent,
                    connectNativeWrapper, connectNativeWrapperLandscape, connectNoWifi, connectNoWifiBtn,
                    connectNoWifiContent, connectNoWifiHint, connectNoWifiIcon, cvIconContainer,
                    cvIconContainerLandscape, ivAdIcon, ivAdIconLandscape, ivConnectTroubleshoot, ivLeft, ivRight,
                    nativeAdView, nativeMediaView, nativeMediaViewLandscape, nestedConnectNoWifiContent, rvDevices,
                    titleView, titleViewBg, tvAdAction, tvAdActionLandscape, tvAdContent, tvAdContentLandscape,
                    tvAdLandscape, tvAdTitle, tvAdTitleLandscape, tvTitle, viewBelowTitleView, viewOfContentBg);
        }
        // Reached only through a break, with id holding the failed lookup. The label and this
        // String share the name missingId without conflict, because Java keeps labels and
        // variables in separate namespaces. getResourceName turns the id into its full resource
        // name, of the form package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing fast here means no binding is ever built with a null field. The message carries
        // the resource name rather than the raw integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

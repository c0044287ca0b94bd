/*
 * Gives typed, named access to the child views of the brand-selection screen layout, so callers
 * use fields instead of repeated id lookups. The two inflate methods build the view tree from the
 * layout resource and hand its root to bind. bind looks up each of the 26 required children by id
 * and passes them, with the root, to the private constructor, so an instance exists only when
 * every child was found. A missing child causes a NullPointerException that names the id. All
 * fields are final and set once, so an instance only holds references to views owned by the
 * inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.IndexBar;
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.universal.remote.customView.TitleView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.TextSource;
import binding.MirrorEventType;

import remote.common.firebase.admob.BannerAdView;

public final class ActivitySelectZalvaTecBinding implements TextSource {
  /**
   * This is the layout's top-level view, exposed only through getRoot. bind casts the view it is
   * given to ConstraintLayout, so the layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds one child found by bind. None can be null in a constructed
   * instance, because bind throws instead of building a binding with a gap.
   */
  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final LoadingAnimationWrapper bannerWrapper;

  @NonNull
  public final IndexBar brandIndexBar;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final TextView loadingInfo;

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
  public final RecyclerView rvBrands;

  @NonNull
  public final View searchShadow;

  @NonNull
  public final FrameLayout selectZalvaTecAdContent;

  @NonNull
  public final TextView suspensionBrand;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final View titleViewBg;

  @NonNull
  public final View viewBelowTitleView;

  @NonNull
  public final View viewInEnd;

  @NonNull
  public final ImageView viewOfContentBg;

  /**
   * The constructor is private so that every instance comes from bind, which has already checked
   * each argument for null. It only stores references and does no further validation.
   */
  private ActivitySelectZalvaTecBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAdView bannerAdView, @NonNull LoadingAnimationWrapper bannerWrapper,
      @NonNull IndexBar brandIndexBar, @NonNull TextView cancelView, @NonNull ImageView clearText,
      @NonNull TextView emptyView, @NonNull EditText inputText, @NonNull ImageView loadingIcon,
      @NonNull TextView loadingInfo, @NonNull TextView nativeAction, @NonNull View nativeActionBg,
      @NonNull NativeAdView nativeAdView, @NonNull CardView nativeCard,
      @NonNull ImageView nativeIcon, @NonNull CardView nativeIconCard,
      @NonNull TextView nativeTitle, @NonNull LoadingAnimationWrapper nativeWrapper,
      @NonNull RecyclerView rvBrands, @NonNull View searchShadow,
      @NonNull FrameLayout selectZalvaTecAdContent, @NonNull TextView suspensionBrand,
      @NonNull TitleView titleView, @NonNull View titleViewBg, @NonNull View viewBelowTitleView,
      @NonNull View viewInEnd, @NonNull ImageView viewOfContentBg) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.bannerWrapper = bannerWrapper;
    this.brandIndexBar = brandIndexBar;
    this.cancelView = cancelView;
    this.clearText = clearText;
    this.emptyView = emptyView;
    this.inputText = inputText;
    this.loadingIcon = loadingIcon;
    this.loadingInfo = loadingInfo;
    this.nativeAction = nativeAction;
    this.nativeActionBg = nativeActionBg;
    this.nativeAdView = nativeAdView;
    this.nativeCard = nativeCard;
    this.nativeIcon = nativeIcon;
    this.nativeIconCard = nativeIconCard;
    this.nativeTitle = nativeTitle;
    this.nativeWrapper = nativeWrapper;
    this.rvBrands = rvBrands;
    this.searchShadow = searchShadow;
    this.selectZalvaTecAdContent = selectZalvaTecAdContent;
    this.suspensionBrand = suspensionBrand;
    this.titleView = titleView;
    this.titleViewBg = titleViewBg;
    this.viewBelowTitleView = viewBelowTitleView;
    this.viewInEnd = viewInEnd;
    this.viewOfContentBg = viewOfContentBg;
  }

  /**
   * Returns the same view that bind received, which is the view a caller attaches to the screen or
   * to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This form has no parent, so the root is inflated detached and without parent-derived layout
   * parameters. The caller must attach it itself.
   */
  @NonNull
  public static ActivitySelectZalvaTecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, adds it to parent when asked, then binds. When attachToParent is true,
   * parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivitySelectZalvaTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, then adds the view separately. Passing true
    // would make LayoutInflater return parent instead of the layout's own root, and bind would
    // then search and cast the wrong view. The parent is still passed so the root's layout
    // parameters are generated against it.
    View root = inflater.inflate(R.layout.activity_select_ir_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child under rootView and returns the filled binding. Otherwise it
   * throws, naming the first id that could not be found. Example: if banner_ad_view is found but
   * the banner_wrapper lookup returns null, id still holds R.id.banner_wrapper when the block is
   * left. The message then names that resource, and no later lookups run.
   */
  @NonNull
  public static ActivitySelectZalvaTecBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup jump to the error path with a single break. id is
    // assigned just before each lookup, so at the break it always identifies the view that was
    // being sought.
    missingId: {
      id = R.id.banner_ad_view;
      // Each cast assumes the layout declares that id on a compatible view class. A mismatch
      // surfaces as a ClassCastException rather than the missing-view error.
      BannerAdView bannerAdView = (BannerAdView) MirrorEventType.findChildViewById(id, rootView);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.banner_wrapper;
      LoadingAnimationWrapper bannerWrapper = (LoadingAnimationWrapper) MirrorEventType.findChildViewById(id, rootView);
      if (bannerWrapper == null) {
        break missingId;
      }

      id = R.id.brand_index_bar;
      IndexBar brandIndexBar = (IndexBar) MirrorEventType.findChildViewById(id, rootView);
      if (brandIndexBar == null) {
        break missingId;
      }

      id = R.id.cancel_view;
      TextView cancelView = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.input_text;
      EditText inputText = (EditText) MirrorEventType.findChildViewById(id, rootView);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      ImageView loadingIcon = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.loading_info;
      TextView loadingInfo = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (loadingInfo == null) {
        break missingId;
      }

      id = R.id.native_action;
      TextView nativeAction = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeAction == null) {
        break missingId;
      }

      id = R.id.native_action_bg;
      // Children typed as plain View need no cast, so for them only presence is checked.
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

      id = R.id.rv_brands;
      RecyclerView rvBrands = (RecyclerView) MirrorEventType.findChildViewById(id, rootView);
      if (rvBrands == null) {
        break missingId;
      }

      id = R.id.search_shadow;
      View searchShadow = MirrorEventType.findChildViewById(id, rootView);
      if (searchShadow == null) {
        break missingId;
      }

      // The field selectZalvaTecAdContent is filled from the view whose id is
      // select_ir_brand_ad_content. The resource name and the field name differ, so searches by
      // one name will not find the other.
      id = R.id.select_ir_brand_ad_content;
      FrameLayout selectZalvaTecAdContent = (FrameLayout) MirrorEventType.findChildViewById(id, rootView);
      if (selectZalvaTecAdContent == null) {
        break missingId;
      }

      id = R.id.suspension_brand;
      TextView suspensionBrand = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (suspensionBrand == null) {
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

      // This line is reached only when all 26 lookups succeeded. The root itself is cast rather
      // than looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ActivitySelectZalvaTecBinding((ConstraintLayout) rootView, bannerAdView,
          bannerWrapper, brandIndexBar, cancelView, clearText, emptyView, inputText, loadingIcon,
          loadingInfo, nativeAction, nativeActionBg, nativeAdView, nativeCard, nativeIcon,
          nativeIconCard, nativeTitle, nativeWrapper, rvBrands, searchShadow, selectZalvaTecAdContent,
          suspensionBrand, titleView, titleViewBg, viewBelowTitleView, viewInEnd, viewOfContentBg);
    }
    // This line is reachable only through a break, so id is the first missing view.
    // getResourceName turns the integer id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets either a complete binding or this exception, never a partially filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

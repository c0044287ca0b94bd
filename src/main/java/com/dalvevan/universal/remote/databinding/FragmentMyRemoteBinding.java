/*
 * Holds typed references to the views of the fragment_my_remote layout, so callers reach them as
 * fields instead of by repeated lookups. inflate builds the view tree from that layout and passes
 * its root to bind. bind resolves thirty-one child views by id under that root, casts the root to
 * ConstraintLayout and hands everything to the private constructor. An instance exists only after
 * every lookup succeeded; the first id whose lookup returns null ends binding with a
 * NullPointerException naming that id. getRoot returns the stored root, and the public fields
 * never change for the life of the instance.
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
import com.dalvevan.universal.remote.customView.TitleView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.TextSource;
import binding.MirrorEventType;

/**
 * Meets the TextSource contract through getRoot, which returns the stored root.
 */
public final class FragmentMyRemoteBinding implements TextSource {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot; bind casts to
   * ConstraintLayout before storing it, so any other root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup that bind has already
   * checked for null, so callers need no null checks on these fields.
   */
  @NonNull
  public final ImageView adIcon;

  /**
   * Landscape views are required exactly like their portrait partners, so the inflated layout must
   * contain both ids or bind throws.
   */
  @NonNull
  public final ImageView adIconLandscape;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final CardView iconCardLandscape;

  @NonNull
  public final LoadingAnimationWrapper loadingWrapper;

  @NonNull
  public final LoadingAnimationWrapper loadingWrapperLandscape;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final MediaView mediaViewLandscape;

  @NonNull
  public final ImageView myRemoteAddRemote;

  @NonNull
  public final TextView myRemoteAddRemoteAdd;

  /**
   * Declared as plain View, so only View methods are available through this field whatever widget
   * the layout places under this id.
   */
  @NonNull
  public final View myRemoteAddRemoteBtn;

  @NonNull
  public final TextView myRemoteAddRemoteInfo;

  @NonNull
  public final ImageView myRemoteAddRemotePlus;

  @NonNull
  public final ConstraintLayout myRemoteEmptyAdd;

  @NonNull
  public final NestedScrollView myRemoteEmptyFakeContent;

  @NonNull
  public final ImageView myRemoteFakeController;

  @NonNull
  public final TextView nativeAction;

  @NonNull
  public final View nativeActionBg;

  @NonNull
  public final TextView nativeActionLandscape;

  @NonNull
  public final View nativeActionLandscapeBg;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView nativeContent;

  @NonNull
  public final TextView nativeTitle;

  @NonNull
  public final TextView nativeTitleLandscape;

  @NonNull
  public final RecyclerView rvMyRemote;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final View titleViewBg;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvAdLandscape;

  @NonNull
  public final View viewBelowTitleView;

  @NonNull
  public final ImageView viewOfContentBg;

  /**
   * Private, so instances come only from bind once every argument has passed its null check; it
   * only stores references and does no lookups of its own.
   */
  private FragmentMyRemoteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adIcon,
      @NonNull ImageView adIconLandscape, @NonNull CardView iconCard,
      @NonNull CardView iconCardLandscape, @NonNull LoadingAnimationWrapper loadingWrapper,
      @NonNull LoadingAnimationWrapper loadingWrapperLandscape, @NonNull MediaView mediaView,
      @NonNull MediaView mediaViewLandscape, @NonNull ImageView myRemoteAddRemote,
      @NonNull TextView myRemoteAddRemoteAdd, @NonNull View myRemoteAddRemoteBtn,
      @NonNull TextView myRemoteAddRemoteInfo, @NonNull ImageView myRemoteAddRemotePlus,
      @NonNull ConstraintLayout myRemoteEmptyAdd,
      @NonNull NestedScrollView myRemoteEmptyFakeContent, @NonNull ImageView myRemoteFakeController,
      @NonNull TextView nativeAction, @NonNull View nativeActionBg,
      @NonNull TextView nativeActionLandscape, @NonNull View nativeActionLandscapeBg,
      @NonNull NativeAdView nativeAdView, @NonNull TextView nativeContent,
      @NonNull TextView nativeTitle, @NonNull TextView nativeTitleLandscape,
      @NonNull RecyclerView rvMyRemote, @NonNull TitleView titleView, @NonNull View titleViewBg,
      @NonNull TextView tvAd, @NonNull TextView tvAdLandscape, @NonNull View viewBelowTitleView,
      @NonNull ImageView viewOfContentBg) {
    this.rootView = rootView;
    this.adIcon = adIcon;
    this.adIconLandscape = adIconLandscape;
    this.iconCard = iconCard;
    this.iconCardLandscape = iconCardLandscape;
    this.loadingWrapper = loadingWrapper;
    this.loadingWrapperLandscape = loadingWrapperLandscape;
    this.mediaView = mediaView;
    this.mediaViewLandscape = mediaViewLandscape;
    this.myRemoteAddRemote = myRemoteAddRemote;
    this.myRemoteAddRemoteAdd = myRemoteAddRemoteAdd;
    this.myRemoteAddRemoteBtn = myRemoteAddRemoteBtn;
    this.myRemoteAddRemoteInfo = myRemoteAddRemoteInfo;
    this.myRemoteAddRemotePlus = myRemoteAddRemotePlus;
    this.myRemoteEmptyAdd = myRemoteEmptyAdd;
    this.myRemoteEmptyFakeContent = myRemoteEmptyFakeContent;
    this.myRemoteFakeController = myRemoteFakeController;
    this.nativeAction = nativeAction;
    this.nativeActionBg = nativeActionBg;
    this.nativeActionLandscape = nativeActionLandscape;
    this.nativeActionLandscapeBg = nativeActionLandscapeBg;
    this.nativeAdView = nativeAdView;
    this.nativeContent = nativeContent;
    this.nativeTitle = nativeTitle;
    this.nativeTitleLandscape = nativeTitleLandscape;
    this.rvMyRemote = rvMyRemote;
    this.titleView = titleView;
    this.titleViewBg = titleViewBg;
    this.tvAd = tvAd;
    this.tvAdLandscape = tvAdLandscape;
    this.viewBelowTitleView = viewBelowTitleView;
    this.viewOfContentBg = viewOfContentBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container-derived layout params and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentMyRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // for parent's type while leaving attachment to addView below. bind therefore always receives
    // the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_my_remote, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root, inflated here or elsewhere, as long as it is a ConstraintLayout containing
   * every required id. The lookups run in a fixed order, and the binding is built only if all of
   * them succeed.
   */
  @NonNull
  public static FragmentMyRemoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // break missingId skips the return at the end of this block and falls through to the throw,
    // with id still holding the failed lookup's id. Example: if ad_icon resolves but
    // ad_icon_landscape returns null, id is R.id.ad_icon_landscape when the block exits, so that
    // name is reported. Only the first missing id is reported, even if later ones are missing too.
    missingId: {
      id = R.id.ad_icon;
      ImageView adIcon = MirrorEventType.findChildViewById(R.id.ad_icon, rootView);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_icon_landscape;
      ImageView adIconLandscape = MirrorEventType.findChildViewById(R.id.ad_icon_landscape, rootView);
      if (adIconLandscape == null) {
        break missingId;
      }

      id = R.id.icon_card;
      CardView iconCard = MirrorEventType.findChildViewById(R.id.icon_card, rootView);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.icon_card_landscape;
      CardView iconCardLandscape = MirrorEventType.findChildViewById(R.id.icon_card_landscape, rootView);
      if (iconCardLandscape == null) {
        break missingId;
      }

      id = R.id.loading_wrapper;
      LoadingAnimationWrapper loadingWrapper = MirrorEventType.findChildViewById(R.id.loading_wrapper, rootView);
      if (loadingWrapper == null) {
        break missingId;
      }

      id = R.id.loading_wrapper_landscape;
      LoadingAnimationWrapper loadingWrapperLandscape = MirrorEventType.findChildViewById(R.id.loading_wrapper_landscape, rootView);
      if (loadingWrapperLandscape == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = MirrorEventType.findChildViewById(R.id.media_view, rootView);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.media_view_landscape;
      MediaView mediaViewLandscape = MirrorEventType.findChildViewById(R.id.media_view_landscape, rootView);
      if (mediaViewLandscape == null) {
        break missingId;
      }

      id = R.id.my_remote_add_remote;
      ImageView myRemoteAddRemote = MirrorEventType.findChildViewById(R.id.my_remote_add_remote, rootView);
      if (myRemoteAddRemote == null) {
        break missingId;
      }

      id = R.id.my_remote_add_remote_add;
      TextView myRemoteAddRemoteAdd = MirrorEventType.findChildViewById(R.id.my_remote_add_remote_add, rootView);
      if (myRemoteAddRemoteAdd == null) {
        break missingId;
      }

      id = R.id.my_remote_add_remote_btn;
      View myRemoteAddRemoteBtn = MirrorEventType.findChildViewById(R.id.my_remote_add_remote_btn, rootView);
      if (myRemoteAddRemoteBtn == null) {
        break missingId;
      }

      id = R.id.my_remote_add_remote_info;
      TextView myRemoteAddRemoteInfo = MirrorEventType.findChildViewById(R.id.my_remote_add_remote_info, rootView);
      if (myRemoteAddRemoteInfo == null) {
        break missingId;
      }

      id = R.id.my_remote_add_remote_plus;
      ImageView myRemoteAddRemotePlus = MirrorEventType.findChildViewById(R.id.my_remote_add_remote_plus, rootView);
      if (myRemoteAddRemotePlus == null) {
        break missingId;
      }

      id = R.id.my_remote_empty_add;
      ConstraintLayout myRemoteEmptyAdd = MirrorEventType.findChildViewById(R.id.my_remote_empty_add, rootView);
      if (myRemoteEmptyAdd == null) {
        break missingId;
      }

      id = R.id.my_remote_empty_fake_content;
      NestedScrollView myRemoteEmptyFakeContent = MirrorEventType.findChildViewById(R.id.my_remote_empty_fake_content, rootView);
      if (myRemoteEmptyFakeContent == null) {
        break missingId;
      }

      id = R.id.my_remote_fake_controller;
      ImageView myRemoteFakeController = MirrorEventType.findChildViewById(R.id.my_remote_fake_controller, rootView);
      if (myRemoteFakeController == null) {
        break missingId;
      }

      id = R.id.native_action;
      TextView nativeAction = MirrorEventType.findChildViewById(R.id.native_action, rootView);
      if (nativeAction == null) {
        break missingId;
      }

      id = R.id.native_action_bg;
      View nativeActionBg = MirrorEventType.findChildViewById(R.id.native_action_bg, rootView);
      if (nativeActionBg == null) {
        break missingId;
      }

      id = R.id.native_action_landscape;
      TextView nativeActionLandscape = MirrorEventType.findChildViewById(R.id.native_action_landscape, rootView);
      if (nativeActionLandscape == null) {
        break missingId;
      }

      id = R.id.native_action_landscape_bg;
      View nativeActionLandscapeBg = MirrorEventType.findChildViewById(R.id.native_action_landscape_bg, rootView);
      if (nativeActionLandscapeBg == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = MirrorEventType.findChildViewById(R.id.native_ad_view, rootView);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.native_content;
      TextView nativeContent = MirrorEventType.findChildViewById(R.id.native_content, rootView);
      if (nativeContent == null) {
        break missingId;
      }

      id = R.id.native_title;
      TextView nativeTitle = MirrorEventType.findChildViewById(R.id.native_title, rootView);
      if (nativeTitle == null) {
        break missingId;
      }

      id = R.id.native_title_landscape;
      TextView nativeTitleLandscape = MirrorEventType.findChildViewById(R.id.native_title_landscape, rootView);
      if (nativeTitleLandscape == null) {
        break missingId;
      }

      id = R.id.rv_my_remote;
      RecyclerView rvMyRemote = MirrorEventType.findChildViewById(R.id.rv_my_remote, rootView);
      if (rvMyRemote == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = MirrorEventType.findChildViewById(R.id.title_view, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.title_view_bg;
      View titleViewBg = MirrorEventType.findChildViewById(R.id.title_view_bg, rootView);
      if (titleViewBg == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = MirrorEventType.findChildViewById(R.id.tv_ad, rootView);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_ad_landscape;
      TextView tvAdLandscape = MirrorEventType.findChildViewById(R.id.tv_ad_landscape, rootView);
      if (tvAdLandscape == null) {
        break missingId;
      }

      id = R.id.view_below_title_view;
      View viewBelowTitleView = MirrorEventType.findChildViewById(R.id.view_below_title_view, rootView);
      if (viewBelowTitleView == null) {
        break missingId;
      }

      id = R.id.view_of_content_bg;
      ImageView viewOfContentBg = MirrorEventType.findChildViewById(R.id.view_of_content_bg, rootView);
      if (viewOfContentBg == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; the cast throws ClassCastException if the view
      // passed to bind is not a ConstraintLayout.
      return new FragmentMyRemoteBinding((ConstraintLayout) rootView, adIcon, adIconLandscape,
          iconCard, iconCardLandscape, loadingWrapper, loadingWrapperLandscape, mediaView,
          mediaViewLandscape, myRemoteAddRemote, myRemoteAddRemoteAdd, myRemoteAddRemoteBtn,
          myRemoteAddRemoteInfo, myRemoteAddRemotePlus, myRemoteEmptyAdd, myRemoteEmptyFakeContent,
          myRemoteFakeController, nativeAction, nativeActionBg, nativeActionLandscape,
          nativeActionLandscapeBg, nativeAdView, nativeContent, nativeTitle, nativeTitleLandscape,
          rvMyRemote, titleView, titleViewBg, tvAd, tvAdLandscape, viewBelowTitleView,
          viewOfContentBg);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact id
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never get a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

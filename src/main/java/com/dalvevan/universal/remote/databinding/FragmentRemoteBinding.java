/*
 * Gives typed access to the views of the fragment_remote layout, so callers do not have to look
 * each one up themselves. A caller can inflate the layout through one of the inflate overloads or
 * pass an already inflated root to bind. Both paths end in bind, which finds each required child
 * by resource ID through MirrorEventType.findChildViewById, casts it to its expected class and
 * hands everything to the private constructor. If any lookup returns null, bind throws a
 * NullPointerException naming that ID, so an instance exists only with every looked-up field
 * non-null. All fields are final and set once, and the object keeps no other state.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.DirectionPadView;
import com.dalvevan.universal.remote.customView.DragPadView;
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.universal.remote.customView.RemoteDPadImageView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.MirrorEventType;
import binding.TextSource;

import remote.common.firebase.admob.BannerAdView;

/**
 * Implements TextSource by overriding getRoot below. The public final fields are the whole API:
 * code that needs a control reads it straight off the instance and gets the same view object for
 * the binding's whole life.
 */
public final class FragmentRemoteBinding implements TextSource {
  /**
   * Root of the bound hierarchy, kept private and exposed only through getRoot. It is the same
   * object as fragmentRemoteContent, because bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ad-related fields (adContent, the banner pair and the native group down to nativeWrapper)
   * are only located and stored here. Nothing in this class loads, fills or shows an ad.
   */
  @NonNull
  public final FrameLayout adContent;

  @NonNull
  public final BannerAdView bannerAdView;

  /**
   * Typed as the app's own LoadingAnimationWrapper, so the cast in bind fails with
   * ClassCastException if the layout puts a different class at this ID.
   */
  @NonNull
  public final LoadingAnimationWrapper bannerWrapper;

  @NonNull
  public final ConstraintLayout childOfNested;

  /**
   * Not found by ID. bind sets it to the root view cast to ConstraintLayout, so it aliases
   * rootView rather than naming a child.
   */
  @NonNull
  public final ConstraintLayout fragmentRemoteContent;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView nativeAction;

  /**
   * Declared as plain View, so bind applies no cast to it and any view class with this ID is
   * accepted.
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
  public final TextView remoteChList;

  @NonNull
  public final NestedScrollView remoteContent;

  /**
   * First of ten ViewStub fields. A ViewStub inflates its target only when inflate is called or it
   * is made visible, and then replaces itself in its parent. These fields keep pointing at the
   * stub object, not at the inflated content, and a second inflate on the same stub throws
   * IllegalStateException.
   */
  @NonNull
  public final ViewStub remoteContentAmazon;

  @NonNull
  public final ViewStub remoteContentAmazonPlus;

  @NonNull
  public final ViewStub remoteContentApple;

  @NonNull
  public final ViewStub remoteContentGoogleTv;

  @NonNull
  public final ViewStub remoteContentHisense;

  @NonNull
  public final ViewStub remoteContentLg;

  @NonNull
  public final ViewStub remoteContentRoku;

  @NonNull
  public final ViewStub remoteContentSamsung;

  @NonNull
  public final ViewStub remoteContentSony;

  @NonNull
  public final ViewStub remoteContentVizio;

  @NonNull
  public final ImageView remoteDash;

  @NonNull
  public final ImageView remoteDot;

  /**
   * Custom view class; as with the other app-specific types, a mismatch between the layout and
   * this declared class shows up as a ClassCastException in bind, not as the missing-view error.
   */
  @NonNull
  public final RemoteDPadImageView remoteDpadBg;

  @NonNull
  public final ConstraintLayout remoteDpadContent;

  @NonNull
  public final ImageView remoteDpadDown;

  @NonNull
  public final ImageView remoteDpadLeft;

  @NonNull
  public final ImageView remoteDpadOk;

  @NonNull
  public final TextView remoteDpadOkText;

  @NonNull
  public final ImageView remoteDpadRight;

  @NonNull
  public final ImageView remoteDpadUp;

  @NonNull
  public final DragPadView remoteDragPad;

  /**
   * remoteNum0 through remoteNum9 are ten separate fields rather than an array, so code that wants
   * to loop over the digit keys has to collect them itself.
   */
  @NonNull
  public final ImageView remoteNum0;

  @NonNull
  public final ImageView remoteNum1;

  @NonNull
  public final ImageView remoteNum2;

  @NonNull
  public final ImageView remoteNum3;

  @NonNull
  public final ImageView remoteNum4;

  @NonNull
  public final ImageView remoteNum5;

  @NonNull
  public final ImageView remoteNum6;

  @NonNull
  public final ImageView remoteNum7;

  @NonNull
  public final ImageView remoteNum8;

  @NonNull
  public final ImageView remoteNum9;

  @NonNull
  public final ConstraintLayout remoteNumContent;

  @NonNull
  public final ImageView remotePower;

  @NonNull
  public final TextView remotePreChLiveTv;

  /**
   * The only EditText among the fields, so it is the one binding field whose text callers can read
   * and edit directly as typed input.
   */
  @NonNull
  public final EditText remoteSendSingleChar;

  /**
   * The five remoteSwitchover ImageViews are found and stored independently. Nothing in this class
   * links them to each other or to any pad view.
   */
  @NonNull
  public final ImageView remoteSwitchoverBg;

  @NonNull
  public final ImageView remoteSwitchoverDpad;

  @NonNull
  public final ImageView remoteSwitchoverMover;

  @NonNull
  public final ImageView remoteSwitchoverNumber;

  @NonNull
  public final ImageView remoteSwitchoverTouchpad;

  @NonNull
  public final ConstraintLayout remoteTopContent;

  @NonNull
  public final DirectionPadView remoteTouchpad;

  @NonNull
  public final ImageView remoteTv;

  @NonNull
  public final ConstraintLayout sendSingleCharContent;

  @NonNull
  public final ConstraintLayout titleView;

  /**
   * Another field typed as plain View, like nativeActionBg and viewBelowTitleView, so it is stored
   * without a cast.
   */
  @NonNull
  public final View titleViewBg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBelowTitleView;

  @NonNull
  public final ImageView viewOfContentBg;

  /**
   * Private, so bind is the only way to get an instance. It copies each argument into the matching
   * final field and checks nothing itself, because the null checks have already run in bind.
   */
  private FragmentRemoteBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContent,
      @NonNull BannerAdView bannerAdView, @NonNull LoadingAnimationWrapper bannerWrapper,
      @NonNull ConstraintLayout childOfNested, @NonNull ConstraintLayout fragmentRemoteContent,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull TextView nativeAction,
      @NonNull View nativeActionBg, @NonNull NativeAdView nativeAdView,
      @NonNull CardView nativeCard, @NonNull ImageView nativeIcon,
      @NonNull CardView nativeIconCard, @NonNull TextView nativeTitle,
      @NonNull LoadingAnimationWrapper nativeWrapper, @NonNull TextView remoteChList,
      @NonNull NestedScrollView remoteContent, @NonNull ViewStub remoteContentAmazon,
      @NonNull ViewStub remoteContentAmazonPlus, @NonNull ViewStub remoteContentApple,
      @NonNull ViewStub remoteContentGoogleTv, @NonNull ViewStub remoteContentHisense,
      @NonNull ViewStub remoteContentLg, @NonNull ViewStub remoteContentRoku,
      @NonNull ViewStub remoteContentSamsung, @NonNull ViewStub remoteContentSony,
      @NonNull ViewStub remoteContentVizio, @NonNull ImageView remoteDash,
      @NonNull ImageView remoteDot, @NonNull RemoteDPadImageView remoteDpadBg,
      @NonNull ConstraintLayout remoteDpadContent, @NonNull ImageView remoteDpadDown,
      @NonNull ImageView remoteDpadLeft, @NonNull ImageView remoteDpadOk,
      @NonNull TextView remoteDpadOkText, @NonNull ImageView remoteDpadRight,
      @NonNull ImageView remoteDpadUp, @NonNull DragPadView remoteDragPad,
      @NonNull ImageView remoteNum0, @NonNull ImageView remoteNum1, @NonNull ImageView remoteNum2,
      @NonNull ImageView remoteNum3, @NonNull ImageView remoteNum4, @NonNull ImageView remoteNum5,
      @NonNull ImageView remoteNum6, @NonNull ImageView remoteNum7, @NonNull ImageView remoteNum8,
      @NonNull ImageView remoteNum9, @NonNull ConstraintLayout remoteNumContent,
      @NonNull ImageView remotePower, @NonNull TextView remotePreChLiveTv,
      @NonNull EditText remoteSendSingleChar, @NonNull ImageView remoteSwitchoverBg,
      @NonNull ImageView remoteSwitchoverDpad, @NonNull ImageView remoteSwitchoverMover,
      @NonNull ImageView remoteSwitchoverNumber, @NonNull ImageView remoteSwitchoverTouchpad,
      @NonNull ConstraintLayout remoteTopContent, @NonNull DirectionPadView remoteTouchpad,
      @NonNull ImageView remoteTv, @NonNull ConstraintLayout sendSingleCharContent,
      @NonNull ConstraintLayout titleView, @NonNull View titleViewBg, @NonNull TextView tvTitle,
      @NonNull View viewBelowTitleView, @NonNull ImageView viewOfContentBg) {
    this.rootView = rootView;
    this.adContent = adContent;
    this.bannerAdView = bannerAdView;
    this.bannerWrapper = bannerWrapper;
    this.childOfNested = childOfNested;
    this.fragmentRemoteContent = fragmentRemoteContent;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.nativeAction = nativeAction;
    this.nativeActionBg = nativeActionBg;
    this.nativeAdView = nativeAdView;
    this.nativeCard = nativeCard;
    this.nativeIcon = nativeIcon;
    this.nativeIconCard = nativeIconCard;
    this.nativeTitle = nativeTitle;
    this.nativeWrapper = nativeWrapper;
    this.remoteChList = remoteChList;
    this.remoteContent = remoteContent;
    this.remoteContentAmazon = remoteContentAmazon;
    this.remoteContentAmazonPlus = remoteContentAmazonPlus;
    this.remoteContentApple = remoteContentApple;
    this.remoteContentGoogleTv = remoteContentGoogleTv;
    this.remoteContentHisense = remoteContentHisense;
    this.remoteContentLg = remoteContentLg;
    this.remoteContentRoku = remoteContentRoku;
    this.remoteContentSamsung = remoteContentSamsung;
    this.remoteContentSony = remoteContentSony;
    this.remoteContentVizio = remoteContentVizio;
    this.remoteDash = remoteDash;
    this.remoteDot = remoteDot;
    this.remoteDpadBg = remoteDpadBg;
    this.remoteDpadContent = remoteDpadContent;
    this.remoteDpadDown = remoteDpadDown;
    this.remoteDpadLeft = remoteDpadLeft;
    this.remoteDpadOk = remoteDpadOk;
    this.remoteDpadOkText = remoteDpadOkText;
    this.remoteDpadRight = remoteDpadRight;
    this.remoteDpadUp = remoteDpadUp;
    this.remoteDragPad = remoteDragPad;
    this.remoteNum0 = remoteNum0;
    this.remoteNum1 = remoteNum1;
    this.remoteNum2 = remoteNum2;
    this.remoteNum3 = remoteNum3;
    this.remoteNum4 = remoteNum4;
    this.remoteNum5 = remoteNum5;
    this.remoteNum6 = remoteNum6;
    this.remoteNum7 = remoteNum7;
    this.remoteNum8 = remoteNum8;
    this.remoteNum9 = remoteNum9;
    this.remoteNumContent = remoteNumContent;
    this.remotePower = remotePower;
    this.remotePreChLiveTv = remotePreChLiveTv;
    this.remoteSendSingleChar = remoteSendSingleChar;
    this.remoteSwitchoverBg = remoteSwitchoverBg;
    this.remoteSwitchoverDpad = remoteSwitchoverDpad;
    this.remoteSwitchoverMover = remoteSwitchoverMover;
    this.remoteSwitchoverNumber = remoteSwitchoverNumber;
    this.remoteSwitchoverTouchpad = remoteSwitchoverTouchpad;
    this.remoteTopContent = remoteTopContent;
    this.remoteTouchpad = remoteTouchpad;
    this.remoteTv = remoteTv;
    this.sendSingleCharContent = sendSingleCharContent;
    this.titleView = titleView;
    this.titleViewBg = titleViewBg;
    this.tvTitle = tvTitle;
    this.viewBelowTitleView = viewBelowTitleView;
    this.viewOfContentBg = viewOfContentBg;
  }

  /**
   * Satisfies TextSource by returning the stored root, which is the same instance as
   * fragmentRemoteContent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for when there is no parent: it delegates with a null parent and attachToParent
   * false. With a null parent, LayoutInflater ignores the root tag's layout_ attributes, because
   * it has no parent type to build layout params from.
   */
  @NonNull
  public static FragmentRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.fragment_remote and binds the result. When attachToParent is true, parent
   * must be non-null because addView is called on it. With parent null and attachToParent false,
   * it behaves like the one-argument form.
   */
  @NonNull
  public static FragmentRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. With true, LayoutInflater.inflate
    // would return the parent instead of the layout root, and bind needs the root. Passing parent
    // still lets the inflater build layout params for the root from the parent's type.
    View root = inflater.inflate(R.layout.fragment_remote, parent, false);
    // The root is attached by hand after inflation, and addView without an index places it as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a view is missing, the exception is thrown while the root
    // is already attached to parent.
    return bind(root);
  }

  /**
   * Builds a binding from an inflated view tree. Each required child is found by ID and cast to
   * its declared class, and the first null result aborts with a NullPointerException naming that
   * ID. A view with the right ID but the wrong class fails with ClassCastException instead, and
   * rootView must itself be a ConstraintLayout.
   */
  @NonNull
  public static FragmentRemoteBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID of the
    // failed lookup, which the error message below reads.
    int id;
    // The labelled block is the single exit for every failure. Each null check breaks out of it,
    // and only a run in which all checks pass reaches the return inside, so the code after the
    // block runs only on failure.
    missingId: {
      // Each step sets id before its lookup, so id always names the view being checked. Example:
      // if ad_content is present but banner_ad_view is not, the second check breaks with id equal
      // to R.id.banner_ad_view, and the exception reports that name.
      id = R.id.ad_content;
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

      id = R.id.child_of_nested;
      ConstraintLayout childOfNested = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
      if (childOfNested == null) {
        break missingId;
      }

      // No lookup and no change to id: the root itself serves as this view. The cast throws
      // ClassCastException here if the root is not a ConstraintLayout, before any later child is
      // checked.
      ConstraintLayout fragmentRemoteContent = (ConstraintLayout) rootView;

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

      id = R.id.native_action;
      TextView nativeAction = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeAction == null) {
        break missingId;
      }

      id = R.id.native_action_bg;
      // No cast on this result, matching the field's plain View type. A null result still aborts
      // like any other.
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

      id = R.id.remote_ch_list;
      TextView remoteChList = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteChList == null) {
        break missingId;
      }

      id = R.id.remote_content;
      NestedScrollView remoteContent = (NestedScrollView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteContent == null) {
        break missingId;
      }

      // The stubs are looked up like any other view, so all ten must still be in the tree as
      // ViewStubs when bind runs. Binding a root after one of them has been inflated fails at that
      // stub, either with a null result or with a failed cast.
      id = R.id.remote_content_amazon;
      ViewStub remoteContentAmazon = (ViewStub) MirrorEventType.findChildViewById(id, rootView);
      if (remoteContentAmazon == null) {
        break missingId;
      }

      id = R.id.remote_content_amazon_plus;
      ViewStub remoteContentAmazonPlus = (ViewStub) MirrorEventType.findChildViewById(id, rootView);
      if (remoteContentAmazonPlus == null) {
        break missingId;
      }

      id = R.id.remote_content_apple;
      ViewStub remoteContentApple = (ViewStub) MirrorEventType.findChildViewById(id, rootView);
      if (remoteContentApple == null) {
        break missingId;
      }

      id = R.id.remote_content_google_tv;
      ViewStub remoteContentGoogleTv = (ViewStub) MirrorEventType.findChildViewById(id, rootView);
      if (remoteContentGoogleTv == null) {
        break missingId;
      }

      id = R.id.remote_content_hisense;
      ViewStub remoteContentHisense = (ViewStub) MirrorEventType.findChildViewById(id, rootView);
      if (remoteContentHisense == null) {
        break missingId;
      }

      id = R.id.remote_content_lg;
      ViewStub remoteContentLg = (ViewStub) MirrorEventType.findChildViewById(id, rootView);
      if (remoteContentLg == null) {
        break missingId;
      }

      id = R.id.remote_content_roku;
      ViewStub remoteContentRoku = (ViewStub) MirrorEventType.findChildViewById(id, rootView);
      if (remoteContentRoku == null) {
        break missingId;
      }

      id = R.id.remote_content_samsung;
      ViewStub remoteContentSamsung = (ViewStub) MirrorEventType.findChildViewById(id, rootView);
      if (remoteContentSamsung == null) {
        break missingId;
      }

      id = R.id.remote_content_sony;
      ViewStub remoteContentSony = (ViewStub) MirrorEventType.findChildViewById(id, rootView);
      if (remoteContentSony == null) {
        break missingId;
      }

      id = R.id.remote_content_vizio;
      ViewStub remoteContentVizio = (ViewStub) MirrorEventType.findChildViewById(id, rootView);
      if (remoteContentVizio == null) {
        break missingId;
      }

      id = R.id.remote_dash;
      ImageView remoteDash = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteDash == null) {
        break missingId;
      }

      id = R.id.remote_dot;
      ImageView remoteDot = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteDot == null) {
        break missingId;
      }

      // Cast to the app's own RemoteDPadImageView. The same rule applies to DragPadView and
      // DirectionPadView below.
      id = R.id.remote_dpad_bg;
      RemoteDPadImageView remoteDpadBg = (RemoteDPadImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteDpadBg == null) {
        break missingId;
      }

      id = R.id.remote_dpad_content;
      ConstraintLayout remoteDpadContent = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
      if (remoteDpadContent == null) {
        break missingId;
      }

      id = R.id.remote_dpad_down;
      ImageView remoteDpadDown = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteDpadDown == null) {
        break missingId;
      }

      id = R.id.remote_dpad_left;
      ImageView remoteDpadLeft = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteDpadLeft == null) {
        break missingId;
      }

      id = R.id.remote_dpad_ok;
      ImageView remoteDpadOk = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteDpadOk == null) {
        break missingId;
      }

      id = R.id.remote_dpad_ok_text;
      TextView remoteDpadOkText = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteDpadOkText == null) {
        break missingId;
      }

      id = R.id.remote_dpad_right;
      ImageView remoteDpadRight = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteDpadRight == null) {
        break missingId;
      }

      id = R.id.remote_dpad_up;
      ImageView remoteDpadUp = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteDpadUp == null) {
        break missingId;
      }

      id = R.id.remote_drag_pad;
      DragPadView remoteDragPad = (DragPadView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteDragPad == null) {
        break missingId;
      }

      // The digit keys are checked in order from 0 to 9, and a missing one reports its own ID. For
      // example, if only remote_num_7 is absent, keys 0 to 6 pass and the exception names
      // remote_num_7.
      id = R.id.remote_num_0;
      ImageView remoteNum0 = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteNum0 == null) {
        break missingId;
      }

      id = R.id.remote_num_1;
      ImageView remoteNum1 = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteNum1 == null) {
        break missingId;
      }

      id = R.id.remote_num_2;
      ImageView remoteNum2 = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteNum2 == null) {
        break missingId;
      }

      id = R.id.remote_num_3;
      ImageView remoteNum3 = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteNum3 == null) {
        break missingId;
      }

      id = R.id.remote_num_4;
      ImageView remoteNum4 = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteNum4 == null) {
        break missingId;
      }

      id = R.id.remote_num_5;
      ImageView remoteNum5 = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteNum5 == null) {
        break missingId;
      }

      id = R.id.remote_num_6;
      ImageView remoteNum6 = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteNum6 == null) {
        break missingId;
      }

      id = R.id.remote_num_7;
      ImageView remoteNum7 = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteNum7 == null) {
        break missingId;
      }

      id = R.id.remote_num_8;
      ImageView remoteNum8 = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteNum8 == null) {
        break missingId;
      }

      id = R.id.remote_num_9;
      ImageView remoteNum9 = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteNum9 == null) {
        break missingId;
      }

      id = R.id.remote_num_content;
      ConstraintLayout remoteNumContent = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
      if (remoteNumContent == null) {
        break missingId;
      }

      id = R.id.remote_power;
      ImageView remotePower = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remotePower == null) {
        break missingId;
      }

      id = R.id.remote_pre_ch_live_tv;
      TextView remotePreChLiveTv = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (remotePreChLiveTv == null) {
        break missingId;
      }

      id = R.id.remote_send_single_char;
      EditText remoteSendSingleChar = (EditText) MirrorEventType.findChildViewById(id, rootView);
      if (remoteSendSingleChar == null) {
        break missingId;
      }

      id = R.id.remote_switchover_bg;
      ImageView remoteSwitchoverBg = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteSwitchoverBg == null) {
        break missingId;
      }

      id = R.id.remote_switchover_dpad;
      ImageView remoteSwitchoverDpad = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteSwitchoverDpad == null) {
        break missingId;
      }

      id = R.id.remote_switchover_mover;
      ImageView remoteSwitchoverMover = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteSwitchoverMover == null) {
        break missingId;
      }

      id = R.id.remote_switchover_number;
      ImageView remoteSwitchoverNumber = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteSwitchoverNumber == null) {
        break missingId;
      }

      id = R.id.remote_switchover_touchpad;
      ImageView remoteSwitchoverTouchpad = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteSwitchoverTouchpad == null) {
        break missingId;
      }

      id = R.id.remote_top_content;
      ConstraintLayout remoteTopContent = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
      if (remoteTopContent == null) {
        break missingId;
      }

      id = R.id.remote_touchpad;
      DirectionPadView remoteTouchpad = (DirectionPadView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteTouchpad == null) {
        break missingId;
      }

      id = R.id.remote_tv;
      ImageView remoteTv = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteTv == null) {
        break missingId;
      }

      // This resource ID is camel-case, unlike the snake_case IDs around it, so a failure here
      // reports a name ending in sendSingleCharContent.
      id = R.id.sendSingleCharContent;
      ConstraintLayout sendSingleCharContent = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
      if (sendSingleCharContent == null) {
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

      // Last lookup. Once it passes, every looked-up local is non-null and the instance can be
      // built.
      id = R.id.view_of_content_bg;
      ImageView viewOfContentBg = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (viewOfContentBg == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Many neighbouring
      // parameters share a type, such as the runs of ImageViews and ViewStubs, so a swapped pair
      // would still compile and bind the wrong view to a field. The root is cast again here; this
      // is the same object as fragmentRemoteContent.
      return new FragmentRemoteBinding((ConstraintLayout) rootView, adContent, bannerAdView,
          bannerWrapper, childOfNested, fragmentRemoteContent, ivLeft, ivRight, nativeAction,
          nativeActionBg, nativeAdView, nativeCard, nativeIcon, nativeIconCard, nativeTitle,
          nativeWrapper, remoteChList, remoteContent, remoteContentAmazon, remoteContentAmazonPlus,
          remoteContentApple, remoteContentGoogleTv, remoteContentHisense, remoteContentLg,
          remoteContentRoku, remoteContentSamsung, remoteContentSony, remoteContentVizio,
          remoteDash, remoteDot, remoteDpadBg, remoteDpadContent, remoteDpadDown, remoteDpadLeft,
          remoteDpadOk, remoteDpadOkText, remoteDpadRight, remoteDpadUp, remoteDragPad, remoteNum0,
          remoteNum1, remoteNum2, remoteNum3, remoteNum4, remoteNum5, remoteNum6, remoteNum7,
          remoteNum8, remoteNum9, remoteNumContent, remotePower, remotePreChLiveTv,
          remoteSendSingleChar, remoteSwitchoverBg, remoteSwitchoverDpad, remoteSwitchoverMover,
          remoteSwitchoverNumber, remoteSwitchoverTouchpad, remoteTopContent, remoteTouchpad,
          remoteTv, sendSingleCharContent, titleView, titleViewBg, tvTitle, viewBelowTitleView,
          viewOfContentBg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, of the form package:type/entry, so the message names the view rather than printing a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and both inflate overloads are not
    // forced to catch it. The message is the fixed prefix joined with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

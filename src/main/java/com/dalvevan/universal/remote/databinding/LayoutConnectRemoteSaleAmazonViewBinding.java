/*
 * Binds a sales panel layout from R.layout.layout_connect_remote_sale_amazon_view with ten
 * required children: a content ConstraintLayout, a placeholder View, icon and right-side
 * ImageViews, five TextViews and a star LinearLayout. inflate creates the tree and passes it to
 * bind, which finds each child by id in a fixed order. The binding is built only when all ten are
 * present. The fields are public and final, so callers fill in title, price, reviews and the rest
 * directly after binding.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;

import binding.MirrorEventType;
import binding.TextSource;

public final class LayoutConnectRemoteSaleAmazonViewBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout saleAmazonContent;

  /**
   * Typed as plain View, so bind casts nothing for it and accepts any view type with the
   * placeholder id.
   */
  @NonNull
  public final View saleAmazonPlaceholder;

  @NonNull
  public final ImageView saleAmazonRemoteChoiceIcon;

  @NonNull
  public final TextView saleAmazonRemoteChoiceInfo1;

  @NonNull
  public final TextView saleAmazonRemoteChoicePrice;

  @NonNull
  public final TextView saleAmazonRemoteChoicePriceHint;

  @NonNull
  public final TextView saleAmazonRemoteChoiceReviews;

  /**
   * A LinearLayout container rather than a TextView; bind fails with ClassCastException if the
   * view with this id is of another type.
   */
  @NonNull
  public final LinearLayout saleAmazonRemoteChoiceStar;

  @NonNull
  public final TextView saleAmazonRemoteChoiceTitle;

  @NonNull
  public final ImageView saleAmazonRight;

  /**
   * Private; its only caller is bind, which passes its arguments in the same order the fields are
   * declared.
   */
  private LayoutConnectRemoteSaleAmazonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout saleAmazonContent, @NonNull View saleAmazonPlaceholder,
      @NonNull ImageView saleAmazonRemoteChoiceIcon,
      @NonNull TextView saleAmazonRemoteChoiceInfo1, @NonNull TextView saleAmazonRemoteChoicePrice,
      @NonNull TextView saleAmazonRemoteChoicePriceHint,
      @NonNull TextView saleAmazonRemoteChoiceReviews,
      @NonNull LinearLayout saleAmazonRemoteChoiceStar,
      @NonNull TextView saleAmazonRemoteChoiceTitle, @NonNull ImageView saleAmazonRight) {
    this.rootView = rootView;
    this.saleAmazonContent = saleAmazonContent;
    this.saleAmazonPlaceholder = saleAmazonPlaceholder;
    this.saleAmazonRemoteChoiceIcon = saleAmazonRemoteChoiceIcon;
    this.saleAmazonRemoteChoiceInfo1 = saleAmazonRemoteChoiceInfo1;
    this.saleAmazonRemoteChoicePrice = saleAmazonRemoteChoicePrice;
    this.saleAmazonRemoteChoicePriceHint = saleAmazonRemoteChoicePriceHint;
    this.saleAmazonRemoteChoiceReviews = saleAmazonRemoteChoiceReviews;
    this.saleAmazonRemoteChoiceStar = saleAmazonRemoteChoiceStar;
    this.saleAmazonRemoteChoiceTitle = saleAmazonRemoteChoiceTitle;
    this.saleAmazonRight = saleAmazonRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectRemoteSaleAmazonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectRemoteSaleAmazonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and then adds by hand; a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_connect_remote_sale_amazon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectRemoteSaleAmazonViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ten lookups run in field order, and each break leaves id at the view just tried. So if only
    // sale_amazon_right is missing, the nine earlier lookups succeed and the message names
    // sale_amazon_right.
    missingId: {
      id = R.id.sale_amazon_content;
      ConstraintLayout saleAmazonContent = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
      if (saleAmazonContent == null) {
        break missingId;
      }

      id = R.id.sale_amazon_placeholder;
      // No cast here, unlike the other nine lookups, because the field type is View.
      View saleAmazonPlaceholder = MirrorEventType.findChildViewById(id, rootView);
      if (saleAmazonPlaceholder == null) {
        break missingId;
      }

      id = R.id.sale_amazon_remote_choice_icon;
      ImageView saleAmazonRemoteChoiceIcon = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (saleAmazonRemoteChoiceIcon == null) {
        break missingId;
      }

      id = R.id.sale_amazon_remote_choice_info_1;
      TextView saleAmazonRemoteChoiceInfo1 = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (saleAmazonRemoteChoiceInfo1 == null) {
        break missingId;
      }

      id = R.id.sale_amazon_remote_choice_price;
      TextView saleAmazonRemoteChoicePrice = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (saleAmazonRemoteChoicePrice == null) {
        break missingId;
      }

      id = R.id.sale_amazon_remote_choice_price_hint;
      TextView saleAmazonRemoteChoicePriceHint = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (saleAmazonRemoteChoicePriceHint == null) {
        break missingId;
      }

      id = R.id.sale_amazon_remote_choice_reviews;
      TextView saleAmazonRemoteChoiceReviews = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (saleAmazonRemoteChoiceReviews == null) {
        break missingId;
      }

      id = R.id.sale_amazon_remote_choice_star;
      LinearLayout saleAmazonRemoteChoiceStar = (LinearLayout) MirrorEventType.findChildViewById(id, rootView);
      if (saleAmazonRemoteChoiceStar == null) {
        break missingId;
      }

      id = R.id.sale_amazon_remote_choice_title;
      TextView saleAmazonRemoteChoiceTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (saleAmazonRemoteChoiceTitle == null) {
        break missingId;
      }

      id = R.id.sale_amazon_right;
      ImageView saleAmazonRight = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (saleAmazonRight == null) {
        break missingId;
      }

      // Reached only with all ten views non-null; the root must itself be a ConstraintLayout for
      // this cast to succeed.
      return new LayoutConnectRemoteSaleAmazonViewBinding((ConstraintLayout) rootView,
          saleAmazonContent, saleAmazonPlaceholder, saleAmazonRemoteChoiceIcon,
          saleAmazonRemoteChoiceInfo1, saleAmazonRemoteChoicePrice, saleAmazonRemoteChoicePriceHint,
          saleAmazonRemoteChoiceReviews, saleAmazonRemoteChoiceStar, saleAmazonRemoteChoiceTitle,
          saleAmazonRight);
    }
    // Only a break reaches here; getResourceName gives the package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

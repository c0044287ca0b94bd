/*
 * Binds the activity_billing layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up each required child by resource id in a fixed
 * order and stops at the first one it does not find; if all are found, it passes the root and
 * every child to the private constructor. The finished object exposes each child as a final field
 * and the root through getRoot, so callers reach views without repeated lookups. A missing child
 * ends binding with an exception that names that id.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dalvevan.universal.remote.R;

import binding.MirrorEventType;
import binding.TextSource;

/**
 * Implements TextSource, and getRoot is the override of it shown here. Every instance comes from
 * bind, so every field below refers to a view that was found in the tree.
 */
public final class ActivityBillingBinding implements TextSource {
    /**
     * Private, unlike the children, so it is reachable only through getRoot. It is the view passed
     * to bind, cast to ConstraintLayout, so the layout's top element has to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * One of three button texts (lifetime, second, trial). Each has a price text and a loading
     * image with the matching prefix further down, and all of them are required.
     */
    @NonNull
    public final TextView billingBtnLifetime;

    @NonNull
    public final TextView billingBtnSecond;

    @NonNull
    public final TextView billingBtnTrial;

    @NonNull
    public final ImageView billingClose;

    /**
     * Container for the billing_* subscription content. billingOtpContent and its billing_otp_*
     * siblings form a second, parallel set in the same layout.
     */
    @NonNull
    public final ConstraintLayout billingInfoContent;

    @NonNull
    public final TextView billingLifetimeDiscount;

    @NonNull
    public final ImageView billingLifetimeLoading;

    @NonNull
    public final TextView billingLifetimePrice;

    /**
     * The two NestedScrollView fields differ only by the otp infix. Keep each one paired with its
     * own content container when you change either set.
     */
    @NonNull
    public final NestedScrollView billingNestedView;

    @NonNull
    public final ConstraintLayout billingOtpContent;

    @NonNull
    public final TextView billingOtpHint;

    @NonNull
    public final ConstraintLayout billingOtpInfoContent;

    @NonNull
    public final ImageView billingOtpLoading;

    @NonNull
    public final NestedScrollView billingOtpNestedView;

    @NonNull
    public final TextView billingOtpPay;

    @NonNull
    public final TextView billingOtpRestore;

    @NonNull
    public final TextView billingOtpTitle;

    @NonNull
    public final TextView billingPrivacy;

    @NonNull
    public final TextView billingRestore;

    @NonNull
    public final ImageView billingRestoreLoading;

    @NonNull
    public final ImageView billingSecondLoading;

    @NonNull
    public final TextView billingSecondPrice;

    @NonNull
    public final TextView billingTerm;

    @NonNull
    public final TextView billingTitle;

    @NonNull
    public final ImageView billingTopBg;

    @NonNull
    public final ImageView billingTopBgOtp;

    @NonNull
    public final ImageView billingTrialLoading;

    @NonNull
    public final TextView billingTrialPrice;

    @NonNull
    public final TextView billingTryInfo;

    /**
     * A ComposeView hosted inside the XML layout. It is bound and required like any other child;
     * Compose content is not set here.
     */
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ConstraintLayout nestedContent;

    /**
     * Typed as plain View, so any view class in the layout satisfies these two ids.
     */
    @NonNull
    public final View viewInFrontTerm;

    @NonNull
    public final View viewNextTerm;

    /**
     * The otp set has three numbered check/info pairs, and the sub set has four. The number
     * follows the id suffix, so adding a fifth item needs a new field, a constructor parameter, a
     * lookup in bind and a matching argument in the final call.
     */
    @NonNull
    public final ImageView vipOtpCheck1;

    @NonNull
    public final ImageView vipOtpCheck2;

    @NonNull
    public final ImageView vipOtpCheck3;

    @NonNull
    public final TextView vipOtpInfo1;

    @NonNull
    public final TextView vipOtpInfo2;

    @NonNull
    public final TextView vipOtpInfo3;

    @NonNull
    public final ImageView vipSubCheck1;

    @NonNull
    public final ImageView vipSubCheck2;

    @NonNull
    public final ImageView vipSubCheck3;

    @NonNull
    public final ImageView vipSubCheck4;

    @NonNull
    public final TextView vipSubInfo1;

    @NonNull
    public final TextView vipSubInfo2;

    @NonNull
    public final TextView vipSubInfo3;

    @NonNull
    public final TextView vipSubInfo4;

    /**
     * Private, so instances are made only by bind, which passes no null argument. The parameter
     * order must match the call at the end of bind. Many neighbouring parameters share a type, so
     * swapping two of them would still compile but bind the wrong views.
     */
    private ActivityBillingBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView billingBtnLifetime, @NonNull TextView billingBtnSecond,
            @NonNull TextView billingBtnTrial, @NonNull ImageView billingClose,
            @NonNull ConstraintLayout billingInfoContent,
            @NonNull TextView billingLifetimeDiscount, @NonNull ImageView billingLifetimeLoading,
            @NonNull TextView billingLifetimePrice, @NonNull NestedScrollView billingNestedView,
            @NonNull ConstraintLayout billingOtpContent, @NonNull TextView billingOtpHint,
            @NonNull ConstraintLayout billingOtpInfoContent, @NonNull ImageView billingOtpLoading,
            @NonNull NestedScrollView billingOtpNestedView, @NonNull TextView billingOtpPay,
            @NonNull TextView billingOtpRestore, @NonNull TextView billingOtpTitle,
            @NonNull TextView billingPrivacy, @NonNull TextView billingRestore,
            @NonNull ImageView billingRestoreLoading, @NonNull ImageView billingSecondLoading,
            @NonNull TextView billingSecondPrice, @NonNull TextView billingTerm,
            @NonNull TextView billingTitle, @NonNull ImageView billingTopBg,
            @NonNull ImageView billingTopBgOtp, @NonNull ImageView billingTrialLoading,
            @NonNull TextView billingTrialPrice, @NonNull TextView billingTryInfo,
            @NonNull ComposeView composeView, @NonNull ConstraintLayout nestedContent,
            @NonNull View viewInFrontTerm, @NonNull View viewNextTerm,
            @NonNull ImageView vipOtpCheck1, @NonNull ImageView vipOtpCheck2,
            @NonNull ImageView vipOtpCheck3, @NonNull TextView vipOtpInfo1,
            @NonNull TextView vipOtpInfo2, @NonNull TextView vipOtpInfo3,
            @NonNull ImageView vipSubCheck1, @NonNull ImageView vipSubCheck2,
            @NonNull ImageView vipSubCheck3, @NonNull ImageView vipSubCheck4,
            @NonNull TextView vipSubInfo1, @NonNull TextView vipSubInfo2,
            @NonNull TextView vipSubInfo3, @NonNull TextView vipSubInfo4) {
        // Each view is stored as given; nothing is checked or copied here.
        this.rootView = rootView;
        this.billingBtnLifetime = billingBtnLifetime;
        this.billingBtnSecond = billingBtnSecond;
        this.billingBtnTrial = billingBtnTrial;
        this.billingClose = billingClose;
        this.billingInfoContent = billingInfoContent;
        this.billingLifetimeDiscount = billingLifetimeDiscount;
        this.billingLifetimeLoading = billingLifetimeLoading;
        this.billingLifetimePrice = billingLifetimePrice;
        this.billingNestedView = billingNestedView;
        this.billingOtpContent = billingOtpContent;
        this.billingOtpHint = billingOtpHint;
        this.billingOtpInfoContent = billingOtpInfoContent;
        this.billingOtpLoading = billingOtpLoading;
        this.billingOtpNestedView = billingOtpNestedView;
        this.billingOtpPay = billingOtpPay;
        this.billingOtpRestore = billingOtpRestore;
        this.billingOtpTitle = billingOtpTitle;
        this.billingPrivacy = billingPrivacy;
        this.billingRestore = billingRestore;
        this.billingRestoreLoading = billingRestoreLoading;
        this.billingSecondLoading = billingSecondLoading;
        this.billingSecondPrice = billingSecondPrice;
        this.billingTerm = billingTerm;
        this.billingTitle = billingTitle;
        this.billingTopBg = billingTopBg;
        this.billingTopBgOtp = billingTopBgOtp;
        this.billingTrialLoading = billingTrialLoading;
        this.billingTrialPrice = billingTrialPrice;
        this.billingTryInfo = billingTryInfo;
        this.composeView = composeView;
        this.nestedContent = nestedContent;
        this.viewInFrontTerm = viewInFrontTerm;
        this.viewNextTerm = viewNextTerm;
        this.vipOtpCheck1 = vipOtpCheck1;
        this.vipOtpCheck2 = vipOtpCheck2;
        this.vipOtpCheck3 = vipOtpCheck3;
        this.vipOtpInfo1 = vipOtpInfo1;
        this.vipOtpInfo2 = vipOtpInfo2;
        this.vipOtpInfo3 = vipOtpInfo3;
        this.vipSubCheck1 = vipSubCheck1;
        this.vipSubCheck2 = vipSubCheck2;
        this.vipSubCheck3 = vipSubCheck3;
        this.vipSubCheck4 = vipSubCheck4;
        this.vipSubInfo1 = vipSubInfo1;
        this.vipSubInfo2 = vipSubInfo2;
        this.vipSubInfo3 = vipSubInfo3;
        this.vipSubInfo4 = vipSubInfo4;
    }

    /**
     * Returns the root held since construction, the same object on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach. Without a parent, the root's layout_ attributes are
     * not turned into layout params, so the caller has to place the root.
     */
    @NonNull
    public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching. With a non-null parent,
        // layout params still come from the XML, and the return value is the layout root rather
        // than the parent. The explicit addView below then does the attaching.
        View root = inflater.inflate(R.layout.activity_billing, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // All child lookups and the missing-view check happen in bind; inflate adds no checks of
        // its own.
        return bind(root);
    }

    /**
     * Also usable on a view tree inflated elsewhere. rootView must contain every id looked up
     * below, or bind throws, and it must be a ConstraintLayout for the cast in the final
     * constructor call.
     */
    @NonNull
    public static ActivityBillingBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id of the view that was not found.
        int id;
        // In this labeled block, a failed lookup breaks out to the error path after the block, and
        // success returns from inside it. The code after the block therefore runs only when a view
        // is missing.
        missingId: {
            // Lookups follow the field order. For a layout missing both billing_close and
            // billing_title, the error names billing_close, because it is checked first and the
            // block stops there.
            id = R.id.billing_btn_lifetime;
            // A null result counts as missing. Each later lookup repeats this
            // id-then-find-then-test pattern, and a new view has to follow it to be reported
            // correctly.
            TextView billingBtnLifetime = MirrorEventType.findChildView(R.id.billing_btn_lifetime, rootView);
            if (billingBtnLifetime == null) {
                break missingId;
            }

            id = R.id.billing_btn_second;
            TextView billingBtnSecond = MirrorEventType.findChildView(R.id.billing_btn_second, rootView);
            if (billingBtnSecond == null) {
                break missingId;
            }

            id = R.id.billing_btn_trial;
            TextView billingBtnTrial = MirrorEventType.findChildView(R.id.billing_btn_trial, rootView);
            if (billingBtnTrial == null) {
                break missingId;
            }

            id = R.id.billing_close;
            ImageView billingClose = MirrorEventType.findChildView(R.id.billing_close, rootView);
            if (billingClose == null) {
                break missingId;
            }

            id = R.id.billing_info_content;
            ConstraintLayout billingInfoContent = MirrorEventType.findChildView(R.id.billing_info_content, rootView);
            if (billingInfoContent == null) {
                break missingId;
            }

            id = R.id.billing_lifetime_discount;
            TextView billingLifetimeDiscount = MirrorEventType.findChildView(R.id.billing_lifetime_discount, rootView);
            if (billingLifetimeDiscount == null) {
                break missingId;
            }

            id = R.id.billing_lifetime_loading;
            ImageView billingLifetimeLoading = MirrorEventType.findChildView(R.id.billing_lifetime_loading, rootView);
            if (billingLifetimeLoading == null) {
                break missingId;
            }

            id = R.id.billing_lifetime_price;
            TextView billingLifetimePrice = MirrorEventType.findChildView(R.id.billing_lifetime_price, rootView);
            if (billingLifetimePrice == null) {
                break missingId;
            }

            // The local's declared type must match the view class used in the layout for this id.
            id = R.id.billing_nested_view;
            NestedScrollView billingNestedView = MirrorEventType.findChildView(R.id.billing_nested_view, rootView);
            if (billingNestedView == null) {
                break missingId;
            }

            id = R.id.billing_otp_content;
            ConstraintLayout billingOtpContent = MirrorEventType.findChildView(R.id.billing_otp_content, rootView);
            if (billingOtpContent == null) {
                break missingId;
            }

            id = R.id.billing_otp_hint;
            TextView billingOtpHint = MirrorEventType.findChildView(R.id.billing_otp_hint, rootView);
            if (billingOtpHint == null) {
                break missingId;
            }

            id = R.id.billing_otp_info_content;
            ConstraintLayout billingOtpInfoContent = MirrorEventType.findChildView(R.id.billing_otp_info_content, rootView);
            if (billingOtpInfoContent == null) {
                break missingId;
            }

            id = R.id.billing_otp_loading;
            ImageView billingOtpLoading = MirrorEventType.findChildView(R.id.billing_otp_loading, rootView);
            if (billingOtpLoading == null) {
                break missingId;
            }

            // Lookups walk down from rootView by id, so each id needs to be present only once in
            // the tree.
            id = R.id.billing_otp_nested_view;
            NestedScrollView billingOtpNestedView = MirrorEventType.findChildView(R.id.billing_otp_nested_view, rootView);
            if (billingOtpNestedView == null) {
                break missingId;
            }

            id = R.id.billing_otp_pay;
            TextView billingOtpPay = MirrorEventType.findChildView(R.id.billing_otp_pay, rootView);
            if (billingOtpPay == null) {
                break missingId;
            }

            id = R.id.billing_otp_restore;
            TextView billingOtpRestore = MirrorEventType.findChildView(R.id.billing_otp_restore, rootView);
            if (billingOtpRestore == null) {
                break missingId;
            }

            id = R.id.billing_otp_title;
            TextView billingOtpTitle = MirrorEventType.findChildView(R.id.billing_otp_title, rootView);
            if (billingOtpTitle == null) {
                break missingId;
            }

            id = R.id.billing_privacy;
            TextView billingPrivacy = MirrorEventType.findChildView(R.id.billing_privacy, rootView);
            if (billingPrivacy == null) {
                break missingId;
            }

            id = R.id.billing_restore;
            TextView billingRestore = MirrorEventType.findChildView(R.id.billing_restore, rootView);
            if (billingRestore == null) {
                break missingId;
            }

            id = R.id.billing_restore_loading;
            ImageView billingRestoreLoading = MirrorEventType.findChildView(R.id.billing_restore_loading, rootView);
            if (billingRestoreLoading == null) {
                break missingId;
            }

            id = R.id.billing_second_loading;
            ImageView billingSecondLoading = MirrorEventType.findChildView(R.id.billing_second_loading, rootView);
            if (billingSecondLoading == null) {
                break missingId;
            }

            id = R.id.billing_second_price;
            TextView billingSecondPrice = MirrorEventType.findChildView(R.id.billing_second_price, rootView);
            if (billingSecondPrice == null) {
                break missingId;
            }

            // billing_term is checked after the price and loading views; a missing term is
            // reported only after all of those have been found.
            id = R.id.billing_term;
            TextView billingTerm = MirrorEventType.findChildView(R.id.billing_term, rootView);
            if (billingTerm == null) {
                break missingId;
            }

            id = R.id.billing_title;
            TextView billingTitle = MirrorEventType.findChildView(R.id.billing_title, rootView);
            if (billingTitle == null) {
                break missingId;
            }

            id = R.id.billing_top_bg;
            ImageView billingTopBg = MirrorEventType.findChildView(R.id.billing_top_bg, rootView);
            if (billingTopBg == null) {
                break missingId;
            }

            id = R.id.billing_top_bg_otp;
            ImageView billingTopBgOtp = MirrorEventType.findChildView(R.id.billing_top_bg_otp, rootView);
            if (billingTopBgOtp == null) {
                break missingId;
            }

            id = R.id.billing_trial_loading;
            ImageView billingTrialLoading = MirrorEventType.findChildView(R.id.billing_trial_loading, rootView);
            if (billingTrialLoading == null) {
                break missingId;
            }

            id = R.id.billing_trial_price;
            TextView billingTrialPrice = MirrorEventType.findChildView(R.id.billing_trial_price, rootView);
            if (billingTrialPrice == null) {
                break missingId;
            }

            id = R.id.billing_try_info;
            TextView billingTryInfo = MirrorEventType.findChildView(R.id.billing_try_info, rootView);
            if (billingTryInfo == null) {
                break missingId;
            }

            // This id is camelCase, unlike the snake_case ids around it, and both the field and
            // the local take their name from the id.
            id = R.id.composeView;
            ComposeView composeView = MirrorEventType.findChildView(R.id.composeView, rootView);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.nested_content;
            ConstraintLayout nestedContent = MirrorEventType.findChildView(R.id.nested_content, rootView);
            if (nestedContent == null) {
                break missingId;
            }

            // For these two plain View ids, a view of any class passes the lookup.
            id = R.id.view_in_front_term;
            View viewInFrontTerm = MirrorEventType.findChildView(R.id.view_in_front_term, rootView);
            if (viewInFrontTerm == null) {
                break missingId;
            }

            id = R.id.view_next_term;
            View viewNextTerm = MirrorEventType.findChildView(R.id.view_next_term, rootView);
            if (viewNextTerm == null) {
                break missingId;
            }

            // The otp entries 1 to 3 and then the sub entries 1 to 4 are checked in ascending id
            // order, so a missing later entry is reported only once every earlier one is present.
            id = R.id.vip_otp_check_1;
            ImageView vipOtpCheck1 = MirrorEventType.findChildView(R.id.vip_otp_check_1, rootView);
            if (vipOtpCheck1 == null) {
                break missingId;
            }

            id = R.id.vip_otp_check_2;
            ImageView vipOtpCheck2 = MirrorEventType.findChildView(R.id.vip_otp_check_2, rootView);
            if (vipOtpCheck2 == null) {
                break missingId;
            }

            id = R.id.vip_otp_check_3;
            ImageView vipOtpCheck3 = MirrorEventType.findChildView(R.id.vip_otp_check_3, rootView);
            if (vipOtpCheck3 == null) {
                break missingId;
            }

            id = R.id.vip_otp_info_1;
            TextView vipOtpInfo1 = MirrorEventType.findChildView(R.id.vip_otp_info_1, rootView);
            if (vipOtpInfo1 == null) {
                break missingId;
            }

            id = R.id.vip_otp_info_2;
            TextView vipOtpInfo2 = MirrorEventType.findChildView(R.id.vip_otp_info_2, rootView);
            if (vipOtpInfo2 == null) {
                break missingId;
            }

            id = R.id.vip_otp_info_3;
            TextView vipOtpInfo3 = MirrorEventType.findChildView(R.id.vip_otp_info_3, rootView);
            if (vipOtpInfo3 == null) {
                break missingId;
            }

            id = R.id.vip_sub_check_1;
            ImageView vipSubCheck1 = MirrorEventType.findChildView(R.id.vip_sub_check_1, rootView);
            if (vipSubCheck1 == null) {
                break missingId;
            }

            id = R.id.vip_sub_check_2;
            ImageView vipSubCheck2 = MirrorEventType.findChildView(R.id.vip_sub_check_2, rootView);
            if (vipSubCheck2 == null) {
                break missingId;
            }

            id = R.id.vip_sub_check_3;
            ImageView vipSubCheck3 = MirrorEventType.findChildView(R.id.vip_sub_check_3, rootView);
            if (vipSubCheck3 == null) {
                break missingId;
            }

            id = R.id.vip_sub_check_4;
            ImageView vipSubCheck4 = MirrorEventType.findChildView(R.id.vip_sub_check_4, rootView);
            if (vipSubCheck4 == null) {
                break missingId;
            }

            id = R.id.vip_sub_info_1;
            TextView vipSubInfo1 = MirrorEventType.findChildView(R.id.vip_sub_info_1, rootView);
            if (vipSubInfo1 == null) {
                break missingId;
            }

            id = R.id.vip_sub_info_2;
            TextView vipSubInfo2 = MirrorEventType.findChildView(R.id.vip_sub_info_2, rootView);
            if (vipSubInfo2 == null) {
                break missingId;
            }

            id = R.id.vip_sub_info_3;
            TextView vipSubInfo3 = MirrorEventType.findChildView(R.id.vip_sub_info_3, rootView);
            if (vipSubInfo3 == null) {
                break missingId;
            }

            // This is the last lookup. If it succeeds, every local from billingBtnLifetime onward
            // is known to be non-null.
            id = R.id.vip_sub_info_4;
            TextView vipSubInfo4 = MirrorEventType.findChildView(R.id.vip_sub_info_4, rootView);
            if (vipSubInfo4 == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The cast throws ClassCastException
            // if the root is another view type. The argument order mirrors the constructor's
            // parameters one for one.
            return new ActivityBillingBinding((ConstraintLayout) rootView, billingBtnLifetime,
                    billingBtnSecond, billingBtnTrial, billingClose, billingInfoContent,
                    billingLifetimeDiscount, billingLifetimeLoading, billingLifetimePrice,
                    billingNestedView, billingOtpContent, billingOtpHint, billingOtpInfoContent,
                    billingOtpLoading, billingOtpNestedView, billingOtpPay, billingOtpRestore,
                    billingOtpTitle, billingPrivacy, billingRestore, billingRestoreLoading,
                    billingSecondLoading, billingSecondPrice, billingTerm, billingTitle,
                    billingTopBg, billingTopBgOtp, billingTrialLoading, billingTrialPrice,
                    billingTryInfo, composeView, nestedContent, viewInFrontTerm, viewNextTerm,
                    vipOtpCheck1, vipOtpCheck2, vipOtpCheck3, vipOtpInfo1, vipOtpInfo2,
                    vipOtpInfo3, vipSubCheck1, vipSubCheck2, vipSubCheck3, vipSubCheck4,
                    vipSubInfo1, vipSubInfo2, vipSubInfo3, vipSubInfo4);
        }
        // getResourceName turns the int id into the package:type/entry form for the message,
        // ending for example in id/billing_close. An id that is not in the app's resources would
        // make this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no binding with a null field is ever returned. The caller gets this
        // NullPointerException, carrying the resolved name, directly from bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

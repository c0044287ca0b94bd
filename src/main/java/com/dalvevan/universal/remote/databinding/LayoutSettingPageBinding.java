/*
 * Wraps the inflated settings-page layout in an object whose public final fields hold its child
 * views, so callers reach each view by field instead of looking it up by id. Instances come from
 * the static entry points. inflate builds the tree from R.layout.layout_setting_page and passes
 * its root to bind, and bind also accepts a tree inflated elsewhere. bind resolves the children in
 * a fixed order and stops at the first one that is absent, throwing with that view's resource
 * name. Only when all are found does it call the private constructor, which just stores them; no
 * field changes after that.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.TitleView;

import binding.TextSource;
import binding.MirrorEventType;

/**
 * Implements TextSource through the getRoot override below. The constructor is private, so the
 * static factories are the only way to get an instance.
 */
public final class LayoutSettingPageBinding implements TextSource {
    /**
     * Top-level view of the layout, exposed only through getRoot. It is the same object as
     * settingContent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NestedScrollView nestedContent;

    @NonNull
    public final RecyclerView rvRecommend;

    @NonNull
    public final ConstraintLayout settingBillingEnter;

    @NonNull
    public final ImageView settingBillingProArrow;

    @NonNull
    public final TextView settingBillingProHint;

    @NonNull
    public final ImageView settingBillingProIcon;

    @NonNull
    public final TextView settingBillingProTitle;

    @NonNull
    public final TextView settingContactUs;

    /**
     * Not looked up by id: bind fills it with the root view itself, so this field and getRoot()
     * refer to one ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout settingContent;

    @NonNull
    public final TextView settingHapticFeedback;

    /**
     * Typed as the AppCompat SwitchCompat, so the layout must declare that class or a subclass at
     * setting_haptic_switch, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final SwitchCompat settingHapticSwitch;

    @NonNull
    public final TextView settingLanguage;

    @NonNull
    public final TextView settingLanguageSelect;

    @NonNull
    public final TextView settingManagerSub;

    @NonNull
    public final ConstraintLayout settingNestedContent;

    @NonNull
    public final TextView settingPrivacyPolicy;

    @NonNull
    public final TextView settingRateUs;

    @NonNull
    public final TextView settingRecommend;

    @NonNull
    public final TextView settingRestore;

    @NonNull
    public final ImageView settingRestoreRightView;

    @NonNull
    public final TextView settingShare;

    @NonNull
    public final TextView settingTermsOfUse;

    @NonNull
    public final TextView settingTroubleshoot;

    /**
     * bind casts the found view to TitleView, so the layout must declare that type at title_view.
     */
    @NonNull
    public final TitleView titleView;

    /**
     * This field and viewBelowTitleView are typed as plain View, so the layout may use any view
     * class for them and bind performs no cast.
     */
    @NonNull
    public final View titleViewBg;

    @NonNull
    public final View viewBelowTitleView;

    @NonNull
    public final ImageView viewOfContentBg;

    /**
     * Only stores references in field order. All lookups and null checks have already happened in
     * bind.
     */
    private LayoutSettingPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull NestedScrollView nestedContent, @NonNull RecyclerView rvRecommend,
            @NonNull ConstraintLayout settingBillingEnter, @NonNull ImageView settingBillingProArrow,
            @NonNull TextView settingBillingProHint, @NonNull ImageView settingBillingProIcon,
            @NonNull TextView settingBillingProTitle, @NonNull TextView settingContactUs,
            @NonNull ConstraintLayout settingContent, @NonNull TextView settingHapticFeedback,
            @NonNull SwitchCompat settingHapticSwitch, @NonNull TextView settingLanguage,
            @NonNull TextView settingLanguageSelect, @NonNull TextView settingManagerSub,
            @NonNull ConstraintLayout settingNestedContent, @NonNull TextView settingPrivacyPolicy,
            @NonNull TextView settingRateUs, @NonNull TextView settingRecommend,
            @NonNull TextView settingRestore, @NonNull ImageView settingRestoreRightView,
            @NonNull TextView settingShare, @NonNull TextView settingTermsOfUse,
            @NonNull TextView settingTroubleshoot, @NonNull TitleView titleView,
            @NonNull View titleViewBg, @NonNull View viewBelowTitleView,
            @NonNull ImageView viewOfContentBg) {
        this.rootView = rootView;
        this.nestedContent = nestedContent;
        this.rvRecommend = rvRecommend;
        this.settingBillingEnter = settingBillingEnter;
        this.settingBillingProArrow = settingBillingProArrow;
        this.settingBillingProHint = settingBillingProHint;
        this.settingBillingProIcon = settingBillingProIcon;
        this.settingBillingProTitle = settingBillingProTitle;
        this.settingContactUs = settingContactUs;
        this.settingContent = settingContent;
        this.settingHapticFeedback = settingHapticFeedback;
        this.settingHapticSwitch = settingHapticSwitch;
        this.settingLanguage = settingLanguage;
        this.settingLanguageSelect = settingLanguageSelect;
        this.settingManagerSub = settingManagerSub;
        this.settingNestedContent = settingNestedContent;
        this.settingPrivacyPolicy = settingPrivacyPolicy;
        this.settingRateUs = settingRateUs;
        this.settingRecommend = settingRecommend;
        this.settingRestore = settingRestore;
        this.settingRestoreRightView = settingRestoreRightView;
        this.settingShare = settingShare;
        this.settingTermsOfUse = settingTermsOfUse;
        this.settingTroubleshoot = settingTroubleshoot;
        this.titleView = titleView;
        this.titleViewBg = titleViewBg;
        this.viewBelowTitleView = viewBelowTitleView;
        this.viewOfContentBg = viewOfContentBg;
    }

    /**
     * Returns the stored root without any lookup, so repeated calls give the same instance.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand with no parent, so the inflated root gets no LayoutParams generated from a
     * container.
     */
    @NonNull
    public static LayoutSettingPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSettingPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false, even when attaching, because LayoutInflater returns the
        // parent rather than the inflated root when it attaches. bind must receive the layout's
        // own root. A non-null parent still supplies LayoutParams for the root.
        View root = inflater.inflate(R.layout.layout_setting_page, parent, false);
        // When attachToParent is true the caller must pass a non-null parent. The root is appended
        // as the parent's last child before binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, because it is cast for both the root field and
     * settingContent. When several views are missing, only the first in lookup order is reported.
     */
    @NonNull
    public static LayoutSettingPageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Labeled block used as a forward jump. A failed lookup breaks out with id still holding
        // the id just tried, skips the constructor call, and lands on the throw after the block.
        missingId: {
            // id is written before each lookup, so the throw below names the view that was
            // actually missing.
            id = R.id.nested_content;
            // A null result is treated as a missing view. A view of the wrong class fails the cast
            // with ClassCastException instead of reaching the missing-view message.
            NestedScrollView nestedContent = (NestedScrollView) MirrorEventType.findChildViewById(id, rootView);
            if (nestedContent == null) {
                break missingId;
            }

            id = R.id.rv_recommend;
            RecyclerView rvRecommend = (RecyclerView) MirrorEventType.findChildViewById(id, rootView);
            if (rvRecommend == null) {
                break missingId;
            }

            id = R.id.setting_billing_enter;
            ConstraintLayout settingBillingEnter = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
            if (settingBillingEnter == null) {
                break missingId;
            }

            id = R.id.setting_billing_pro_arrow;
            ImageView settingBillingProArrow = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (settingBillingProArrow == null) {
                break missingId;
            }

            id = R.id.setting_billing_pro_hint;
            TextView settingBillingProHint = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (settingBillingProHint == null) {
                break missingId;
            }

            id = R.id.setting_billing_pro_icon;
            ImageView settingBillingProIcon = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (settingBillingProIcon == null) {
                break missingId;
            }

            id = R.id.setting_billing_pro_title;
            TextView settingBillingProTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (settingBillingProTitle == null) {
                break missingId;
            }

            id = R.id.setting_contact_us;
            TextView settingContactUs = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (settingContactUs == null) {
                break missingId;
            }

            // The root stands in for setting_content, so there is no lookup or null check here.
            ConstraintLayout settingContent = (ConstraintLayout) rootView;

            id = R.id.setting_haptic_feedback;
            TextView settingHapticFeedback = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (settingHapticFeedback == null) {
                break missingId;
            }

            id = R.id.setting_haptic_switch;
            SwitchCompat settingHapticSwitch = (SwitchCompat) MirrorEventType.findChildViewById(id, rootView);
            if (settingHapticSwitch == null) {
                break missingId;
            }

            id = R.id.setting_language;
            TextView settingLanguage = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (settingLanguage == null) {
                break missingId;
            }

            id = R.id.setting_language_select;
            TextView settingLanguageSelect = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (settingLanguageSelect == null) {
                break missingId;
            }

            id = R.id.setting_manager_sub;
            TextView settingManagerSub = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (settingManagerSub == null) {
                break missingId;
            }

            id = R.id.setting_nested_content;
            ConstraintLayout settingNestedContent = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
            if (settingNestedContent == null) {
                break missingId;
            }

            id = R.id.setting_privacy_policy;
            TextView settingPrivacyPolicy = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (settingPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.setting_rate_us;
            TextView settingRateUs = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (settingRateUs == null) {
                break missingId;
            }

            id = R.id.setting_recommend;
            TextView settingRecommend = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (settingRecommend == null) {
                break missingId;
            }

            id = R.id.setting_restore;
            TextView settingRestore = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (settingRestore == null) {
                break missingId;
            }

            id = R.id.setting_restore_right_view;
            ImageView settingRestoreRightView = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (settingRestoreRightView == null) {
                break missingId;
            }

            id = R.id.setting_share;
            TextView settingShare = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (settingShare == null) {
                break missingId;
            }

            id = R.id.setting_terms_of_use;
            TextView settingTermsOfUse = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (settingTermsOfUse == null) {
                break missingId;
            }

            id = R.id.setting_troubleshoot;
            TextView settingTroubleshoot = (TextView) MirrorEventType.findChildViewById(id, rootView);
            if (settingTroubleshoot == null) {
                break missingId;
            }

            id = R.id.title_view;
            TitleView titleView = (TitleView) MirrorEventType.findChildViewById(id, rootView);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.title_view_bg;
            // No cast, because the field is a plain View.
            View titleViewBg = MirrorEventType.findChildViewById(id, rootView);
            if (titleViewBg == null) {
                break missingId;
            }

            id = R.id.view_below_title_view;
            View viewBelowTitleView = MirrorEventType.findChildViewById(id, rootView);
            if (viewBelowTitleView == null) {
                break missingId;
            }

            id = R.id.view_of_content_bg;
            ImageView viewOfContentBg = (ImageView) MirrorEventType.findChildViewById(id, rootView);
            if (viewOfContentBg == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. The return leaves the
            // method, so the code after the block runs only after a failed lookup.
            return new LayoutSettingPageBinding((ConstraintLayout) rootView, nestedContent,
                    rvRecommend, settingBillingEnter, settingBillingProArrow, settingBillingProHint,
                    settingBillingProIcon, settingBillingProTitle, settingContactUs,
                    settingContent, settingHapticFeedback, settingHapticSwitch, settingLanguage,
                    settingLanguageSelect, settingManagerSub, settingNestedContent,
                    settingPrivacyPolicy, settingRateUs, settingRecommend, settingRestore,
                    settingRestoreRightView, settingShare, settingTermsOfUse, settingTroubleshoot,
                    titleView, titleViewBg, viewBelowTitleView, viewOfContentBg);
        }
        // Turns the numeric id into its full resource name; for example, a missing setting_rate_us
        // yields a name of the form <package>:id/setting_rate_us. getResourceName throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name. The exception type is the plain
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

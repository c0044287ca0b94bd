/*
 * Binds a native ad into an inflated onboarding view and sets the view model's step alpha to match
 * whether the ad area shows. The two inputs lead to three outcomes. With an ad, the ad view is
 * shown and filled with icon, headline, call-to-action and media, and an impression is recorded.
 * With no ad and showAds true, the ad view is hidden and alpha drops to 0. With no ad and showAds
 * false, the ad view is shown and alpha is 1.
 */
package app.onboarding;

import app.ads3.NativeAdTracker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import remote.viewmodel.TutorialBackViewModel;

public final class NativeAdBinder implements Function1 {
    public final boolean showAds;
    public final TutorialBackViewModel callback;
    public final NativeAd ad;
    public final Activity activity;

    public NativeAdBinder(boolean showAds, TutorialBackViewModel callback, NativeAd ad, Activity activity) {
        this.showAds = showAds;
        this.callback = callback;
        this.ad = ad;
        this.activity = activity;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        NativeAd binding = this.ad;
        TutorialBackViewModel scope = this.callback;
        Activity activity = this.activity;
        View inflated = (View) obj;
        NativeAdView nativeAdView = (NativeAdView) inflated.findViewById(R.id.native_ad_view);
        boolean z = this.showAds;
        // When showAds is false, the view is made visible (0 is View.VISIBLE) and alpha is set to
        // 1 before the ad check, so the next branch can still bind an ad.
        if (!z) {
            if (nativeAdView != null) {
                nativeAdView.setVisibility(0);
            }
            scope.getStepAlphaState().setIntValue(1);
        }
        // A non-null ad is bound whatever the value of showAds.
        if (binding != null) {
            if (nativeAdView != null) {
                nativeAdView.setVisibility(0);
            }
            scope.getStepAlphaState().setIntValue(1);
            LoadingAnimationWrapper loadingAnimationWrapper = (LoadingAnimationWrapper) inflated.findViewById(R.id.loading_wrapper);
            loadingAnimationWrapper.setVisibility(0);
            // The loading wrapper stays visible, but its animation is stopped once an ad is
            // present.
            loadingAnimationWrapper.stopAnimation();
            ImageView adIconView = (ImageView) inflated.findViewById(R.id.ad_icon);
            NativeAd.Image icon = binding.getIcon();
            // A missing icon image gives a null drawable, which takes the last branch and clears
            // the icon view.
            Drawable drawable = icon != null ? icon.getDrawable() : null;
            // Only show bitmap icons that are still usable
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    adIconView.setImageDrawable(drawable);
                    nativeAdView.setIconView(adIconView);
                } else {
                    adIconView.setImageDrawable(null);
                    nativeAdView.setIconView(null);
                }
            } else if (drawable != null) {
                adIconView.setImageDrawable(drawable);
                nativeAdView.setIconView(adIconView);
            } else {
                adIconView.setImageDrawable(null);
                nativeAdView.setIconView(null);
            }
            TextView adTitle = (TextView) inflated.findViewById(R.id.native_title);
            adTitle.setText(binding.getHeadline());
            nativeAdView.setHeadlineView(adTitle);
            TextView adCta = (TextView) inflated.findViewById(R.id.native_action);
            // The call-to-action text comes from the app's install string resource, not from the
            // ad.
            adCta.setText(activity.getString(R.string.string_install));
            nativeAdView.setCallToActionView(adCta);
            nativeAdView.setMediaView((MediaView) inflated.findViewById(R.id.media_view));
            // Called after all asset views are registered, as the Google Mobile Ads native API
            // expects.
            nativeAdView.setNativeAd(binding);
            NativeAdTracker adTracker = NativeAdTracker.INSTANCE;
            NativeAdTracker.trackImpression(NativeAdTracker.AdPlacement.ONBOARDING, binding);
        } else if (z) {
            if (nativeAdView != null) {
                nativeAdView.setVisibility(8);
            }
            scope.getStepAlphaState().setIntValue(0);
        }
        return Unit.INSTANCE;
    }
}

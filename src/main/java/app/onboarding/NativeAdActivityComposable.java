/*
 * Function2 that takes a Composer and an int and calls LargeNativeView again with the activity,
 * modifier, native ad, ads flag, view model and first stored int captured at construction. The int
 * argument is cast to Number and otherwise ignored. Each invoke returns Unit.
 */
package app.onboarding;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.functions.Function2;

import remote.viewmodel.TutorialBackViewModel;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import ads.data.AdDataSource;

public final class NativeAdActivityComposable implements Function2 {
    public final Activity activity;
    public final Modifier state;
    public final NativeAd ad;
    public final boolean showAds;
    public final TutorialBackViewModel content;
    public final int flags;
    public final int flags2;

    public NativeAdActivityComposable(Activity activity, Modifier state, NativeAd ad, boolean showAds, TutorialBackViewModel content, int flags, int flags2) {
        this.activity = activity;
        this.state = state;
        this.ad = ad;
        this.showAds = showAds;
        this.content = content;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Only the second stored int feeds the changed flags. Bit 0 is set and the result goes
        // through AdDataSource.updateChangedFlags, so flags2 4 becomes 5 first.
        int $changed = AdDataSource.updateChangedFlags(this.flags2 | 1);
        Activity modifier = this.activity;
        Modifier modifier2 = this.state;
        TutorialBackViewModel nativeAd = this.content;
        int i = this.flags;
        // The first stored int passes through unchanged as a plain argument, and the arguments
        // follow field order rather than the local variable names.
        OnboardingViewsKt.LargeNativeView(modifier, modifier2, this.ad, this.showAds, nativeAd, i, composer, $changed);
        return Unit.INSTANCE;
    }
}

/*
 * Another kind-selected Consumer. Accept switches on the int fixed at construction, casts the
 * bound target and the accepted value, and then forwards them to a static helper, calls a
 * listener, sets a delegate field or calls a builder setter. The target is captured once, so the
 * same instance can be passed wherever a single-argument callback is expected. Mismatched types
 * surface as ClassCastException only when accept runs.
 */
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import java.util.function.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegateHolder;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;

import java.util.LinkedList;

public final class LifecycleEventConsumer implements Consumer {
    /**
     * Values 0 through 11 have dedicated cases; every other value, negatives included, runs the
     * default branch, which calls setFollowAdditionalWrappers on a Wrapper.Builder.
     */
    public final int kind;
    public final Object target;

    public LifecycleEventConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(final Object obj) {
        switch (kind) {
            case 0:
                // The Boolean is the bound value and the Consumer arrives through accept. This is
                // the reverse of VerificationConsumer's kind 0, which binds the BannerViewModel
                // and a Consumer and receives the Boolean.
                BannerViewModel.deliverFlag((Boolean)target, (Consumer) obj);
                return;
            case 1:
                AndroidXLifecycle.notifyObserver((AndroidXLifecycle)target, (Lifecycle.Observer) obj);
                return;
            case 2:
                SmaatoSdkViewDelegate.VideoActivityLifecycleListener listener = (SmaatoSdkViewDelegate.VideoActivityLifecycleListener) obj;
                ((InterstitialAdBaseDelegateHolder)target).delegate.videoActivityLifecycleListener = listener;
                return;
            case 3:
                ((EventListener) target).onCompanionAdImpressed((InterstitialAd)obj);
                return;
            case 4:
                InterstitialAdBaseViewModel.handleError((InterstitialAdBaseViewModel)target, (Throwable) obj);
                return;
            case 5:
                // The tracking element is bound and the list arrives through accept, letting one
                // consumer be applied to whatever list the caller supplies.
                VastEventTrackerCreator.addTracking((Tracking)target, (LinkedList) obj);
                return;
            case 6:
                MraidInteractor.notifyCallback((MraidInteractor)target, (MraidInteractor.Callback)obj);
                return;
            case 7:
                MraidInteractor.deliverLocationProperties((MraidLocationProperties)target, (MraidInteractor.Callback)obj);
                return;
            case 8:
                // Ad.Builder setAdType
                ((Ad.Builder)target).setAdType((String)obj);
                return;
            case 9:
                // Companion.Builder setId
                ((Companion.Builder)target).setId((String)obj);
                return;
            case 10:
                // MediaFile.Builder setHeight
                ((MediaFile.Builder)target).setHeight((Float)obj);
                return;
            case 11:
                // VastBeacon.Builder setId
                ((VastBeacon.Builder)target).setId((String)obj);
                return;
            default:
                // Wrapper.Builder setFollowAdditionalWrappers
                ((Wrapper.Builder)target).setFollowAdditionalWrappers((Boolean)obj);
                return;
        }
    }
}

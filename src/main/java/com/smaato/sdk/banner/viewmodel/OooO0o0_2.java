/*
 * Runs one of fourteen small actions, picked by an integer tag fixed at construction, so one
 * Consumer class can serve callbacks across banner, lifecycle, interstitial, AdMob, MRAID, browser
 * and VAST code. The constructor stores a target object and the tag. Each accept call casts the
 * target and the incoming argument to the types that tag expects. It then either calls a static
 * helper on the owning class or sets one value on a VAST model builder. Both fields are final, so
 * an instance behaves the same on every call.
 */
package com.smaato.sdk.banner.viewmodel;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.smaato.sdk.adapters.admob.nativead.SMAAdMobNativeAd;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.Whatever;
import java.util.function.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

// Shared consumer: OooO00o selects the action, OooO0O0 is the captured object it works on.
public final class OooO0o0_2 implements Consumer {
    /**
     * Tags 0 to 12 select the numbered cases; any other value, including negatives, falls to the
     * VastElementView branch.
     */
    public final int OooO00o;
    /**
     * Its runtime type must match the cast in the selected case, otherwise accept throws
     * ClassCastException.
     */
    public final Object OooO0O0;

    @Override
    public final void accept(Object obj) {
        // Exactly one branch runs per call and each returns at once, so no case falls into the
        // next.
        switch (OooO00o) {
            case 0:
                BannerViewModel.OooO0oo((BannerViewModel) OooO0O0, (AdResponse) obj);
                return;
            case 1:
                LifecycleAdapter.OooO0o((LifecycleAdapter) OooO0O0, (Lifecycle.Observer) obj);
                return;
            case 2:
                EventListenerNotifications.OooO((EventListenerNotifications) OooO0O0, (EventListener) obj);
                return;
            case 3:
                MediationAdLoadCallback mediationAdLoadCallback = (MediationAdLoadCallback) obj;
                SMAAdMobNativeAd.OooO0o0((SMAAdMobNativeAd) OooO0O0, mediationAdLoadCallback);
                return;
            case 4:
                // The argument here is itself a Consumer, which is handed on to the MRAID helper
                // together with the captured Whatever.
                MraidPresenterImpl.OooO0oO((Whatever) OooO0O0, (Consumer) obj);
                return;
            case 5:
                MraidInteractor.OooOoO0((MraidStateMachineFactory.State) OooO0O0, (MraidInteractor.Callback) obj);
                return;
            case 6:
                SmaatoSdkBrowserActivity.OooO0oo((SmaatoSdkBrowserActivity) OooO0O0, (com.smaato.sdk.core.browser.OooO00o_2) obj);
                return;
            case 7:
                ((Category.Builder) OooO0O0).setCategoryCode((String) obj);
                return;
            case 8:
                ((Companion.Builder) OooO0O0).setAdSlotID((String) obj);
                return;
            case 9:
                ((InLine.Builder) OooO0O0).setDescription((String) obj);
                return;
            case 10:
                ((MediaFile.Builder) OooO0O0).setBitrate((Integer) obj);
                return;
            case 11:
                ((StaticResource.Builder) OooO0O0).setCreativeType((StaticResource.CreativeType) obj);
                return;
            case 12:
                ((VastTree.Builder) OooO0O0).setVersion((String) obj);
                return;
            default:
                // Roles are reversed here: the captured object is a String and the argument is the
                // VastElementPresenter.
                VastElementView.OooO0OO((String) OooO0O0, (VastElementPresenter) obj);
                return;
        }
    }

    /**
     * Target comes first and tag second; no range check is made, so an unexpected tag silently
     * selects the default branch.
     */
    public OooO0o0_2(Object obj, int i) {
        this.OooO00o = i;
        this.OooO0O0 = obj;
    }
}

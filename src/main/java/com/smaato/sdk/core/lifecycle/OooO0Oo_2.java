/*
 * Holds a target object and an integer tag and, on each accept, runs the single action the tag
 * picks, casting both objects to the types that action expects. Tags 0 to 14 have explicit
 * branches, and any other tag sets a JavaScript resource builder's URI. The branches cover
 * lifecycle observers, repository and visibility hooks, interstitial notifications, MRAID calls,
 * list collection and VAST builder setters. Both fields are final, so the pairing of target and
 * action is fixed at construction.
 */
package com.smaato.sdk.core.lifecycle;

import android.view.View;
import android.widget.ImageButton;

import com.smaato.sdk.adapters.admob.nativead.AdMobUnifiedAdMapper;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import java.util.function.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.JavaScriptResource;

import java.util.List;

// Consumer whose behaviour is selected by the tag passed to the constructor.
public final class OooO0Oo_2 implements Consumer {

    /**
     * Object the chosen action uses; it must have the runtime type that the tag's branch casts it
     * to.
     */
    public final Object OooO0O0;
    /**
     * Selects the branch in accept and never changes after the constructor.
     */
    public final int OooO00o;

    public OooO0Oo_2(Object target, int tag) {
        OooO00o = tag;
        OooO0O0 = target;
    }

    @Override
    public final void accept(Object arg) {
        // A target or argument whose type does not fit the tag causes a ClassCastException at the
        // cast, before the branch runs.
        switch (OooO00o){

	    case 0:
                ActivityLifecycle.OooO0OO((ActivityLifecycle) OooO0O0, (Lifecycle.Observer) arg);
		break;
            case 1:
                // The target is itself a java.util.function.Consumer, forwarded with the response
                // to a static repository method.
                SmaatoSdkRepository.OooO0O0((Consumer) OooO0O0, (AdResponse) arg);
                break;
            case 2:
                ViewVisibilityObserver.OooO00o((ViewVisibilityObserver) OooO0O0, (View) arg);
                break;
            case 3:
                ((EventListener) arg).onAdFailedToLoad((InterstitialRequestError) OooO0O0);
                break;
            case 4:
                InterstitialAdActivity.OooO0OO((InterstitialAdActivity) OooO0O0, (Boolean) arg);
                break;
            case 5:
                InterstitialAdBaseDelegate.OooO0oo((InterstitialAdBaseDelegate) OooO0O0, (ImageButton) arg);
                break;
            case 6:
                EventListenerNotifications.OooOOO0((EventListenerNotifications) OooO0O0, (EventListener) arg);
                break;
            case 7:
                ((RichMediaAdContentView.Callback) OooO0O0).onUseCustomClose((Boolean) arg);
                break;
            case 8:
                ((AdMobUnifiedAdMapper) OooO0O0).setCallToAction((String) arg);
                break;
            case 9:
                ((MraidInteractor) OooO0O0).handlePlayVideo((String) arg);
                break;
            case 10:
                MraidInteractor.OooOo((PlacementType) OooO0O0, (MraidInteractor.Callback) arg);
                break;
            case 11:
                MraidInteractor.OooOOOo((String) OooO0O0, (MraidInteractor.Callback) arg);
                break;
            case 12:
                ((List) OooO0O0).add((String) arg);
                break;
            case 13:
                ((Companion.Builder) OooO0O0).setExpandedHeight((Float) arg);
                break;
            case 14:
                 ((Icon.Builder) OooO0O0).setWidth((Float) arg);
                 break;
            default:
                ((JavaScriptResource.Builder) OooO0O0).setUri((String) arg);
                break;
        }
    }
}

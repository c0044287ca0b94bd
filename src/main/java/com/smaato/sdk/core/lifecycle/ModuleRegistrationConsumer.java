/*
 * Selects one of three actions by type: type 0 passes a Handler to
 * ProcessLifecycleOwner.dispatchOnHandler, type 1 gives a DiRegistry to
 * VideoModuleInterface.registerVideoServices, and any other type gives it to
 * BannerModuleInterface.registerBannerServices. The stored target must be an instance of the class
 * its case casts to.
 */
package com.smaato.sdk.core.lifecycle;

import android.os.Handler;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.di.DiRegistry;
import java.util.function.Consumer;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class ModuleRegistrationConsumer implements Consumer {
    public final int type;
    public final Object target;

    public ModuleRegistrationConsumer(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ProcessLifecycleOwner.dispatchOnHandler((ProcessLifecycleOwner) this.target, (Handler) obj);
                break;
            case 1:
                VideoModuleInterface.registerVideoServices((VideoModuleInterface) this.target, (DiRegistry) obj);
                break;
            // Because default catches every remaining value, an unintended type runs banner
            // registration rather than failing.
            default:
                BannerModuleInterface.registerBannerServices((BannerModuleInterface) this.target, (DiRegistry) obj);
                break;
        }
    }
}

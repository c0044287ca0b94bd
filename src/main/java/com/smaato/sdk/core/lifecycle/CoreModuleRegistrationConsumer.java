/*
 * Wraps one of three registration or handler actions behind a single Consumer, chosen by the int
 * type given at construction. Type 0 passes a Handler to ProcessLifecycleOwner.postOnHandler, type
 * 1 hands a DiRegistry to VideoModuleInterface.registerVideoComponents, and any other type
 * registers core services. The stored target is cast to the class its case needs without checking.
 */
package com.smaato.sdk.core.lifecycle;

import android.os.Handler;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import java.util.function.Consumer;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class CoreModuleRegistrationConsumer implements Consumer {
    public final int type;
    public final Object target;

    public CoreModuleRegistrationConsumer(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ProcessLifecycleOwner.postOnHandler((ProcessLifecycleOwner) this.target, (Handler) obj);
                break;
            case 1:
                VideoModuleInterface.registerVideoComponents((VideoModuleInterface) this.target, (DiRegistry) obj);
                break;
            // Every type other than 0 and 1 falls here, so an unintended type value runs core
            // registration rather than failing.
            default:
                CoreModuleInterface.registerCoreServices((CoreModuleInterface) this.target, (DiRegistry) obj);
                break;
        }
    }
}

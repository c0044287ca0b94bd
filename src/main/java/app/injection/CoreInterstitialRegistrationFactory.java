/*
 * Factory whose kind, fixed at construction, selects which core or interstitial module method
 * builds the object returned for the given DiConstructor.
 */
package app.injection;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;

public final class CoreInterstitialRegistrationFactory implements ClassFactory {

    public final int kind;

    public  CoreInterstitialRegistrationFactory(final int n) {
        this.kind = n;
    }

    public final Object get(final DiConstructor diConstructor) {
        switch (this.kind) {
            // Any kind other than 0 or 1 takes this branch; for example, kind 5 resolves through
            // the interstitial module.
            default: {
                return InterstitialModuleInterface.OooO0Oo(diConstructor);
            }
            case 1: {
                return CoreModuleInterface.OooOOO(diConstructor);
            }
            case 0: {
                return CoreModuleInterface.Oooo0(diConstructor);
            }
        }
    }
}

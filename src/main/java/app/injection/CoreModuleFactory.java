/*
 * Factory whose kind, fixed at construction, chooses between two core module methods to build the
 * object for a DiConstructor.
 */
package app.injection;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class CoreModuleFactory implements ClassFactory {

    public final int kind;

    public  CoreModuleFactory(final int n) {
        this.kind = n;
    }

    public final Object get(final DiConstructor diConstructor) {
        switch (this.kind) {
            // Every kind except 0 lands here, including 1 and negative values.
            default: {
                return CoreModuleInterface.OooOOo(diConstructor);
            }
            case 0: {
                return CoreModuleInterface.OooOOO0(diConstructor);
            }
        }
    }
}

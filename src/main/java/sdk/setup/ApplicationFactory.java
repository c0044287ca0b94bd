/*
 * Factory that ignores the DiConstructor and always returns the Application given at construction,
 * so every lookup yields that same instance.
 */
package sdk.setup;

import android.app.Application;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final class ApplicationFactory implements ClassFactory {
    public final Application application;

    public ApplicationFactory(Application application) {
        this.application = application;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        return this.application;
    }
}

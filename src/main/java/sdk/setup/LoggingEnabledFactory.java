/*
 * Factory that returns the logging flag captured at construction as a Boolean. It never consults
 * the DiConstructor, so the value stays fixed after registration.
 */
package sdk.setup;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final class LoggingEnabledFactory implements ClassFactory {
    public final boolean loggingEnabled;

    public LoggingEnabledFactory(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        return Boolean.valueOf(this.loggingEnabled);
    }
}

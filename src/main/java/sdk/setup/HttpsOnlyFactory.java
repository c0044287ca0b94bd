/*
 * Factory that returns the httpsOnly flag fixed at construction as a Boolean, without consulting
 * the DiConstructor.
 */
package sdk.setup;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final class HttpsOnlyFactory implements ClassFactory {
    public final boolean httpsOnly;

    public HttpsOnlyFactory(boolean httpsOnly) {
        this.httpsOnly = httpsOnly;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        return Boolean.valueOf(this.httpsOnly);
    }
}

/*
 * Fills a DiRegistry with the core SDK bindings. These are named Boolean flags for HTTPS-only and
 * logging, the Application, a named String for the API URL, and singleton factories for app
 * metadata, configuration hints, the config checker, background detection, header helpers and SDK
 * configuration. The constructor captures the four values those factories need. accept, called
 * with the registry, does all registration in one pass.
 */
package sdk.setup;

import android.app.Application;

import com.smaato.sdk.core.SdkConfiguration;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.appconfigcheck.ExpectedManifestEntries;
import com.smaato.sdk.core.datacollector.OooO0oo_2;
import com.smaato.sdk.core.datacollector.OooOO0O_2;
import com.smaato.sdk.core.datacollector.OooOO0_2;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.AppMetaData;
import com.smaato.sdk.core.util.HeaderUtils;
import com.smaato.sdk.core.util.SdkConfigHintBuilder;
import com.smaato.sdk.core.util.appbackground.AppBackgroundDetector;
import java.util.function.Consumer;

public final class SdkDiInitializer implements Consumer {
    /**
     * This may already have been forced to true by SmaatoInstance when cleartext traffic is
     * disallowed. The container serves it under the name https_only.
     */
    public final boolean httpsOnly;
    public final boolean loggingEnabled;
    public final Application application;
    public final ExpectedManifestEntries expectedManifestEntries;

    public SdkDiInitializer(boolean httpsOnly, boolean loggingEnabled, Application application, ExpectedManifestEntries expectedManifestEntries) {
        this.httpsOnly = httpsOnly;
        this.loggingEnabled = loggingEnabled;
        this.application = application;
        this.expectedManifestEntries = expectedManifestEntries;
    }

    @Override
    public final void accept(Object obj) {
        DiRegistry registry = (DiRegistry) obj;
        // Both flags are Boolean.class, so they are told apart only by these name strings, and
        // lookups must use the same names.
        registry.registerFactory("https_only", Boolean.class, new HttpsOnlyFactory(this.httpsOnly));
        registry.registerFactory("name_is_logging_enabled", Boolean.class, new LoggingEnabledFactory(this.loggingEnabled));
        registry.registerFactory(Application.class, new ApplicationFactory(this.application));
        // Unlike the two flags, this URL binding is produced by a factory created here rather than
        // from a captured value.
        registry.registerFactory("SOMA_API_URL", String.class, new com.smaato.sdk.core.datacollector.OooO0o_2(3));
        // From here on, bindings go through registerSingletonFactory, unlike the four above.
        // AppConfigCheckerFactory later resolves AppMetaData from this same container.
        registry.registerSingletonFactory(AppMetaData.class, new com.smaato.sdk.core.datacollector.OooO0oO_2(4));
        registry.registerSingletonFactory(SdkConfigHintBuilder.class, new OooO0oo_2(4));
        registry.registerSingletonFactory(AppConfigChecker.class, new AppConfigCheckerFactory(this.expectedManifestEntries));
        registry.registerSingletonFactory(AppBackgroundDetector.class, new OooOO0_2(3));
        registry.registerSingletonFactory(HeaderUtils.class, new OooOO0O_2(3));
        registry.registerSingletonFactory(SdkConfiguration.class, new com.smaato.sdk.core.dns.OooO0OO_2(4));
    }
}

/*
 * Dependency-injection factory that builds an AppConfigChecker from a logger and AppMetaData
 * resolved through the given DiConstructor, plus the manifest entries captured at construction.
 */
package sdk.setup;

import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.appconfigcheck.ExpectedManifestEntries;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.util.AppMetaData;

public final class AppConfigCheckerFactory implements ClassFactory {
    public final ExpectedManifestEntries expectedManifestEntries;

    public AppConfigCheckerFactory(ExpectedManifestEntries expectedManifestEntries) {
        this.expectedManifestEntries = expectedManifestEntries;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // AppMetaData must already be registered in the same container, and the logger is looked
        // up through DiLogLayer on that container.
        return new AppConfigChecker(DiLogLayer.getLoggerFrom(diConstructor), this.expectedManifestEntries, (AppMetaData) diConstructor.get(AppMetaData.class));
    }
}

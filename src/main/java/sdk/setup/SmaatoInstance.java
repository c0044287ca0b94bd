/*
 * Builds the SDK state holder. It checks the required arguments, copies the rating, Unity version
 * and extension settings from Config, and assembles one dependency container from the module
 * registries plus the core ones. Manifest expectations from all modules are merged into one
 * ExpectedManifestEntries. The HTTPS-only setting is tightened when the platform forbids cleartext
 * traffic. The remaining mutable fields start unset or false and are set outside the constructor.
 */
package sdk.setup;

import android.app.Application;
import android.security.NetworkSecurityPolicy;
import android.util.Log;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.AdContentRating;
import com.smaato.sdk.core.Config;
import com.smaato.sdk.core.Gender;
import com.smaato.sdk.core.LatLng;
import com.smaato.sdk.core.appconfigcheck.ExpectedManifestEntries;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.kpi.DiKpiDBHelper;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class SmaatoInstance {
    public final DiConstructor diConstructor;
    public final AdContentRating adContentRating;
    public String userAgent;
    public Gender gender;
    public Integer age;
    public LatLng latLng;
    public Boolean userConsent;
    public boolean gdprApplies;
    public boolean hasConsent = false;
    public boolean debugMode = false;
    public boolean sessionTrackingDisabled = false;
    public boolean adsDisabled = false;
    public final String publisherId;
    public final List extensionConfigurations;
    public String unityVersion;
    public String searchQuery;
    public String region;
    public String keywords;
    public String userId;

    public SmaatoInstance(@NonNull Application application, @NonNull Config config, @NonNull ArrayList diRegistriesOfModules, @NonNull ArrayList expectedManifestEntriesList, @NonNull String publisherId) {
        // Config is passed through requireNonNull again before each getter, with the same message
        // each time.
        this.publisherId = (String) Objects.requireNonNull(publisherId, "Parameter PublisherId cannot be null for SmaatoInstance::new");
        this.adContentRating = ((Config) Objects.requireNonNull(config, "Parameter config cannot be null for SmaatoInstance::new")).getAdContentRating();
        this.unityVersion = ((Config) Objects.requireNonNull(config, "Parameter config cannot be null for SmaatoInstance::new")).getUnityVersion();
        this.extensionConfigurations = ((Config) Objects.requireNonNull(config, "Parameter config cannot be null for SmaatoInstance::new")).getExtensionConfigurations();
        Application checkedApplication = (Application) Objects.requireNonNull(application, "Parameter application cannot be null for SmaatoInstance::new");
        List<DiRegistry> moduleRegistries = (List) Objects.requireNonNull(diRegistriesOfModules, "Parameter diRegistriesOfModules cannot be null for SmaatoInstance::new");
        // Only mandatory permissions and activities are merged. The sets drop duplicates, so two
        // modules requiring the same permission give one entry, and an empty list gives two empty
        // sets.
        HashSet permissions = new HashSet();
        HashSet activities = new HashSet();
        Iterator it = expectedManifestEntriesList.iterator();
        while (it.hasNext()) {
            ExpectedManifestEntries expectedManifestEntries = (ExpectedManifestEntries) it.next();
            permissions.addAll(expectedManifestEntries.getPermissionsMandatory());
            activities.addAll(expectedManifestEntries.getActivities());
        }
        ExpectedManifestEntries mergedEntries = new ExpectedManifestEntries(permissions, activities);
        // Copying into a HashSet drops repeated module registries before the core registries are
        // added to the same set.
        HashSet registries = new HashSet(moduleRegistries);
        boolean isHttpsOnly = config.isHttpsOnly();
        // This only overrides false. For example, config false with cleartext disallowed gives
        // true. Config true stays true and, because of the short-circuit, never queries the
        // policy.
        if (!isHttpsOnly && !NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted()) {
            Log.w(LogDomain.CORE.name(), "`httpsOnly` value overridden to TRUE, due to Network Security Configuration settings.");
            isHttpsOnly = true;
        }
        // The SdkDiInitializer gets the possibly overridden HTTPS flag and the merged manifest
        // entries. Logging settings and session tracking come straight from Config.
        Collections.addAll(registries, new DiRegistry[]{DiRegistry.of(new SdkDiInitializer(isHttpsOnly, config.loggingEnabled(), checkedApplication, mergedEntries)), DiLogLayer.createRegistry(config.loggingEnabled(), config.getConsoleLogLevel()), DiKpiDBHelper.createRegistry(checkedApplication.getApplicationContext(), config.sessionTrackingDisabled()), DiDataCollectorLayer.createRegistry(), DiAdQualityViolationReporterLayer.createRegistry(), DiDns.createRegistry(), DiLocationAware.createRegistry()});
        // The container is created only after every module and core registry has been collected
        // into the set.
        this.diConstructor = DiConstructor.create(registries);
    }
}

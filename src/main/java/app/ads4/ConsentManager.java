/*
 * Answers consent queries from two sources. Single lookups and the GDPR value come from the
 * store's entries. The filtered list comes from the cached consent map with "gdpr" removed. When a
 * whitelist with a key set is present, only titles in that set pass. Otherwise a fixed fallback of
 * three keys applies. The whitelist must be assigned before getFilteredConsents is called.
 */
package app.ads4;

import animation.MediaUtils;
import app.ads.config.KeyedProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class ConsentManager {

    public final ScopedEventTracker config;
    public final ConsentStore store;
    public final CacheHolder consentData;
    public final PreferencesHolder sdkLogger;
    public final IabStorage providerConfig;
    /**
     * The constructor never sets this field, so it stays null until assigned elsewhere; while
     * null, getFilteredConsents returns null.
     */
    public AdRequestState.Whitelist whitelist;

    public ConsentManager(ScopedEventTracker config, ConsentStore store, MediaUtils mediaUtils, CacheHolder consentData, PreferencesHolder sdkLogger, IabStorage providerConfig) {
        this.config = config;
        this.store = store;
        this.consentData = consentData;
        this.sdkLogger = sdkLogger;
        this.providerConfig = providerConfig;
    }

    public final KeyedProvider getConsent(String s) {
        EventStore data = (EventStore) this.store.data;
        return data.entries.get(s);
    }

    public final String getGdprValue() {
        EventStore data = (EventStore) this.store.data;
        KeyedProvider gdpr = data.entries.get("gdpr");
        if (gdpr == null) {
            // "-1" stands in when no gdpr entry exists. Otherwise the payload is cast to String,
            // and a payload of any other type throws ClassCastException.
            return "-1";
        }
        return (String) gdpr.getPayload();
    }

    public final ArrayList getFilteredConsents() {
        CacheHolder dataUseConsents = this.consentData;
        AdRequestState.Whitelist dataUseConsentsWhitelist = this.whitelist;
        if (dataUseConsentsWhitelist == null) {
            return null;
        }
        HashMap entries = dataUseConsents.cache.entries;
        // Removing gdpr from a copy leaves the cached map untouched for other readers.
        HashMap copyWithoutGdpr = new HashMap<>(entries);
        copyWithoutGdpr.remove("gdpr");
        // The list order follows HashMap iteration order, not insertion order, so the output order
        // is unspecified.
        ArrayList dataUseConsentsList = new ArrayList<>(copyWithoutGdpr.values());
        ArrayList filteredStoredConsents = new ArrayList<>();
        HashSet set = dataUseConsentsWhitelist.allowedKeys;
        // With a key set, each non-gdpr consent whose title is in the set is kept and every other
        // one is logged and dropped. For example, the set {"coppa"} with entries gdpr, coppa and
        // lgpd yields [coppa].
        if (set != null) {
            for (KeyedProvider dataUseConsent : (ArrayList<KeyedProvider>) dataUseConsentsList) {
                if (set.contains(dataUseConsent.getTitle())) {
                    filteredStoredConsents.add(dataUseConsent);
                } else {
                    String str = "DataUseConsent " + dataUseConsent.getTitle() + " is not whitelisted.";
                    Logger2.error(str, null);
                }
            }
        } else {
            // With no key set, only us_privacy, coppa and lgpd are returned, in that order, and
            // only if present. They are read from the original map.
            if (entries.containsKey("us_privacy")) {
                filteredStoredConsents.add((KeyedProvider) entries.get("us_privacy"));
            }
            if (entries.containsKey("coppa")) {
                filteredStoredConsents.add((KeyedProvider) entries.get("coppa"));
            }
            if (entries.containsKey("lgpd")) {
                filteredStoredConsents.add((KeyedProvider) entries.get("lgpd"));
            }
        }
        return filteredStoredConsents;
    }
}

package browser.customtabs;

/**
 * Helpers for the SDK's cache paths. The OM volume tracker holds one instance; the static helpers
 * its other callers need are added beside this constructor.
 */
public class CachePathResolver {
    public CachePathResolver() {}
}

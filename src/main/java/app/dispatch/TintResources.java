/*
 * An empty subclass of AppResources, used as the type that ThemeContextWrapper.ensureNotWrapped
 * tests with instanceof.
 */
package app.dispatch;

public final class TintResources extends AppResources {
}

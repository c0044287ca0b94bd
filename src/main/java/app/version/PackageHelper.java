/*
 * Declares an empty final class with no members of its own.
 */
package app.version;

public final class PackageHelper {
}

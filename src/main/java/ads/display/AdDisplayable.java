/*
 * Something with a location string that can be shown.
 */
package ads.display;

public interface AdDisplayable {
    String getLocation();

    void show();
}

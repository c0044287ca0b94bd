/*
 * Callback that delivers a result as a raw Set with no element type.
 */
package app.ads4;

import java.util.Set;

public interface SetCallback {

    void onResult(Set set);
}

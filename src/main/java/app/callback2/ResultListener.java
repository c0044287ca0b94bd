/*
 * Defines a callback that receives a non-null string result.
 */
package app.callback2;

import androidx.annotation.NonNull;

public interface ResultListener {

  void onResult(@NonNull String result);
}

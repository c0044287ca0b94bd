/*
 * Defines a registry that accepts result listeners; a null listener is allowed.
 */
package app.callback2;

import androidx.annotation.Nullable;

public interface ListenerRegistry {
  void addListener(@Nullable ResultListener listener);
}

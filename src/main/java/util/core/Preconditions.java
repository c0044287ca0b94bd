package util.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Utility class for checking arguments. */
public final class Preconditions {

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   *
   * @param reference an object reference
   * @param description the exception message
   * @throws NullPointerException if {@code reference} is null
   */
  @NonNull
  public static void checkNotNull(@Nullable Object reference, @NonNull String description) {
    // Throws with description as the message.
    if (reference == null) {
      throw new NullPointerException(description);
    }
  }

  /**
   * Ensures the truth of an expression.
   *
   * @param invalidDescription the exception message
   * @throws IllegalArgumentException if {@code expression} is false
   */
  public static void checkArgument(@NonNull String invalidDescription, boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException(invalidDescription);
    }
  }

  /**
   * Ensures the argument is not negative
   *
   * @param object the argument to check
   * @throws IllegalArgumentException if {@code object} is negative
   */
  public static void checkNonNegative(int object) {
    // Zero passes; the exception carries no message.
    if (object < 0) {
      throw new IllegalArgumentException();
    }
  }
}

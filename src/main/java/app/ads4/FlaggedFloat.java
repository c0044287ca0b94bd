/*
 * Immutable pair of a nullable Float value and a boolean enabled flag.
 */
package app.ads4;

public final class FlaggedFloat {
   public final boolean enabled;
   public final Float value;

   public FlaggedFloat(Float value, boolean enabled) {
      super();
      this.enabled = enabled;
      this.value = value;
   }
}

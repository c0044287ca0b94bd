/*
 * Sorts VideoAsset objects by creation date, earliest first. A null date comes before any other.
 */
package app.ads4;

import java.util.Comparator;

public final class RequestComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return kotlin.comparisons.ComparisonsKt.compareValues(((VideoAsset)first).getCreationDate(), ((VideoAsset)second).getCreationDate());
   }
}

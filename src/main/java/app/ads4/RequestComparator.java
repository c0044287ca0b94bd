package app.ads4;

import java.util.Comparator;

/**
 * Orders VideoAsset items by creationDate; any other type throws ClassCastException.
 */
public final class RequestComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return util.ComparisonUtils.compareValues(((VideoAsset)first).creationDate, ((VideoAsset)second).creationDate);
   }
}

/*
 * When invoked, builds a list of GroupKey entries for a composer. It first calls the composer's
 * OooO00o with an offset derived from the anchor, then scans groups from OooOo00_3, asks the
 * provider for sources keyed by the last scanned entry, and returns those sources followed by the
 * scan.
 */
package app.listing;

import java.util.List;

import kotlin.jvm.functions.Function0;

import app.compose.runtime.Anchor;
import asn1.dump.GroupKey;
import asn1.dump.GroupScanner;
import utils.BrandUtils;
import collections.CollectionSorts;

public final class ListCollector implements Function0 {
  public final Anchor owner;
  public final androidx.compose.runtime.OooO_2 composer;
  public final SourceProvider sourceProvider;

  public ListCollector(Anchor anchor, androidx.compose.runtime.OooO_2 composer, SourceProvider sourceProvider) {
    this.owner = anchor;
    this.composer = composer;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public final Object invoke() {
    androidx.compose.runtime.OooO_2 composer = this.composer;
    Anchor anchor = this.owner;
    if (anchor != null) {
      // The offset is the anchor's OooO0OO value minus OooOo00_3; with a null anchor this call is
      // skipped and the scan runs without it.
      composer.OooO00o(composer.OooO0OO(anchor) - composer.OooOo00_3);
    }
    List<GroupKey> collect = GroupScanner.collect(composer, null, composer.OooOo00_3, null);
    GroupKey groupKey = (GroupKey) CollectionSorts.last(collect);
    // An empty scan yields a null key, and sourcesFor is then called with null and its list used
    // unchanged.
    Integer num = groupKey == null ? null : groupKey.key;
    List<GroupKey> sourcesFor = this.sourceProvider.sourcesFor(num);
    if (num != null) {
      // With a known key and a non-empty source list, the head is dropped and the lookup of a
      // GroupKey built from null and the key is appended at the end.
      if (!sourcesFor.isEmpty()) {
        CollectionSorts.first(sourcesFor);
        sourcesFor = CollectionSorts.plus(CollectionSorts.drop(1, sourcesFor), BrandUtils.lookup(new GroupKey(null, num)));
      }
    }
    // The adjusted sources come first, then the scanned list.
    return CollectionSorts.plus(sourcesFor, collect);
  }
}

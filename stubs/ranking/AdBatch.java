// Stand-in for a batch of scored ads merged into action.ActivityAction's selector 3 by R8 (absent from the tree): the app never builds that selector.
package ranking;

import java.util.ArrayList;

public final class AdBatch {
    private AdBatch() {}

    public final ArrayList<AdItem> ads = new ArrayList<>();
}

/*
 * Keeps the state of a suspended processItems call on SyncJobHost between resumptions: the
 * payload, host, iterator, item list and current entry, the value it was resumed with, and the
 * label that says where to continue.
 */
package app.ads4;

import coroutines.ContinuationBase;

import java.util.Iterator;
import java.util.List;

public final class BidIteratorContinuation extends ContinuationBase {

    public ImpressionEventPayload payload;

    public SyncJobHost host;

    public Iterator iterator;

    public List items;

    public JobEntry entry;

    public Object result;

    public int label;

    public final SyncJobHost this$0;

    public BidIteratorContinuation(SyncJobHost imaAdsClient, ContinuationBase completion) {
        super(completion);
        this.this$0 = imaAdsClient;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // Re-enters processItems on the owning host with this object as the continuation; both
        // regular arguments are null.
        return this.this$0.processItems(null, null, this);
    }
}

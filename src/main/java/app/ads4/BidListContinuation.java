/*
 * Keeps the state of a suspended processBatch call on SyncJobHost between resumptions: the
 * payload, host, list size, item list and current index, the value it was resumed with, and the
 * label that says where to continue.
 */
package app.ads4;

import coroutines.ContinuationBase;

import java.util.List;

public final class BidListContinuation extends ContinuationBase {

    public ImpressionEventPayload payload;

    public SyncJobHost host;

    public int size;

    public List items;

    public int index;

    public Object result;

    public int label;

    public final SyncJobHost this$0;

    public BidListContinuation(SyncJobHost imaAdsClient, ContinuationBase completion) {
        super(completion);
        this.this$0 = imaAdsClient;
    }

    @Override
    public final Object invokeSuspend(Object event) {
        this.result = event;
        // Marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // Re-enters processBatch on the owning host with a null argument and this object as the
        // continuation.
        return this.this$0.processBatch(null, this);
    }
}

/*
 * Keeps the state of a suspended runJob call between resumptions: the job, host, the value it was
 * resumed with, and the label that says where to continue.
 */
package app.ads4;

import coroutines.ContinuationBase;

public final class BidSuspendContinuation extends ContinuationBase {

    public SyncJob job;

    public SyncJobHost host;

    public Object result;

    public int label;

    public final SyncJobHost this$0;

    public BidSuspendContinuation(SyncJobHost imaAdsClient, ContinuationBase completion) {
        super(completion);
        this.this$0 = imaAdsClient;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // runJob is static, so the owning host is passed explicitly along with this continuation.
        return SyncJobHost.runJob(this.this$0, this);
    }
}

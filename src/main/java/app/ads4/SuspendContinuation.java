/*
 * Keeps the state of a suspended initialize call on DownloaderCache between resumptions: the
 * download item, cache, the value it was resumed with, and the label that says where to continue.
 */
package app.ads4;

import coroutines.ContinuationBase;
import download.DownloadItem;

public final class SuspendContinuation extends ContinuationBase {

    public DownloadItem item;

    public DownloaderCache cache;

    public Object result;

    public int label;

    public final DownloaderCache this$0;

    public SuspendContinuation(DownloaderCache workerFactory, ContinuationBase completion) {
        super(completion);
        this.this$0 = workerFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // initialize is static, so the owning cache is passed explicitly along with this
        // continuation.
        return DownloaderCache.initialize(this.this$0, this);
    }
}

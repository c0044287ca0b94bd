/*
 * Replaces FireTvMirrorManager's shared packet sender and connects it on the given port with the
 * given timeout. Any existing sender is first disconnected, its failure listener is removed and
 * the field is cleared. A new sender is then made with the same listener attached. If connect does
 * not return true, the manager disconnects and posts a CLOSED error; otherwise it dispatches
 * PREPARE with a READY result.
 */
package firetv.mirror;

import com.dalvevan.universal.remote.firetv.session.PacketSender;

public final class ConnectRunnable implements Runnable {
    public final int port;
    public final int timeout;

    public ConnectRunnable(int port, int timeout) {
        this.port = port;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        PacketSender msgSender = FireTvMirrorManager.packetSender;
        FireTvMirrorManager fireTvMirrorManager = FireTvMirrorManager.INSTANCE;
        if (msgSender != null) {
            PacketSender msgSender2 = FireTvMirrorManager.packetSender;
            if (msgSender2 != null) {
                msgSender2.disconnect();
            }
            PacketSender msgSender3 = FireTvMirrorManager.packetSender;
            if (msgSender3 != null) {
                // Removing the listener keeps the old sender from reporting failures to the
                // manager after it has been replaced.
                msgSender3.removeSendCallback(FireTvMirrorManager.sendFailureListener);
            }
            FireTvMirrorManager.packetSender = null;
        }
        (FireTvMirrorManager.packetSender = new PacketSender()).addSendCallback(FireTvMirrorManager.sendFailureListener);
        PacketSender msgSender5 = FireTvMirrorManager.packetSender;
        // Uses the manager's shared event tag and retry setting, so these must be set before this
        // runnable runs.
        Boolean valueOf = msgSender5 != null ? msgSender5.connect(FireTvMirrorManager.eventTag, this.port, this.timeout, FireTvMirrorManager.retryEnabled) : null;
        // Both null and false count as failure.
        if (!Boolean.TRUE.equals(valueOf)) {
            fireTvMirrorManager.disconnect();
            FireTvMirrorManager.postError(MirrorError.CLOSED);
            return;
        }
        FireTvMirrorManager.dispatchEvent(CloseMediaCallback.PREPARE, PrepareResult.READY, FireTvMirrorManager.eventTag, null);
    }
}

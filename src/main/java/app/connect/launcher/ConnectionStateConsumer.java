/*
 * Picks, from a set of pending requests, the most recent one that belongs to the reader's socket,
 * accumulating it into the target request given at construction; the String key argument is not
 * used.
 */
package app.connect.launcher;

import java.util.function.BiConsumer;

public final class ConnectionStateConsumer implements BiConsumer {

    public final RokuService.ReceiverReader owner;
    public final RokuService.PendingRequest target;

    public ConnectionStateConsumer(RokuService.ReceiverReader receiverReader,
            RokuService.PendingRequest pendingRequest) {
        this.owner = receiverReader;
        this.target = pendingRequest;
    }

    // Copies the newest pending request on the reader's socket into the target
    @Override
    public final void accept(Object obj, Object obj2) {
        String str = (String) obj;
        RokuService.PendingRequest pendingRequest = (RokuService.PendingRequest) obj2;
        // Sockets are compared by identity and timestamps strictly: with a target at 5 and
        // candidates at 9 then 7, the target ends at 9 with that listener, and an equal timestamp
        // never replaces it.
        if (this.owner.socket == pendingRequest.socket && pendingRequest.timestamp > this.target.timestamp) {
            RokuService.PendingRequest pendingRequest2 = this.target;
            pendingRequest2.timestamp = pendingRequest.timestamp;
            pendingRequest2.listener = pendingRequest.listener;
        }
    }
}

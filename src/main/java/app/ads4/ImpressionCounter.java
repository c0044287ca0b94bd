/*
 * Tallies four video-completion events in public, mutable int fields, and gives the tally value
 * semantics: two counters are equal exactly when all four counts match, and toString prints every
 * count.
 */
package app.ads4;

import app.dispatch.ToStringHelper;
import app.remote.actions.TypedDispatcher;

/**
 * Counters tracking how many times each video-completion event has fired
 * for this impression.
 */
public final class ImpressionCounter {
    public int onVideoCompletedPlayCount;
    public int onRewardedVideoCompletedPlayCount;
    public int impressionNotifyDidCompleteAdPlayCount;
    public int impressionSendVideoCompleteRequestPlayCount;

    /**
     * Compares the counts in declaration order and returns false at the first mismatch; null or
     * another type fails the instanceof check.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImpressionCounter)) {
            return false;
        }
        ImpressionCounter counter = (ImpressionCounter) other;
        if (onVideoCompletedPlayCount != counter.onVideoCompletedPlayCount) {
            return false;
        }
        if (onRewardedVideoCompletedPlayCount != counter.onRewardedVideoCompletedPlayCount) {
            return false;
        }
        if (impressionNotifyDidCompleteAdPlayCount != counter.impressionNotifyDidCompleteAdPlayCount) {
            return false;
        }
        return impressionSendVideoCompleteRequestPlayCount == counter.impressionSendVideoCompleteRequestPlayCount;
    }

    /**
     * Starts from the first count times 31, passes the middle two through TypedDispatcher.mixHash
     * with factor 31, then adds the last. The fields are public and mutable, so changing a count
     * after the counter goes into a hash-based collection changes this value and the entry may no
     * longer be found.
     */
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(onVideoCompletedPlayCount) * 31;
        result = TypedDispatcher.mixHash(onRewardedVideoCompletedPlayCount, result, 31);
        result = TypedDispatcher.mixHash(impressionNotifyDidCompleteAdPlayCount, result, 31);
        return Integer.hashCode(impressionSendVideoCompleteRequestPlayCount) + result;
    }

    /**
     * Output looks like ImpressionCounter(onVideoCompletedPlayCount=1, ...,
     * impressionSendVideoCompleteRequestPlayCount=0).
     */
    @Override
    public final String toString() {
        return ToStringHelper.builderOf("ImpressionCounter(onVideoCompletedPlayCount=", onVideoCompletedPlayCount,
                ", onRewardedVideoCompletedPlayCount=", onRewardedVideoCompletedPlayCount, ", impressionNotifyDidCompleteAdPlayCount=")
                .append(impressionNotifyDidCompleteAdPlayCount)
                .append(", impressionSendVideoCompleteRequestPlayCount=").append(impressionSendVideoCompleteRequestPlayCount)
                .append(")").toString();
    }
}

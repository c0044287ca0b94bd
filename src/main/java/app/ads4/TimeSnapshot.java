/*
 * Immutable value holding three long clock readings, named for wall-clock, nanosecond and uptime
 * time. Two snapshots are equal only when all three fields match, and hashCode combines the same
 * three fields, so equal snapshots hash alike.
 */
package app.ads4;

import app.util.HashCodes;

public final class TimeSnapshot {
    public final long currentTimeMillis;
    public final long nanoTime;
    public final long uptimeMillis;

    public TimeSnapshot(long currentTimeMillis, long nanoTime, long uptimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
        this.nanoTime = nanoTime;
        this.uptimeMillis = uptimeMillis;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TimeSnapshot)) {
            return false;
        } else {
            TimeSnapshot snapshot = (TimeSnapshot)other;
            // Fields are compared in declaration order, and the first mismatch returns false.
            if (this.currentTimeMillis != snapshot.currentTimeMillis) {
                return false;
            } else if (this.nanoTime != snapshot.nanoTime) {
                return false;
            } else {
                return this.uptimeMillis == snapshot.uptimeMillis;
            }
        }
    }


    @Override
    public final int hashCode() {
        // Starts from the currentTimeMillis hash times 31, then folds in nanoTime through
        // HashCodes.mixLong; the uptimeMillis hash is added on the next line.
        int result = HashCodes.mixLong(Long.hashCode(this.currentTimeMillis) * 31, 31, this.nanoTime);
        return Long.hashCode(this.uptimeMillis) + result;
    }

    @Override
    public final String toString() {
        return "TimeSourceBodyFields(currentTimeMillis=" + this.currentTimeMillis + ", nanoTime=" + this.nanoTime + ", uptimeMillis=" + this.uptimeMillis + ")";
    }

}

/*
 * Tick and expiry callbacks, plus a nested source of long timestamps.
 */
package app.ads4;

public interface TimerListener {
    public abstract void onTick();

    public abstract void onExpire();


    public interface TimeSource {
        public abstract long getTimestamp();
    }
}

/*
 * Receives completion and per-placement tracking updates with elapsed and total seconds.
 */
package app.ads4;

public interface TrackingListener {

    public abstract void onComplete();

    public abstract void onTrack(String placement, Float elapsedSec, Float totalSec);
}

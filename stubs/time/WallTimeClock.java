// Stands in for Google's datatransport WallTimeClock: the wall-clock time in milliseconds.
package time;

public class WallTimeClock {
    public long getTime() {
        return System.currentTimeMillis();
    }
}

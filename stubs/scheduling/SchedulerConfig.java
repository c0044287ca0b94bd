// Stands in for Google's datatransport SchedulerConfig: per priority, how long uploads wait and on which device conditions.
package scheduling;

import java.util.Set;

import transport.Priority;

public abstract class SchedulerConfig {
    public enum Flag { NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING }

    public abstract long getDelta(Priority priority);

    public abstract Set<Flag> getFlags(Priority priority);
}

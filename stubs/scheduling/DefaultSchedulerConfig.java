// Stands in for Google's datatransport scheduler config: the values per priority, read against a clock.
package scheduling;

import java.util.Map;
import java.util.Set;

import time.WallTimeClock;
import transport.Priority;

public final class DefaultSchedulerConfig extends SchedulerConfig {
    public final WallTimeClock clock;
    public final Map<Priority, ConfigValue> values;

    public DefaultSchedulerConfig(WallTimeClock clock, Map<Priority, ConfigValue> values) {
        this.clock = clock;
        this.values = values;
    }

    @Override
    public long getDelta(Priority priority) {
        return values.get(priority).delta;
    }

    @Override
    public Set<Flag> getFlags(Priority priority) {
        return values.get(priority).flags;
    }
}

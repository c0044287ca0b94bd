// Stand-in for the Smaato SDK's R8-renamed log dispatcher: the sinks that LogManager registers.
package app.log;

import java.util.ArrayList;
import java.util.List;

public final class LogDispatcher {
    public final List<LogSink> sinks = new ArrayList<>();
}

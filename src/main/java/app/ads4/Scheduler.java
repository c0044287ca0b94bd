/*
 * Contract for running a Kotlin task now or after a delay.
 */
package app.ads4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface Scheduler {
    void schedule(Function0<Unit> taskFunc);

    void scheduleDelayed(long delay, Function0<Unit> taskFunc);
}

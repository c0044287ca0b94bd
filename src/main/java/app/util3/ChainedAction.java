/*
 * Picks its behavior by kind: kind 0 treats both captured objects as Function1 and passes the same
 * result to primary, then secondary. Any other kind casts the result to Throwable, checks that
 * secondary is a CallbackHost.Listener, and calls dispatch(null) on primary. Both paths return
 * Unit.
 */
package app.util3;

import callbacks.CallbackHost;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ChainedAction implements Function1 {
  public final int kind;
  public final Object primary;
  public final Object secondary;

  public ChainedAction(final int kind, final Object primary, final Object secondary) {
    this.kind = kind;
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  public final Object invoke(final Object result) {
    switch (kind) {
      case 0:
        ((Function1) primary).invoke(result);
        ((Function1) secondary).invoke(result);
        return Unit.INSTANCE;
      default:
        // Each cast throws ClassCastException on a wrong type; dispatch gets null rather than the
        // Throwable.
        final Throwable error = (Throwable) result;
        ((CallbackHost.Listener) secondary).getClass();
        ((CallbackHost) primary).dispatch(null);
        return Unit.INSTANCE;
    }
  }
}

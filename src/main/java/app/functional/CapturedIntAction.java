/*
 * Captures a handler, one value and an int, and when invoked casts the first argument to OooO00o_2
 * and calls the handler's applyThree, returning Unit.
 */
package app.functional;

import ads.data.FloatInterpolator;
import androidx.compose.runtime.OooO00o_2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CapturedIntAction implements Function2 {
  public final Object arg0;
  public final Target handler;
  public final int state;

  public CapturedIntAction(final Target handler, final Object arg0, final int state) {
    this.handler = handler;
    this.arg0 = arg0;
    this.state = state;
  }

  @Override
  public final Object invoke(final Object context, final Object param) {
    final OooO00o_2 runtimeContext = (OooO00o_2) context;
    ((Integer) param).intValue();
    // Bit 0 is ORed onto changedBits(state), so a result of 6 is passed as 7.
    handler.applyThree(arg0, runtimeContext, FloatInterpolator.changedBits(state) | 0x1);
    return Unit.INSTANCE;
  }
}

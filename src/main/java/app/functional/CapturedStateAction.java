/*
 * Captures a handler, six plain values, an AtomicReference and an int, and on invoke passes them
 * to the handler's applyNine with the cast runtime context inserted before the flags. The
 * AtomicReference is passed as the same instance, so the handler and whoever built this action see
 * the same contents.
 */
package app.functional;

import ads.data.FloatInterpolator;
import androidx.compose.runtime.OooO00o_2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.concurrent.atomic.AtomicReference;

public final class CapturedStateAction implements Function2 {
  public final Object arg0;
  public final Object arg1;
  public final Object arg2;
  public final Object arg4;
  public final Object arg5;
  public final Object arg6;
  public final AtomicReference changed;
  public final Target handler;
  public final int state;

  public CapturedStateAction(final Target handler, final Object arg0, final Object arg1, final Object arg2, final AtomicReference changed, final Object arg4, final Object arg5, final Object arg6, final int state) {
    this.handler = handler;
    this.arg0 = arg0;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.changed = changed;
    this.arg4 = arg4;
    this.arg5 = arg5;
    this.arg6 = arg6;
    this.state = state;
  }

  @Override
  public final Object invoke(final Object context, final Object param) {
    final OooO00o_2 runtimeContext = (OooO00o_2) context;
    ((Integer) param).getClass();
    // Argument order follows the constructor's parameters, with changed fourth between arg2 and
    // arg4, not the field declaration order; the last argument is changedBits(state) with bit 0
    // set.
    handler.applyNine(arg0, arg1, arg2, changed, arg4, arg5, arg6, runtimeContext, FloatInterpolator.changedBits(state) | 0x1);
    return Unit.INSTANCE;
  }
}

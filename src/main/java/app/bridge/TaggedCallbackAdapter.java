/*
 * Wraps one target and exposes it through several callback interfaces, each method casting target
 * to the type it needs. The roles are event forwarding, a clamped curve, a request body writer, a
 * sink that queues VAST results, listener notification and relaying an activity result. Only
 * invoke reads kind, to choose between a value notification and a change with a reason.
 */
package app.bridge;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.applovin.impl.sdk.c;
import com.applovin.impl.sdk.d;
import com.smaato.sdk.core.network.Request;
import com.smaato.sdk.core.network.interceptors.LoggingInterceptor;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;

import java.io.OutputStream;
import java.util.concurrent.BlockingQueue;

import mediacommon.PlayerState;

public final class TaggedCallbackAdapter implements AdPlacementState, c.b, ActivityResultCallback, Request.Body, NonNullConsumer, mediautil.ListenerRegistry.FinishedEvent, mediautil.ListenerRegistry.Event {
  public final int kind;
  public final Object target;

  public TaggedCallbackAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void a(c.a event) {
    d.OooO0O0((d)target, event);
  }

      @Override
    public void applyToEntry(Object o, mediacommon.FlagSet flags) {
      final PlayerState.Listener listener = (PlayerState.Listener)o;
      ((androidx.media3.exoplayer.OooO0o0_2)target).getClass();
      listener.onEvents(new PlayerState.Events(flags));
  }

  @Override
  public double applyTransform(double n) {
    final ClampedCurve curve = (ClampedCurve)target;
    // The inner transfer runs first and its result is clamped to [min, max]; for example, min 0
    // and max 1 turn an inner 1.4 into 1.
    return mathutil.Numbers.clamp(curve.transfer.applyTransform(n), curve.min, curve.max);
}

  @Override
  public void writeTo(OutputStream outputStream) {
    LoggingInterceptor.OooO00o((byte[])target, outputStream);
  }

  /**
   * BlockingQueue.add throws IllegalStateException when a bounded queue is full, rather than
   * waiting.
   */
  @Override
  public void accept(Object o) {
   ((BlockingQueue)target).add((VastResult)o);
  }

  @Override
  public void invoke(Object o)
  {
    final PlayerState.Listener listener = (PlayerState.Listener)o;
    // Kind 6 sends the session's current OooOo0O value; every other kind sends reason 4 with the
    // value read through the nested OooO00o holder.
    switch (kind) {
      case 6:
        listener.onValueChanged(((androidx.media3.session.OooOoO0_2)target).OooOo0O);
        return;
      default:
        listener.onChangedWithReason(4, ((androidx.media3.session.OooOO0O_2.OooO0OO_2)target).OooO00o.OooOo00);
        return;
    }
  }

  @Override
  public void onActivityResult(Object o)
  {
      ((com.facebook.login.OooOO0O_2)target).invoke((ActivityResult)o);
  }
}

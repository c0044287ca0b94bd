/*
 * Adapts one stored target to many callback interfaces, each method casting target to the type it
 * expects and forwarding to a static helper or a listener. Where a method has several branches,
 * kind picks one, so an instance must be built with the kind that matches its target's type, or
 * the cast throws ClassCastException.
 */
package app.bridge;

import android.os.RemoteException;

import androidx.media3.common.PlaybackException;

import com.applovin.impl.p0;
import com.applovin.impl.q2;
import com.applovin.impl.sdk.ad.b;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.v4;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.video.vast.tracking.macro.MacroInjector;

import java.util.Map;

import mediacommon.PlayerState;

public final class MultiTargetAdapter implements AdPlacementState, p0.c, conversion.AdMapper, mediautil.ListenerRegistry.Event, mediautil.ListenerRegistry.FinishedEvent, androidx.media3.session.OooOOo_2.OooO0o_2, exoutil.ListenerRegistry.Event, BiFunction {
  public final int kind;
  public final Object target;

  public MultiTargetAdapter(int kind, Object source, Object target) {
    this.kind = kind;
    this.target = target;
  }

  public MultiTargetAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public double applyTransform(double n) {
    final float[] values = OrientationResolver.values;
    // The target must be a TransferParameters, so the curve comes from this instance and not from
    // the shared defaults.
    return OrientationResolver.evaluate((TransferParameters) target, n);
  }

      @Override
    public void applyToEntry(Object o, mediacommon.FlagSet flags) {
      final PlayerState.Listener listener = (PlayerState.Listener)o;
      ((androidx.media3.session.OooOO0_2)target).getClass();
      listener.onEvents(new PlayerState.Events(flags));
  }

  @Override
  public void OooO00o(androidx.media3.session.OooOOo0_2.OooO0OO_2 o, int i) throws RemoteException {
    o.OooO0o0(i, (PlayerState.Commands)target);
  }

   @Override
  public Object apply(final Object o, final Object o2) {
     return MacroInjector.OooO00o((MacroInjector)target, (Map.Entry)o, (String)o2);
  }

  @Override
  public void a(p0.b listener) {
    p0.OooO0OO((p0) target, listener);
  }

  @Override
    public Object apply_2(final Object o) {
    // Kind 3 expects a b target, kind 2 a q2 target and any other kind an AppLovinNativeAdImpl
    // target; the argument is cast to v4 in every branch.
    switch (kind) {
      case 3: {
        return b.OooO0Oo((b)target, (v4)o);
      }
      case 2: {
        return q2.OooO0O0((q2)target, (v4)o);
      }
    }
    return AppLovinNativeAdImpl.OooO00o((AppLovinNativeAdImpl)target, (v4)o);
  }

  @Override
  public void invoke(Object o) {
// Kind 6 reports a media3 PlaybackException, kind 5 passes on the player's Oooo0o0 state, and any
// other kind reports a PlaybackFailure to an ActionHolder.
switch (kind) {
  case 6:
    ((mediaanalytics.ResultHolder)o).onError((PlaybackException)target);
    return;
  case 5:
    ((PlayerState.Listener)o).onStateChanged(((androidx.media3.exoplayer.OooO0o0_2.OooO0O0_2)target).this$0.Oooo0o0);
    return;
  }
  ((exoanalytics.ActionHolder)o).onError((exoplayback.PlaybackFailure)target);

  }
}

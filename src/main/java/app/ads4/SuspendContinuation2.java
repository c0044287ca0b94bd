/*
 * Holds the state of a suspended TrackingEventSender.send call between resumptions: saved values,
 * the resumed result and the state flags.
 */
package app.ads4;

public final class SuspendContinuation2 extends coroutine.ContinuationBase {
   public String eventName;
   public TrackingEventRequest currentRequest;
   public Object result;
   public int stateFlags;
   public final TrackingEventSender owner;

   public SuspendContinuation2(TrackingEventSender owner, coroutine.ContinuationBase completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The high bit marks that the suspended call is being resumed.
      this.stateFlags |= Integer.MIN_VALUE;
      // Resuming calls send again with null arguments and this continuation, which carries the
      // saved state.
      return this.owner.send(null, null, null, this);
   }
}

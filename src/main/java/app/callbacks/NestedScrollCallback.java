/*
 * Handles one pointer change of a scroll session. When the session allows scrolling, it starts the
 * session's event channel and scroll coroutine on first use, records the change for velocity
 * tracking and sends the computed offset as a scroll event. The session's lastTime is reset on
 * every call.
 */
package app.callbacks;

import channels.Channel;
import channels.ChannelFactory;

import kotlin.Unit;

import coroutines.CoroutineBuilders;

import app.datapoint.TimedLongSets;

import geometry.PackedFloats;

import pointer.ScrollPosition;

public final class NestedScrollCallback implements kotlin.jvm.functions.Function3  {
    public final ScrollSession this$0;
    public final TimedLongSets $delta;

    public NestedScrollCallback(ScrollSession session, TimedLongSets delta) {
        this.this$0 = session;
        this.$delta = delta;
    }

    @Override
    public final Object invoke(Object src, Object dst, Object amount) {
        ScrollPosition pageCount = (ScrollPosition)src;
        ScrollPosition primaryPage = (ScrollPosition)dst;
        PackedFloats property = (PackedFloats)amount;
        this.this$0.lastTime = 0L;

        // Nothing is recorded or sent when canScroll rejects the source position, though lastTime
        // has already been reset.
        if (((Boolean) this.this$0.canScroll.invoke(pageCount)).booleanValue()) {
            if (!this.this$0.started) {
                // The channel, unbounded with capacity Integer.MAX_VALUE, is created before the
                // coroutine is launched. The started flag keeps a second PerformScroll from
                // starting while one has already run.
                if (this.this$0.channel == null) {
                    this.this$0.channel = ChannelFactory.create(Integer.MAX_VALUE, 6, null);
                }

                this.this$0.started = true;

                CoroutineBuilders.launch(this.this$0.scope(), null, new PerformScroll(this.this$0, null), 3);
            }

            VelocityTracking.addChange(this.$delta, pageCount, 0L);

            // The sent offset is the distance between the destination position's offset and the
            // packed raw value of the third argument.
            long distance = PackedFloats.distance(primaryPage.offset, property.raw);

            Channel channel = this.this$0.channel;
            if (channel != null) {
                channel.send(new ScrollEvent.Offset(distance));
            }
        }

        return Unit.INSTANCE;
    }
}

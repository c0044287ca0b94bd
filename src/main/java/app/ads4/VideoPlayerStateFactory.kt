/*
 * Creates a new VideoProgressTracker from a nullable playback session and a TimerListener time
 * source each time it is invoked.
 */
package app.ads4

import app.ads4.PlaybackCallbacks as PlaybackSession
import app.ads4.VideoProgressTracker as VideoPlayerState

internal object VideoPlayerStateFactory :
   Function3<PlaybackSession?, TimerListener.TimeSource, Scheduler, VideoPlayerState> {
   override fun invoke(
      session: PlaybackSession?,
      vp: TimerListener.TimeSource,
      scheduler: Scheduler
   ): VideoPlayerState {
      return VideoPlayerState(session, vp)
   }
}

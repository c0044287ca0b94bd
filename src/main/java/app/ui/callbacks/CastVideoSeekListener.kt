/*
 * Drives the cast video seek bar. While the user drags, it locks the UI, hides the playback
 * controls and shows a time readout and thumb. On release it unlocks the UI, shows the loading
 * indicator and asks the view model to seek. Progress is treated as a fraction of the bar and
 * scaled by the duration in milliseconds.
 */
package app.ui.callbacks

import androidx.core.view.isVisible
import com.dalvevan.universal.remote.customView.SeekBar
import com.dalvevan.universal.remote.ui.CastVideoActivity

class CastVideoSeekListener(val activity: CastVideoActivity) : SeekBar.ProgressChangeCallback {

    override fun onProgressChanged(arg: Double) {
        activity.isUiLocked = true
        activity.binding.mediaControlVolContent.isVisible = false
        activity.binding.mediaControlContent.isVisible = false
        activity.binding.ivLoading.isVisible = false
        activity.binding.mediaMlv.isVisible = false
        activity.binding.mediaSeekProgressInfo.isVisible = true
        activity.binding.mediaControlSeekBarThumb.isVisible = true
        // A negative duration is clamped to 0, and a zero duration skips the readout. For example,
        // 120000 ms at 0.25 shows formatDuration(30000) followed by a slash and
        // formatDuration(120000).
        var someVal = activity.durationMs
        if (someVal < 0L) someVal = 0L
        if (someVal > 0L) {
            val str = CastVideoActivity
                .formatDuration((someVal.toDouble() * arg).toLong())
                .plus("/")
                .plus(CastVideoActivity.formatDuration(activity.durationMs))
            activity.binding.mediaSeekProgressInfo.text = str
        }
        // The thumb offset is the same fraction of the bar's pixel width; for example, 0.25 of an
        // 800 px bar is 200.
        activity.binding.mediaControlSeekBarThumb.translationX =
            (activity.binding.mediaControlSeekBar.width * arg).toFloat()
    }

    override fun onProgressFinished(arg: Double) {
        val someVal = activity.durationMs
        activity.isUiLocked = false
        CastVideoActivity.reportCastEvent("cast_video_player_progress_slide")
        activity.binding.mediaControlSeekBarThumb.isVisible = false
        activity.binding.mediaSeekProgressInfo.isVisible = false
        activity.binding.ivLoading.isVisible = true
        // The seek target is the duration times the release fraction. The controls hidden during
        // the drag are not shown again here.
        activity.viewModel.seekTo((someVal.toDouble() * arg).toLong())
    }
}

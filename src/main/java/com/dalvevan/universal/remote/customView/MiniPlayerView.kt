/*
 * Shows a compact player bar for the current cast session from SessionRegistry, with title,
 * thumbnail, a play/pause button, a loading spinner and, for videos, a seek bar. bind registers a
 * session listener whose updates flow into updateUi, which redraws the controls for a VideoItem or
 * an ImageItem. unbind detaches that listener and clears activity and callback, and updateUi calls
 * unbind by itself once the bound activity is null or destroyed. Visibility follows the registry's
 * userRequested flag and keepHidden through setVisibleAnimated. The companion's togglePlayback
 * turns the current playback state into a resume, a pause or a fresh start, and logs each toggle
 * to two analytics sinks.
 */
package com.dalvevan.universal.remote.customView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.callbacks.ActionLambda
import app.callbacks.FileUtils
import app.cast.setup.SessionRegistry
import app.cast.setup.UniversalSession
import app.consent.ConnectionHelper
import app.eventlog.EventLogger
import app.settings.bootstrap.AppSettings
import app.ui2.MiniPlayerDataSource
import app.ui2.PlayClickListener
import app.ui2.StopCastClickListener
import app.ui2.StopPlayerClickListener
import app.util6.MainThreadRunner
import app.util6.spin
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import com.dalvevan.universal.remote.databinding.LayoutMiniPlayerBinding
import com.bumptech.glide.Glide
import media.cast.MediaSession2
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.market.analytics.AnalyticsManager

class MiniPlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding: LayoutMiniPlayerBinding =
        LayoutMiniPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set only through bind and cleared by unbind; while it is null or destroyed, every updateUi
     * call unbinds instead of drawing.
     */
    var activity: FragmentActivity? = null
        private set
    var callback: ActionLambda? = null
        private set
    /**
     * Passed to ConnectionHelper.ensureConnected and copied into CastPlaybackListener.castActive
     * when togglePlayback starts playback from IDLE.
     */
    var parentIsFromRemoteCenter: Boolean = false

    /**
     * When true, setVisibleAnimated never shows the bar, though it can still hide it once
     * userRequested is false.
     */
    @JvmField
    var keepHidden = false
    /**
     * Set by updateUi: true after an ImageItem, false after a VideoItem, and left unchanged for
     * any other item.
     */
    var isImageItem = false

    private val sessionListener = object : MiniPlayerDataSource() {
        override fun onUpdate(session: MediaSession2<UniversalSession>?) {
            // activity?.isDestroyed != false is true both for a null activity and for a destroyed
            // one, so a listener left registered removes itself on its next update.
            if (activity?.isDestroyed != false) {
                unbind()
                return
            }
            updateUi(session)
        }
    }

    private val currentSession:MediaSession2<UniversalSession>?
        get() {
            SessionRegistry.sessions.let {
                return it.getCurrentSession()
            }
        }

    /**
     * Reads the current session 300 ms later on the main handler, so it draws the state the
     * registry holds at that moment, not at the time of the call.
     */
    fun scheduleRefresh() {
        MainThreadRunner.mainHandler.postDelayed({
            updateUi(currentSession)
        }, 300)
    }

    init {

        // 按钮点击事件
        binding.ivLoading.spin(1000)
        binding.miniAction.setOnClickListener(StopPlayerClickListener(this))
        binding.ivClose.setOnClickListener(StopCastClickListener())
        binding.miniContent.setOnClickListener(PlayClickListener(this))
        // activity is still null here, so this call only runs unbind, which removes a listener
        // that was never added; real drawing starts with bind.
        updateUi(currentSession)
        // With realShow false the visibility change is applied directly on the calling thread
        // instead of being posted.
        setVisibleAnimated(false)
    }

    /**
     * Registers sessionListener and draws the current session at once, so the bar is correct
     * before the first update arrives; a null activity unbinds instead.
     */
    fun bind(activity: FragmentActivity?, addBottomPadding: Boolean = true, callback: ActionLambda?) {
        this.callback = callback
        this.activity = activity
        activity?.let {
            SessionRegistry.sessions.let {
                it.addListener(sessionListener)
                if ( it.userRequested ) {
                    // Posted to the main thread, so the view becomes visible after this runnable
                    // runs, not during bind itself.
                    MainThreadRunner.runOnMainThread(Runnable { setVisibility(VISIBLE) })
                }
                updateUi(it.getCurrentSession())
                // Left, top and right padding are reset to 0, and AppSettings.navigationBarHeight is added
                // to the current bottom padding, so each bind with addBottomPadding adds it again.
                if (addBottomPadding) {
                    binding.miniContent.setPadding(0, 0, 0, binding.miniContent.paddingBottom + AppSettings.navigationBarHeight)
                }
            }
        } ?: unbind()
    }

    fun unbind() {
        SessionRegistry.sessions.removeListener(sessionListener)
        activity = null
        callback = null
    }



    /**
     * Consumes every touch that reaches the bar itself, so taps on its empty area do not fall
     * through to views underneath; child click listeners still get their own touches first.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean = true



    /**
     * Redraws from session; an absent session or media item leaves every view as it is.
     */
    private fun updateUi(session:MediaSession2<UniversalSession>?) {
        if (activity?.isDestroyed != false || binding.tvTitle == null) {
            unbind()
        } else {
            var mediaItem = session?.mediaItem
            mediaItem?.let {
                if(mediaItem is LocalMediaItem) {
                    var sAvoidCheck = ""
                    if(binding.tvTitle.getText() != null) {
                        sAvoidCheck = binding.tvTitle.getText().toString()
                    }
                    // Title, thumbnail and rotation are refreshed only when the shown title
                    // differs from the item's title, so repeated state updates for the same item
                    // do not reload the image through Glide.
                    if(!sAvoidCheck.equals(mediaItem.title)) {
                        binding.tvTitle.setText(mediaItem.title)
                        Glide.with(context)
                            .asBitmap()
                            .placeholder(R.drawable.icon_media_mini_player_placeholder)
                            .error(R.drawable.icon_media_mini_player_placeholder)
                            .load(mediaItem.localUri)
                            .into(binding.mediaThumb)
                        var ORIENTATION = 0f
                        // Only HEIC images take the item's orientation as rotation, so a HEIC with
                        // orientation 90 is drawn turned 90 degrees; every other image and every
                        // video resets rotation to 0.
                        ORIENTATION = if (mediaItem != null && mediaItem is ImageItem) {
                            if (FileUtils.getExtension(
                                    ( mediaItem as ImageItem).localPath
                                ).equals("heic", ignoreCase = true)
                            ) {
                                ( mediaItem as ImageItem).orientation.toFloat()
                            } else {
                                 0f
                            }
                        } else  {
                            0f
                        }
                        binding.mediaThumb.rotation = ORIENTATION
                    }
                }

                var state = session?.state
                if(mediaItem is VideoItem) {
                    isImageItem = false
                    if (binding.miniSeekBar.getVisibility() != VISIBLE) {
                        binding.miniSeekBar.setVisibility(VISIBLE)
                    }
                    if (binding.thumbBg.getVisibility() != VISIBLE) {
                        binding.thumbBg.setVisibility(VISIBLE)
                    }
                    // IDLE and PAUSE show the button unselected and PLAYING shows it selected,
                    // because selection tests PLAYING against the same state; buffering,
                    // preparing, loading and any other or null state swap the button for the
                    // spinner.
                    when(state) {
                        MediaSession2.PlaybackState.IDLE-> {
                            binding.miniAction.isSelected = session?.state == MediaSession2.PlaybackState.PLAYING
                            binding.miniAction.visibility = VISIBLE
                            binding.ivLoading.visibility = GONE
                        }
                        MediaSession2.PlaybackState.BUFFERING,
                        MediaSession2.PlaybackState.PREPARING,
                        MediaSession2.PlaybackState.LOADING-> {
                            binding.miniAction.setVisibility(GONE)
                            binding.ivLoading.setVisibility(VISIBLE)
                        }
                        MediaSession2.PlaybackState.PLAYING-> {
                            binding.miniAction.setVisibility(VISIBLE)
                            binding.ivLoading.setVisibility(GONE)
                            binding.miniAction.setSelected(session?.state == MediaSession2.PlaybackState.PLAYING)
                        }
                        MediaSession2.PlaybackState.PAUSE-> {
                            binding.miniAction.setVisibility(VISIBLE)
                            binding.ivLoading.setVisibility(GONE)
                            binding.miniAction.setSelected(session?.state == MediaSession2.PlaybackState.PLAYING)
                        }
                        else-> {
                            binding.miniAction.setVisibility(GONE)
                            binding.ivLoading.setVisibility(VISIBLE)
                        }
                    }
                    var position = session?.position
                    var duration = mediaItem.duration
                    // Progress is the played fraction: position 30000 with duration 120000 gives
                    // 0.25. A null or non-positive position counts as 0, and a null or
                    // non-positive duration is replaced by 1, which avoids a division by zero.
                    binding.miniSeekBar.setProgress(((if (position != null && position > 0) position else 0L) * 1.0 / if (duration != null && duration > 0) duration else 1L ))
                } else if(mediaItem is ImageItem) {
                    // Images have no playback, so the seek bar, thumbnail background, action
                    // button and spinner are all hidden, each set only if it is not already GONE.
                    isImageItem = true
                    if (binding.thumbBg.getVisibility() != GONE) {
                        binding.thumbBg.setVisibility(GONE)
                    }
                    if (binding.miniSeekBar.getVisibility() != GONE) {
                        binding.miniSeekBar.setVisibility(GONE)
                    }
                    if(binding.miniAction.getVisibility() != GONE) {
                        binding.miniAction.setVisibility(GONE)
                    }
                    if(binding.ivLoading.getVisibility() != GONE) {
                        binding.ivLoading.setVisibility(GONE)
                    }
                }
            }
        }
    }

    /**
     * Moves the bar only between VISIBLE and GONE: with no user-requested session a VISIBLE bar is
     * hidden, otherwise a GONE bar is shown unless keepHidden is set, and an INVISIBLE bar is
     * never changed. realShow true posts the change through MainThreadRunner instead of applying
     * it directly.
     */
    fun setVisibleAnimated(realShow:Boolean) {
        if(! SessionRegistry.sessions.userRequested) {
            if (visibility == VISIBLE) {
                if (realShow) {
                    MainThreadRunner.runOnMainThread(Runnable {setVisibility(GONE)})
                } else {
                    visibility = GONE
                }
            }
        } else {
            if(keepHidden) {
                return
            }
            if (visibility == GONE) {
                if (realShow) {
                    MainThreadRunner.runOnMainThread(Runnable {setVisibility(VISIBLE)})
                } else {
                    visibility = VISIBLE
                }
            }
        }
    }

    companion object {
        /** Read by the click listeners only to make sure this class is initialised. */
        const val INITIAL_STATE = 0

        /**
         * Does nothing without a current session; otherwise the same pause event is logged for
         * every state, including resume, start and states that lead to no action.
         */
        fun togglePlayback(miniPlayerView: MiniPlayerView) {
            val session = miniPlayerView.currentSession
            if (session == null) {
                return
            }
            logAnalyticsEvent("cast_video_mini_player_pause")
            if (session.state == MediaSession2.PlaybackState.PAUSE) {
                SessionRegistry.sessions.resumePlayback()
            } else if (session.state == MediaSession2.PlaybackState.PLAYING) {
                SessionRegistry.sessions.pausePlayback()
            } else if (session.state == MediaSession2.PlaybackState.IDLE) {
                SessionRegistry.sessions.let {
                    val mediaItem = it.getCurrentMediaItem()
                    if(mediaItem != null && ConnectionHelper.ensureConnected(miniPlayerView.activity, miniPlayerView.parentIsFromRemoteCenter, "POSITION_CAST")) {
                        // Set before startPlay is called, so it keeps this value even when
                        // startPlay then fails.
                        CastPlaybackListener.castActive = miniPlayerView.parentIsFromRemoteCenter
                        if(it.startPlay(mediaItem)) {
                            CastPlaybackListener.startCastService()
                        }
                    }
                }
            }
        }

        /**
         * Sends one bundle, holding the connected brand under device_source, to both
         * AnalyticsManager and EventLogger under the same event name.
         */
        fun logAnalyticsEvent(eventName: String) {
            val bundle = bundleOf(
                Pair("device_source", ConnectionHelper.getConnectedBrand())
            )
            AnalyticsManager.logEvent(eventName, bundle)
            EventLogger.logEvent(bundle, eventName)
        }
    }
}

/*
 * Runs one of many small deferred tasks chosen by an integer code. Each ActionRunnable holds a
 * target object and an action number, and run() casts the target to the type that code expects and
 * calls into it. Most codes forward to a single method on a library or app object. The larger
 * branches run a GL render-and-encode loop, decide whether an interstitial can be shown, stop a
 * progress thread, animate a rating star, record the infrared check result and report a pairing
 * request. If the target is the wrong type for its code, the cast throws ClassCastException when
 * the task runs, not when it is created.
 */
package app.dispatch

import android.media.MediaCodec
import android.opengl.EGL14
import android.opengl.EGLExt
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Bundle
import com.adjust.sdk.ActivityHandler
import com.applovin.impl.e3
import com.applovin.impl.s3
import com.dalvevan.universal.remote.ui.InfraredTestActivity
import com.dalvevan.universal.remote.ui.OnboardingActivity
import com.inmobi.media.E6
import com.inmobi.media.M1
import com.inmobi.media.ec
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.smaato.sdk.adapters.admob.interstitial.SMAAdMobSmaatoInterstitialAdapter
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl
import action.AdLoadingCallback
import action.queue.ActionScheduler
import base.MirrorState
import app.actions.ActivityFunction0
import app.ads3.ActionTracker
import app.ads3.AdManager
import app.binding.ActivityHolder
import app.cast.session.ProgressFetcher
import app.capture2.GlRenderThread
import app.capture2.ShaderProgram
import app.connect.launcher.BraviaService
import com.connectsdk.service.DeviceService
import app.eventlog.EventLogger
import app.zalvatec.ZalvaTecManager
import app.consent.TroasCache
import app.capture.EncoderState
import app.ui2.LoadingDialog
import app.ui2.RateStar1AnimationListener
import app.ui2.RateUsDialog
import app.util6.animateScale
import remote.market.analytics.AnalyticsManager

/**
 * The target must match the type that its action code casts to. Codes 0 to 18 each have their own
 * branch, and every other value, including negatives, falls to the last branch.
 */
class ActionRunnable(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> (target as TaskCallback).execute()
            // The served Adjust SDK runs this task of its own ActivityHandler itself (no public member does it).
            1 -> target as ActivityHandler
            2 -> (target as e3).notifyDataSetChanged()
            3 -> s3.OooO0o0(target as s3)
            4 -> (target as VastVideoPlayer).onCloseClicked()
            5 -> com.vungle.ads.internal.presenter.OooO0o0_2.OooO0o0(target as com.vungle.ads.internal.presenter.OooO0o0_2)
            6 -> (target as androidx.media3.exoplayer.source.OooOO0O_2).OooooO0 = true
            7 -> {
                // Render loop: draws each frame to the encoder surface and drains the encoder output
                val renderThread = target as GlRenderThread
                // The loop ends only when running becomes false. Nothing in this branch clears it,
                // so another holder of renderThread has to do that, and a pass already under way
                // still finishes.
                renderThread.running = true
                while (renderThread.running) {
                    val display = renderThread.eglDisplay
                    val surface = renderThread.eglSurface
                    // The context is made current again on every pass. A failure throws out of
                    // run() and ends the loop for good.
                    if (!EGL14.eglMakeCurrent(display, surface, surface, renderThread.eglContext)) {
                        throw RuntimeException("eglMakeCurrent failed")
                    }
                    // The flag is cleared before updateTexImage, so a frame flagged while the
                    // update runs is not lost and is picked up on the next pass.
                    if (renderThread.frameAvailable) {
                        renderThread.frameAvailable = false
                        renderThread.surfaceTexture.updateTexImage()
                    }
                    renderThread.currentTimeMs = System.currentTimeMillis()
                    // Drawing is throttled by wall time. With frameIntervalMs 33 and
                    // lastFrameTimeMs 1000, a pass at 1020 skips drawing and loops at once, while
                    // a pass at 1033 draws.
                    if (renderThread.currentTimeMs - renderThread.lastFrameTimeMs >= renderThread.frameIntervalMs) {
                        val program = renderThread.shaderProgram
                        GLES20.glUseProgram(program.programId)
                        GLES20.glEnableVertexAttribArray(program.positionHandle)
                        // Positions use 3 floats per vertex (stride 12 bytes) and texture
                        // coordinates use 4 floats (stride 16). The 4 vertices are drawn as a
                        // triangle strip, which forms one quad.
                        GLES20.glVertexAttribPointer(program.positionHandle, 3, GLES20.GL_FLOAT, false, 12, ShaderProgram.vertexBuffer)
                        GLES20.glEnableVertexAttribArray(program.texCoordHandle)
                        GLES20.glVertexAttribPointer(program.texCoordHandle, 4, GLES20.GL_FLOAT, false, 16, ShaderProgram.texCoordBuffer)
                        val mvpMatrix = program.mvpMatrix
                        // The MVP matrix is reset to identity each frame, so the quad is drawn
                        // untransformed. texMatrix is passed exactly as stored.
                        Matrix.setIdentityM(mvpMatrix, 0)
                        GLES20.glUniformMatrix4fv(program.mvpMatrixHandle, 1, false, mvpMatrix, 0)
                        GLES20.glUniformMatrix4fv(program.texMatrixHandle, 1, false, program.texMatrix, 0)
                        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                        GLES20.glDisableVertexAttribArray(program.positionHandle)
                        GLES20.glDisableVertexAttribArray(program.texCoordHandle)
                        GLES20.glUseProgram(0)
                        val encoderAction = renderThread.encoderAction
                        val encoder = encoderAction.encoder
                        try {
                            val info = MediaCodec.BufferInfo()
                            val codec = encoder.codec
                            if (codec != null) {
                                // Waits up to 10000 µs (10 ms) for output. Any negative result,
                                // including the codec's try-again and format-change codes, becomes
                                // null here, so nothing is sent and nothing is released.
                                val index = codec.dequeueOutputBuffer(info, 10000L).takeIf { it >= 0 }
                                if (index != null) {
                                    val lastPtsRef = encoderAction.lastPtsRef
                                    val outputBuffer = encoder.codec?.getOutputBuffer(index)
                                    if (outputBuffer != null) {
                                        val flags = info.flags
                                        val isKeyFrame = (flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0
                                        val isConfig = (flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0
                                        val size = info.size
                                        val frame = ByteArray(size)
                                        outputBuffer.get(frame)
                                        val frameWithConfig: ByteArray
                                        if (isKeyFrame) {
                                            // Key frames are sent with the stored codec config prepended
                                            val configData = encoder.configData
                                            // For example, 30 bytes of stored config and a
                                            // 1000-byte key frame give a 1030-byte array with the
                                            // config first. With no config stored, the array is
                                            // just a copy of the frame.
                                            frameWithConfig = ByteArray((configData?.size ?: 0) + info.size)
                                            System.arraycopy(configData ?: ByteArray(0), 0, frameWithConfig, 0, configData?.size ?: 0)
                                            System.arraycopy(frame, 0, frameWithConfig, encoder.configData?.size ?: 0, info.size)
                                        } else {
                                            // A config buffer is stored for later key frames and
                                            // is also passed on to the sink unchanged.
                                            if (isConfig) {
                                                encoder.configData = frame
                                            }
                                            frameWithConfig = frame
                                        }
                                        val presentationTimeUs = info.presentationTimeUs
                                        lastPtsRef.OooOo0o = presentationTimeUs
                                        // The sink gets both the bare frame and the
                                        // config-prefixed form. For non-key frames these are the
                                        // same array.
                                        encoder.frameSink.onEncodedPacket(frame, frameWithConfig, presentationTimeUs, isKeyFrame, isConfig)
                                    }
                                    // The index is released even when getOutputBuffer returned
                                    // null, so the codec gets its slot back.
                                    encoder.codec?.releaseOutputBuffer(index, false)
                                }
                            }
                        } catch (e: Exception) {
                            // A failure while draining sets the encoder state to IDLE but does not
                            // stop the loop. The next pass draws and drains as usual.
                            encoder.stateListener.handleCaptureAction(EncoderState.IDLE)
                        }
                        // The timestamp comes from the frame count, not the clock. frameIndex++
                        // yields the old value, so at fps 30 frame 3 gets 3 × 1000000000 / 30 =
                        // 100000000 ns, and the index moves to 4.
                        val presentationTimeNs = renderThread.frameIndex++ * 1000000000L / renderThread.fps
                        EGLExt.eglPresentationTimeANDROID(renderThread.eglDisplay, renderThread.eglSurface, presentationTimeNs)
                        GlRenderThread.checkEglError("eglPresentationTimeANDROID")
                        EGL14.eglSwapBuffers(renderThread.eglDisplay, renderThread.eglSurface)
                        GlRenderThread.checkEglError("eglSwapBuffers")
                        // Stores the time sampled before drawing, so the next interval is measured
                        // from the start of this frame.
                        renderThread.lastFrameTimeMs = renderThread.currentTimeMs
                    }
                }
            }
            8 -> {
                val actionType = target as ActionTracker.ActionType
                // Every path that does not show the dialog logs a reason and calls completeAction
                // with the same key.
                if (ActionTracker.isAllowed(actionType)) {
                    // Only a live MirrorState activity can host the dialog. Any other activity
                    // type counts as no activity.
                    val activity = ActivityHolder.currentBaseActivity?.get() as? MirrorState
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val loadedAd = AdManager.interstitialAdUnit.interstitialAd
                        if (loadedAd != null) {
                            // When the dialog is shown completeAction is not called here, unlike every failure
                            // branch below, which frees the scheduler.
                            val callback = AdLoadingCallback(2, actionType, activity)
                            // The state is checked a second time because showing a DialogFragment
                            // after state has been saved throws IllegalStateException.
                            if (!activity.supportFragmentManager.isStateSaved && !activity.isFinishing && !activity.isDestroyed) {
                                val loadingDialog = LoadingDialog()
                                // Dismissing the loading dialog invokes ActivityFunction0 with the
                                // callback and code 1.
                                loadingDialog.setDismissCallback { ActivityFunction0(callback, 1).invoke() }
                                loadingDialog.show(activity.supportFragmentManager, "Interstitial-Ad-Loading-Dialog")
                            } else {
                                ActionScheduler.completeAction("InterstitialAdManager")
                            }
                        } else {
                            ActionTracker.log("has cached ad, but adLoaded= false: $actionType")
                            ActionScheduler.completeAction("InterstitialAdManager")
                        }
                    } else {
                        ActionTracker.log("No Activity Enable: $actionType")
                        ActionScheduler.completeAction("InterstitialAdManager")
                    }
                } else {
                    ActionTracker.log("InterstitialAd Not enable when show: $actionType")
                    ActionScheduler.completeAction("InterstitialAdManager")
                }
            }
            9 -> {
                // The pending progress task is removed first so the handler cannot run it again.
                // quitSafely still lets messages already due finish.
                val progressHandler = (target as ProgressFetcher).handler
                progressHandler?.removeCallbacks(((target as ProgressFetcher).progressTask))
                val progressThread = (target as ProgressFetcher).thread
                progressThread.quitSafely()
                // join blocks the caller until the thread ends. If this branch ran on that same
                // thread, join would wait forever.
                progressThread.join()
            }
            10 -> {
                val rateUsDialog = target as RateUsDialog
                // If binding is null, nothing is selected or animated. Otherwise star one is
                // selected and then scaled from 1.0 to 1.2 with 200 passed as the third argument.
                // The listener receives the dialog for the steps that follow the animation.
                val ivStar1 = rateUsDialog.binding?.ivStar1
                ivStar1?.isSelected = true
                val ivStar = rateUsDialog.binding?.ivStar1
                if (ivStar != null) {
                    ivStar.animateScale(1.0f, 1.2f, 200, RateStar1AnimationListener(rateUsDialog))
                }
            }
            11 -> {
                // step keeps the value 2 when no emitter is found and becomes 1 when one is found.
                // It is written to currentStep before updateStepUi reads it.
                var step = 2
                val irActivity = target as InfraredTestActivity
                irActivity.getViewModel()
                val hasIr = ZalvaTecManager.hasIrEmitter()
                if (hasIr) {
                    val spUtils = TroasCache.spUtils
                    // The flag is saved only when an emitter exists. Both outcomes log an event
                    // with an empty bundle to both AnalyticsManager and EventLogger.
                    spUtils.putBoolean("###___...___BOOST_UNIVERSAL_PREFIX___APP_HAS_TEST_IR_KEY", true)
                    val bundle = Bundle()
                    AnalyticsManager.logEvent("yesirpage_display", bundle)
                    EventLogger.logEvent(bundle, "yesirpage_display")
                    step = 1
                } else {
                    val bundle = Bundle()
                    AnalyticsManager.logEvent("noirpage_display", bundle)
                    EventLogger.logEvent(bundle, "noirpage_display")
                }
                irActivity.currentStep = step
                irActivity.updateStepUi()
            }
            12 -> {
                val activity = target as OnboardingActivity
                // Reads pendingOffer when the task runs, not when it was posted, so it uses
                // whatever the activity holds at that moment.
                activity.onCloseSupportSub(activity.pendingOffer)
            }
            13 -> {
                val service: DeviceService = target as BraviaService
                // Reports the service's own pairing type, with null as the third argument. If
                // there is no listener, nothing happens.
                service.connectionListener?.onPairingRequired(
                    service,
                    service.pairingType,
                    null
                )
            }
            // Codes 14 to 18 and the fallback each pass the target to a static method on the
            // target's own class.
            14 -> E6.b(target as E6)
            15 -> M1.e(target as M1)
            16 -> ec.b(target as ec)
            17 -> InMobiUnifiedIdService.a(target as InMobiUserDataModel)
            18 -> SMAAdMobSmaatoInterstitialAdapter.OooO00o(target as SMAAdMobSmaatoInterstitialAdapter)
            else -> VastElementPresenterImpl.OooO0OO(target as VastElementPresenterImpl)
        }
    }
}

/*
 * Forwards video playback and impression signals to an open measurement session kept in session.
 * startAndLoadSession has to run first: it resets the manager, stops any old session, builds the
 * session config and context, starts an ObserverEntry on the web view, attaches AdEvents3 and
 * media events through a SessionHolder, and wraps that in MediaSessionManager2 before sending the
 * start and loaded signals. Each notify method copies session into a local, only logs when it is
 * null, and catches and logs exceptions from the signal calls instead of throwing them. finish
 * stops and drops the session, then releases the viewability tracker.
 */
package app.ads4

import app.ads4.Logger2.debug
import app.ads4.Logger2.error

class VideoImpressionTracker(
    val measurementManager: OpenMeasurementManager,
    val sessionBuilder: OmSessionBuilder
) {

    /**
     * Null until startAndLoadSession builds a session, and again after finish or a failed build;
     * every signal method checks it first.
     */
    var session: MediaSessionManager2? = null
    /**
     * Only reset and cleared in release; it is not assigned anywhere in this class.
     */
    var viewabilityTracker: ViewVisibilityTracker? = null
    fun notifyVideoResumed() {
        val trackerLocal = session
        if (trackerLocal != null) {
            try {
                val om_signalMediaResume = "signalMediaResume"
                // The label goes to getMediaEvents; when that returns null, the safe call skips
                // the resume signal without an error.
                val videoEvents = trackerLocal.getMediaEvents(om_signalMediaResume)
                videoEvents?.resume()
            } catch (e: Exception) {
                error("Error", e)
            }
        } else {
            debug("onImpressionNotifyVideoResumed missing om tracker")
        }
    }

    fun notifyVolumeChanged(volume: Float) {
        val trackerLocal = session
        if (trackerLocal != null) {
            try {
                // The volume is part of the label, so a volume of 0.5 gives
                // "signalMediaVolumeChange volume: 0.5".
                val om_signalMediaVolumeChange = "signalMediaVolumeChange volume: $volume"
                val videoEvents = trackerLocal.getMediaEvents(om_signalMediaVolumeChange)
                videoEvents?.setVolume(volume)
            } catch (e: Exception) {
                error("Error", e)
            }
        } else {
            debug("onImpressionNotifyVolumeChanged missing om tracker")
        }
    }

    fun notifyVideoStarted(videoDuration: Float, startVolume: Float) {
        val trackerLocal = session
        if (trackerLocal != null) {
            // Clearing the three quartile flags on each start lets notifyVideoProgress send every
            // quartile once more for the new playback; without this a replay would send no
            // quartiles.
            trackerLocal.firstQuartileTracked = false
            trackerLocal.midpointTracked = false
            trackerLocal.thirdQuartileTracked = false

            try {
                val om_signalMediaStart = "signalMediaStart duration: $videoDuration and volume $startVolume"
                val videoEvents = trackerLocal.getMediaEvents(om_signalMediaStart)
                videoEvents?.start(videoDuration, startVolume)
            } catch (e: Exception) {
                error("Error", e)
            }
        } else {
            debug("onImpressionNotifyVideoStarted missing om tracker")
        }
    }

    fun notifyVideoProgress(progress: VideoQuartile) {
        val trackerLocal = session
        if (trackerLocal != null) {
            when (progress) {
                // Each quartile is sent at most once per start. The flag is set only after the
                // call returns, so a thrown exception leaves it false and a later progress call
                // tries again. A null media events object still sets the flag.
                VideoQuartile.FIRST -> try {
                    if (!trackerLocal.firstQuartileTracked) {
                        debug("Signal media first quartile")
                        val videoEvents = trackerLocal.getMediaEvents("signalMediaFirstQuartile")
                        videoEvents?.firstQuartile()
                        trackerLocal.firstQuartileTracked = true
                    }
                } catch (e: Exception) {
                    error("Error", e)
                }
                VideoQuartile.MIDDLE -> try {
                    if (!trackerLocal.midpointTracked) {
                        debug("Signal media midpoint")
                        val videoEvents = trackerLocal.getMediaEvents("signalMediaMidpoint")
                        videoEvents?.midpoint()
                        trackerLocal.midpointTracked = true
                    }
                } catch (e: Exception) {
                    error("Error", e)
                }
                VideoQuartile.THIRD -> try {
                    if (!trackerLocal.thirdQuartileTracked) {
                        debug("Signal media third quartile")
                        val videoEvents = trackerLocal.getMediaEvents("signalMediaThirdQuartile")
                        videoEvents?.thirdQuartile()
                        trackerLocal.thirdQuartileTracked = true
                    }
                } catch (e: Exception) {
                    error("Error", e)
                }
                else -> {}
            }
        } else {
            debug("onImpressionNotifyVideoProgress missing om tracker")
        }
    }

    fun notifyStateChanged(state: PlayerState) {
        val trackerLocal = session
        if (trackerLocal != null) {
            try {
                val om_signalMediaStateChange = "signalMediaStateChange state: ${state.name}"
                val videoEvents = trackerLocal.getMediaEvents(om_signalMediaStateChange)
                videoEvents?.playerStateChange(state)
            } catch (e: Exception) {
                error("Error", e)
            }
        } else {
            debug("onImpressionNotifyStateChanged missing om tracker")
        }
    }

    fun notifyVideoPaused() {
        val trackerLocal = session
        if (trackerLocal != null) {
            try {
                val om_signalMediaPause = "signalMediaPause"
                val videoEvents = trackerLocal.getMediaEvents(om_signalMediaPause)
                videoEvents?.pause()
            } catch (e: Exception) {
                error("Error", e)
            }
        } else {
            debug("onImpressionNotifyVideoPaused missing om tracker")
        }
    }

    fun notifyVideoBuffer(isBuffering: Boolean) {
        val trackerLocal = session
        if (trackerLocal != null) {
            // true maps to bufferStart and false to bufferFinish, each with its own try, so one
            // failing does not affect the other.
            if (isBuffering) {
                try {
                    val om_signalMediaBufferStart = "signalMediaBufferStart"
                    val videoEvents = trackerLocal.getMediaEvents(om_signalMediaBufferStart)
                    videoEvents?.bufferStart()
                } catch (e: Exception) {
                    error("Error", e)
                }
            } else {
                try {
                    val om_signalMediaBufferFinish = "signalMediaBufferFinish"
                    val videoEvents = trackerLocal.getMediaEvents(om_signalMediaBufferFinish)
                    videoEvents?.bufferFinish()
                } catch (e: Exception) {
                    error("Error", e)
                }
            }
        } else {
            debug("onImpressionNotifyVideoBuffer missing om tracker")
        }
    }

    fun startAndLoadSession(mediaType: AdType2, videoView: AdWebView, volume: Int?, eventList: List<*>) {
        // The old session is stopped and cleared before a new one is built, so a failed build
        // leaves session null instead of pointing at the previous ad.
        measurementManager.reset()

        session?.stopSession()
        session = null

        val partner = measurementManager.acquireContext()

        val partnerName = measurementManager.getPartnerName()
        val requestRef = measurementManager.activeAdHolder
        val state = requestRef.get()
        // Holds the omSdkSettings isEnabled flag and is false when there is no holder or no
        // settings.
        val isdisable = state?.omSdkSettings?.isEnabled ?: false
        val settngs = requestRef.get()
        // With no settings the session context gets an empty verification list.
        val list = settngs?.omSdkSettings?.verificationList ?: emptyList()

        // Create session
        val activeSession = try {
            val config = sessionBuilder.createAdSessionConfig(mediaType)
            val context = sessionBuilder.createAdSessionContext(partner, partnerName, eventList, isdisable, list, mediaType, videoView)

            // Any failed check throws; the catch below logs it and turns the whole build into
            // null.
            check(AdSdkUtils.initState.enabled) { "Method called before OM SDK activation" }
            AdSdkUtils.checkNotNull(config, "AdSessionConfiguration is null")
            AdSdkUtils.checkNotNull(context, "AdSessionContext is null")
            val adSession = ObserverEntry(config, context)
            adSession.start(videoView)

            // One AdSession can carry only one AdEvents; a second attach throws and the build
            // fails.
            if (adSession.statePublisher.adEvents != null) {
                throw IllegalStateException("AdEvents already exists for AdSession")
            }
            AdSdkUtils.requireNotFinished(adSession)

            val adEvents = AdEvents3(adSession)
            adSession.statePublisher.adEvents = adEvents

            val videoEvents = sessionBuilder.createVideoEvents(mediaType, adSession)
            OmSessionBuilder.SessionHolder().also {
                it.adSession = adSession
                it.adEvents = adEvents
                it.mediaEvents = videoEvents
            }
        } catch (e: Exception) {
            error("OMSDK create session exception", e)
            null
        }

        activeSession?.let {
            val trackingEnabled = measurementManager.isTrackingEnabled()
            session = MediaSessionManager2(it, trackingEnabled)
        }

        val sessionV = session
        if (sessionV != null) {
            // The same flag gates both the start and the load signals; when it is false, each step
            // only logs an error.
            val enable = sessionV.omEnabled
            if (!enable) {
                error("OMSDK start session OM is disabled by the cb config!")
            } else {
                try {
                    val v0 = sessionV.sessionHolder.adSession
                    if (v0 != null) {
                        v0.sendStart()
                        debug("Omid session started successfully! Version: 1.5.4-Chartboost")
                    } else {
                        debug("Omid start session is null!")
                    }
                } catch (e: Exception) {
                    error("Error", e)
                }
            }
            if (!enable) {
                error("OMSDK signal load OM is disabled by the cb config!")
            } else {
                try {
                    val run1 = sessionV.sessionHolder.adEvents
                    if (run1 != null) {
                        // A positive volume sends loaded with FlaggedFloat(volume, true), so 3
                        // becomes FlaggedFloat(3.0, true). A null, zero or negative volume
                        // publishes the loaded event straight through the bridge with no payload.
                        if (volume != null && volume > 0) {
                            val creativeType = FlaggedFloat(volume.toFloat(), true)
                            run1.loaded(creativeType)
                        } else {
                            run1.run {
                                AdSdkUtils.requireStarted(adSession)
                                // A second loaded signal on the same session throws here, and the
                                // outer catch logs it.
                                check(!adSession.loadSent) { "Loaded event can only be sent once" }
                                OmidBridge.INSTANCE.callBridgeMethod(
                                    adSession.statePublisher.webView,
                                    "publishLoadedEvent",
                                    null,
                                    adSession.statePublisher.sessionId
                                )
                                // Marked only after the bridge call returns, so a failed call
                                // leaves loadSent false.
                                adSession.loadSent = true
                            }
                        }

                        debug("Signal om ad event loaded!")
                    } else {
                        debug("Omid load event is null!")
                    }
                } catch (e: Exception) {
                    error("Error", e)
                }
            }
        } else {
            debug("startAndLoadSession missing tracker")
        }

    }


    fun notifyVideoComplete() {
        val trackerLocal = session
        if (trackerLocal != null) {
            try {
                val om_signalMediaComplete = "signalMediaComplete"
                val videoEvents = trackerLocal.getMediaEvents(om_signalMediaComplete)
                videoEvents?.complete()
                // Set even when getMediaEvents returns null, because the safe call does not throw
                // in that case.
                trackerLocal.completeTracked = true
            } catch (e: Exception) {
                error("Error", e)
            }
        } else {
            debug("onImpressionNotifyVideoComplete missing om tracker")
        }
    }

    /** Signals the impression to the session once it was recorded. */
    fun signalImpressionEvent() {
        val trackerLocal = session
        // Unlike the playback signals, the impression is also skipped when omEnabled is false, and
        // that case logs the same "missing tracker" message.
        if (trackerLocal != null && trackerLocal.omEnabled) {
            try {
                trackerLocal.sessionHolder.adEvents?.impressionOccurred()
                debug("Signal om ad event impression occurred!")
            } catch (e: Exception) {
                error("Error", e)
            }
        } else {
            debug("signalImpressionEvent missing tracker")
        }
    }

    /** Ends measurement of the impression: the session is stopped and dropped, the tracker released. */
    fun finish() {
        // The session is stopped before the reference is dropped; clearing first would leave it
        // running with nothing pointing at it.
        session?.stopSession()
        session = null
        // release touches only the viewability tracker, so calling it alone leaves the measurement
        // session open.
        release()
    }

    fun release() {
        viewabilityTracker?.reset()
        viewabilityTracker = null
    }
}

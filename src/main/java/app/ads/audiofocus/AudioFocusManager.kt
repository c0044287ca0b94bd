package app.ads.audiofocus

import android.app.Application
import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads4.Logger2
import app.ads4.SetCallback
import app.ads4.VoidCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * A singleton manager for handling system-wide audio focus and controlling ad volume.
 * This manager also handles application lifecycle events to signal an ad interruption when the
 * app is in the background.
 */
internal object AudioFocusManager : AudioManager.OnAudioFocusChangeListener {

    /**
     * Guards activeInterruptions and both callback lists. Every read or change of them takes this
     * lock.
     */
    val lock = Any()

    /**
     * Empty means no interruption is active. Each type is held once and compared by name.
     */
    private val activeInterruptions = mutableSetOf<InterruptionType>()

    /**
     * Listeners are held weakly, so registering does not keep them alive. Cleared entries are
     * dropped before each notification.
     */
    private val setCallbacks = mutableListOf<WeakReference<SetCallback>>()
    private val voidCallbacks = mutableListOf<WeakReference<VoidCallback>>()
    /**
     * Set only by init. Reading it before init throws.
     */
    private lateinit var appContext: Context

    /**
     * Initializes the manager.
     *
     * @param application The application instance, required to get the AudioManager and observe the process lifecycle.
     */
    internal fun init(application: Application) {
        this.appContext = application.applicationContext
        // A null AudioManager is only logged. Init still goes on to register the lifecycle
        // observer.
        val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (audioManager == null) {
            Logger2.error("Failed to get AudioManager. Audio focus handling will be disabled.", null)
        }

        // Launch a coroutine to observe the app's lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            // Lifecycle observers must be added on the main thread, which is why this runs on the
            // Main dispatcher.
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver)
        }
    }

    /**
     * Starts a new interruption. The ad system will enter an interrupted state.
     */
    internal fun beginInterruption(type: InterruptionType) {
        // Only a type that is not already active triggers a dispatch. Beginning AUDIO twice
        // notifies listeners once.
        val shouldDispatch = synchronized(lock) {
            // A new interruption occurred if the list was empty before, OR if we just added a new *unique* type.
            val wasEmpty = activeInterruptions.isEmpty()
            val didAdd = activeInterruptions.add(type)
            wasEmpty || didAdd
        }

        if (shouldDispatch) {
            Logger2.debug("Ad interruption began: $type")
            dispatchInterruptionState()
        }
    }

    /**
     * Ends a specific interruption. The ad system will only be considered active
     * once ALL interruption types have been ended.
     */
    internal fun endInterruption(type: InterruptionType) {
        // Ending a type that is not active does nothing and notifies no one.
        val wasRemoved = synchronized(lock) { activeInterruptions.remove(type) }

        if (wasRemoved) {
            Logger2.debug("Ad interruption ended: $type")
            // Only dispatch if an interruption was actually removed.
            dispatchInterruptionState()
        }
    }

    /** Registers a listener told each new interruption state. */
    internal fun addInterruptionListener(listener: SetCallback) {
        synchronized(lock) { setCallbacks.add(WeakReference(listener)) }
    }

    /** Registers a listener told when ad volume is ducked or restored. */
    internal fun addVolumeListener(listener: VoidCallback) {
        synchronized(lock) { voidCallbacks.add(WeakReference(listener)) }
    }

    /**
     * A "private" method to dispatch the interruption state to all registered SetCallback listeners.
     * This is called automatically by the manager when an interruption starts or ends.
     */
    private fun dispatchInterruptionState() {
        // Create a safe copy of the interruptions to avoid race conditions.
        val currentInterruptions = synchronized(lock) {
            // The snapshot is taken under the lock, so listeners get a fixed set even if
            // interruptions change before the main-thread task runs.
            activeInterruptions.toSet()
        }
        // Listeners are notified later on the main thread, after this method has returned.
        CoroutineScope(Dispatchers.Main).launch {
            synchronized(lock) {
                // Listeners run while the lock is held, so other threads calling begin or end wait
                // until they return.
                setCallbacks.removeAll { it.get() == null } // Clean up dead references.
                setCallbacks.forEach { it.get()?.onResult(currentInterruptions) }
            }
        }
    }


    /**
     * The OnAudioFocusChangeListener callback triggered by the Android system
     * when a system audio event (like a phone call) occurs. This method automatically
     * manages the AUDIO interruption state.
     */
    override fun onAudioFocusChange(focusChangeType: Int) {
        // Other focus codes, such as transient gains, are ignored.
        when (focusChangeType) {
            // Case 1: The system event requires us to lower our volume (e.g., a notification sound).
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // Ducking starts no interruption. Ducking and regaining focus both call
                // onFinished, so listeners get the same call for either.
                CoroutineScope(Dispatchers.Main).launch {
                    synchronized(lock) {
                        voidCallbacks.removeAll { it.get() == null } // Clean up dead references.
                        // Notify the registered volume callbacks.
                        voidCallbacks.forEach { it.get()?.onFinished() }
                        Logger2.debug("Ducking ad audio volume")
                    }
                }
            }

            // Case 2: The system event requires us to pause or stop playback (e.g., a phone call).
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Permanent and transient loss both map to the single AUDIO interruption.
                beginInterruption(InterruptionType.AUDIO)
            }

            // Case 3: The system event is over, and we can resume normal operation.
            AudioManager.AUDIOFOCUS_GAIN -> {
                // This volume task is posted to the main thread before endInterruption posts its
                // state dispatch.
                CoroutineScope(Dispatchers.Main).launch {
                    synchronized(lock) {
                        voidCallbacks.removeAll { it.get() == null } // Clean up dead references.
                        // Notify the registered volume callbacks.
                        voidCallbacks.forEach { it.get()?.onFinished() }
                        Logger2.debug("Restoring ad audio volume")
                    }
                }
                // Mark this audio-specific interruption as over.
                endInterruption(InterruptionType.AUDIO)
            }
        }
    }

    /**
     * A LifecycleObserver that listens to the application's lifecycle events.
     * When the app goes into the background (`onStop`), it starts an APP_LIFECYCLE interruption.
     * When it returns to the foreground (`onStart`), it ends the APP_LIFECYCLE interruption.
     */
    object AppLifecycleObserver : DefaultLifecycleObserver {
        /**
         * Called when the application has come to the foreground.
         * Ends the APP_LIFECYCLE interruption.
         */
        override fun onStart(owner: LifecycleOwner) {
            // Signal the end of the APP_LIFECYCLE interruption.
            endInterruption(InterruptionType.APP_LIFECYCLE)
        }

        /**
         * Called when all of the application's activities have been stopped.
         * This is the primary signal that the app has gone to the background.
         */
        override fun onStop(owner: LifecycleOwner) {
            // Start the APP_LIFECYCLE interruption.
            beginInterruption(InterruptionType.APP_LIFECYCLE)
        }

        // On resume without a lifecycle interruption, clear a leftover AUDIO interruption.
        override fun onResume(owner: LifecycleOwner) {
            synchronized(lock) {
                // The lock is reentrant, so endInterruption can take it again here. onStart runs
                // before onResume, so on returning to the foreground APP_LIFECYCLE is normally
                // already cleared by this point.
                if (!activeInterruptions.contains(InterruptionType.APP_LIFECYCLE)
                    && activeInterruptions.contains(InterruptionType.AUDIO)) {
                    endInterruption(InterruptionType.AUDIO)
                }
            }

        }

    }
}

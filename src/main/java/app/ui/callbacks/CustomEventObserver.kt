package app.ui.callbacks

import androidx.lifecycle.Observer
import app.mirror2.UniversalMirrorEvent

/**
 * Throws on null or on any value that is not a UniversalMirrorEvent.
 */
class CustomEventObserver : Observer<Any?> {

    // Only checks the event type; nothing else is done with it
    override fun onChanged(param: Any?) {
        param as UniversalMirrorEvent
    }
}

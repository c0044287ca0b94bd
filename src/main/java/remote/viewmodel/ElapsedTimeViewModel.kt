/*
 * Publishes the current wall-clock time into elapsedMillis on each AdManager state change,
 * registering the listener on creation and removing it in onCleared.
 */
package remote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads3.AdManager

class ElapsedTimeViewModel : ViewModel() {
    val elapsedMillis = MutableLiveData<Long>()

    val tickListener = object : AdManager.AdStateListener {
        override fun onAdStateChanged() {
            elapsedMillis.postValue(System.currentTimeMillis())
        }
    }

    init {
        AdManager.addAdStateListener(tickListener)
    }

    override fun onCleared() {
        AdManager.removeAdStateListener(tickListener)
    }
}

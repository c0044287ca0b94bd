// Stand-in for the analytics SDK's helper built over a session store.
package app.di

class AdUtils(val repository: SessionRepository) {
    /** Refreshes the store's session when it is ready; returns whether it did. */
    fun refreshSession(): Boolean {
        if (!repository.isReady()) return false
        repository.refresh()
        return true
    }
}

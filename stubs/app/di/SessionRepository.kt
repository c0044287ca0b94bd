// Stand-in for the analytics SDK's session store: its session is refreshed only once the store reports itself ready.
package app.di

interface SessionRepository {
    fun isReady(): Boolean

    fun refresh()
}

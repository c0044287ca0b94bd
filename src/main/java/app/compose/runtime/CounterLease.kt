package app.compose.runtime

import androidx.compose.runtime.OooO0O0_2

/**
 * Increments [counter].OooOoOO on [start] and decrements it on [release].
 */
class CounterLease(@JvmField val counter: OooO0O0_2) : Lease {

    override fun start() {
        counter.OooOoOO++
    }

    /**
     * Unbalanced start and release calls leave the count off, so they must pair.
     */
    override fun release() {
        counter.OooOoOO--
    }
}

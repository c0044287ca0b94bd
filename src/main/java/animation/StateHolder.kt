/*
 * Holds an atomically swappable snapshot, starting null, that pairs an AdInterstitialState with
 * constraints, plus a lock from Locks.create().
 */
package animation

import java.util.concurrent.atomic.AtomicReference
import measure.MeasureConstraints
import sync.AsyncLock
import sync.Locks

class StateHolder {
    val snapshotRef = AtomicReference<Snapshot?>(null)

    val dispatcher: AsyncLock = Locks.create()

    class Snapshot(
        val layoutInput: AdInterstitialState,
        val constraints: MeasureConstraints
    )
}

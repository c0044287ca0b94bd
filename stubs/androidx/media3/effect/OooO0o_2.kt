// Stand-in for a Media3 effect internal (R8-renamed; the effect module is not on the build path): a frame processor whose tasks run on its executor.
package androidx.media3.effect

import java.util.concurrent.CountDownLatch

class OooO0o_2 {
    @JvmField val OooO00o: Executor = Executor()

    class Executor {
        fun OooO0o0(task: OooOOOO_2.OooO00o_2) {
            task.run()
        }
    }

    /** Releases the processor's resources, then counts the latch down. */
    fun OooOOO0(latch: CountDownLatch) {
        latch.countDown()
    }
}

// Stand-in for a crash reporter: keeps the failures reported to it.
package crash

object CrashReporter {
    val reported = java.util.concurrent.CopyOnWriteArrayList<Throwable>()

    @JvmStatic
    fun report(t: Throwable) {
        reported.add(t)
    }
}

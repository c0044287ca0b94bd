package ads.data

/** Guards a runnable's run: the token it holds is released once the run ends. */
class RunnableGuard {
    class GuardToken(private val onRelease: Runnable) {
        fun release() = onRelease.run()
    }
}

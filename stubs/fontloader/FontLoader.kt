// Stand-in for a download manager's internals (obfuscated, not served under these names): a task's finished downloads are handed back to their loader, which does nothing with them here. (package fontloader: a top-level "fonts" package would hide the host's system fonts from Robolectric)
package fontloader

class Download

open class FontLoader {
    class State {
        @JvmField val downloads: List<Download> = emptyList()
    }

    class Task {
        @JvmField val state: State = State()
    }

    companion object {
        @JvmStatic
        fun deliver(loader: FontLoader, downloads: List<Download>) {}
    }
}

package app.discovery

/** One key waiting for the Android TV remote client's io thread: its key code and direction. */
data class KeyMessage(val keyCode: Int, val direction: Int) {
    companion object {
        @JvmStatic
        fun create(keyCode: Int, direction: Int) = KeyMessage(keyCode, direction)
    }
}

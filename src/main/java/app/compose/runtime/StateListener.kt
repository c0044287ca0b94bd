/*
 * Receives open, close and error notifications; MultiTaskAction mode 0 tracks implementors.
 */
package app.compose.runtime

interface StateListener {
    fun onOpen()

    fun onClose()

    fun onError()
}

// Stand-in for the coroutines library's main-thread dispatcher: the Handler its delayed blocks are posted on.
package disposables

import android.os.Handler

interface HandlerDisposable {
    val handler: Handler
}

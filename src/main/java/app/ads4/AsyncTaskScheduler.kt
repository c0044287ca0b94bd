package app.ads4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each call builds a new scope that is not kept, so scheduled work cannot be cancelled from here.
 */
class AsyncTaskScheduler : Scheduler {

    override fun scheduleDelayed(delay: Long, function: () -> Unit) {
        //Runs the function on the main dispatcher after the given delay
        CoroutineScope(Dispatchers.Main).launch {
            // Suspends without blocking the main thread.
            delay(delay)
            function()
        }
    }


    override fun schedule(call: () -> Unit) {
        //Runs the call on the main dispatcher
        CoroutineScope(Dispatchers.Main).launch {
            call()
        }
    }
}

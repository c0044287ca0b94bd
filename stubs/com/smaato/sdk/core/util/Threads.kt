// Stand-in for the Smaato SDK's thread helpers (an ad network, not served here): runs a task or a supplier once and marks it done.
package com.smaato.sdk.core.util

import com.smaato.sdk.core.util.fi.Supplier
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

object Threads {
    @JvmStatic fun OooO00o(task: Runnable, done: AtomicBoolean) {
        task.run()
        done.set(true)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun OooO0O0(result: AtomicReference<*>, supplier: Supplier<*>, done: AtomicBoolean) {
        (result as AtomicReference<Any?>).set(supplier.get())
        done.set(true)
    }
}

// Stand-in for the analytics SDK's crash shield: an object whose code threw once is marked, and marked objects are skipped afterwards.
package crashguard

import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    private val crashed: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    @JvmStatic
    fun isCrashing(target: Any?): Boolean = target != null && crashed.contains(target)

    @JvmStatic
    fun isDisabled(target: Any?): Boolean = isCrashing(target)

    @JvmStatic
    fun hasCrashed(target: Any?): Boolean = isCrashing(target)

    /** Marks target so that later isCrashing checks skip it; the throwable is not rethrown. */
    @JvmStatic
    fun handle(target: Any?, throwable: Throwable?) {
        if (target != null) {
            crashed.add(target)
        }
    }

    @JvmStatic
    fun handleThrowable(target: Any?, throwable: Throwable?) = handle(target, throwable)
}

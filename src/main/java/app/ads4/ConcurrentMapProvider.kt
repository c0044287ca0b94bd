/*
 * Supplies a factory that creates a fresh, empty ConcurrentHashMap on each call.
 */
package app.ads4

import java.util.concurrent.ConcurrentHashMap

class ConcurrentMapProvider {
    companion object {
        val FACTORY: () -> ConcurrentHashMap<Any, Any> = {
            ConcurrentHashMap()
        }
    }
}

/*
 * Exposes a factory returning a new, empty ConcurrentHashMap each time it is invoked.
 */
package app.ads4

import java.util.concurrent.ConcurrentHashMap

class ConcurrentMapSupplier {
    companion object {
        val FACTORY: () -> ConcurrentHashMap<Any, Any> = {
            ConcurrentHashMap()
        }
    }
}

// Stand-in for a Media3 session internal (R8-renamed, not served under this name): the service's controllers by session.
package androidx.media3.session

import java.util.concurrent.Future

class OooOOOO_2 {
    @JvmField val OooO0oO: MutableMap<OooOOo0_2, Future<*>?> = HashMap()
}

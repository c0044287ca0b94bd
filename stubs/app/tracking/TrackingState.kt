// Stand-in for an analytics SDK's tracking switch (obfuscated, not served under this name): whether the feature that the SDK's settings turn on is enabled.
package app.tracking

import java.util.concurrent.atomic.AtomicBoolean

object TrackingState {
    @JvmField val enabled: AtomicBoolean = AtomicBoolean(false)
}

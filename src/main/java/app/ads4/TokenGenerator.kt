package app.ads4

import android.content.Context
import java.util.concurrent.atomic.AtomicReference

/**
 * The bidder-token source of the SDK: it holds what a token is made of (the device identity, the
 * SDK configuration and the measurement partner). Nothing in the app asks it for a token.
 */
class TokenGenerator(
    val context: Context,
    val base64Wrapper: Base64Wrapper,
    val identity: IdentityProvider,
    val sdkConfig: AtomicReference<ActiveAdHolder>,
    val openMeasurementManager: OpenMeasurementManager,
)

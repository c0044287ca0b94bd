/*
 * Bundles the Android context, scheduled executor, initializer and identity provider into one
 * holder.
 */
package app.ads4

import android.content.Context
import java.util.concurrent.ScheduledExecutorService

class SdkComponents2(
    val context: Context,
    val backgroundExecutor: ScheduledExecutorService,
    val sdkInitializer: SdkInitializer,
    tokenGenerator: TokenGenerator,
    val identity: IdentityProvider
)

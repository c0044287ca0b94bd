/*
 * A singleton function that creates a new ACTION_VIEW Intent, with no data set, on every call.
 */
package app.ads4

import android.content.Intent

object IntentFactory : () -> Intent {
    override fun invoke() = Intent(Intent.ACTION_VIEW)
}

/*
 * Receives SmaatoSdk initialisation results; neither callback changes state or notifies other
 * code.
 */
package app.ads3

import com.smaato.sdk.core.SmaatoSdk

class SmaatoInitListener : SmaatoSdk.SmaatoSdkInitialisationListener {
    override fun onInitialisationSuccess() {}
    override fun onInitialisationFailure(message: String?) {
        "SmaatoSdk init failed, $message"
    }
}

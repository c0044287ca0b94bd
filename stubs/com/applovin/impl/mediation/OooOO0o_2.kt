// Stands in for an obfuscated AppLovin SDK runnable that R8 merged with app code: checks the Fire TV's cached client token (kind 6).
package com.applovin.impl.mediation

import app.firetv.remote.CheckTokenCallback
import app.firetv.remote.HttpRequester
import app.firetv.remote.RemoteCommands
import app.ui.layout.CallbackAdapter

class OooOO0o_2(
    @JvmField val deviceId: String,
    @JvmField val ip: String,
    @JvmField val callback: CheckTokenCallback,
    @JvmField val kind: Int,
) : Runnable {
    /**
     * An authenticated request with the token kept for the TV's address; CallbackAdapter kind 4
     * hands its success and status code to the callback (403: the token was revoked).
     */
    override fun run() {
        HttpRequester.request(true, "https://$ip:8080/v1/FireTV/apps", RemoteCommands.remoteHeaders(ip), null, CallbackAdapter(callback, 4))
    }
}

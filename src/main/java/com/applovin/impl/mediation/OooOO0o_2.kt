// A runnable that R8 merged from the app's own tasks: checks the Fire TV's cached client token (kind 6), keeps a rotated photo's transcoded copy (kind 5).
package com.applovin.impl.mediation

import app.cast.setup.TranscodeQueue
import app.firetv.remote.CheckTokenCallback
import app.firetv.remote.HttpRequester
import app.firetv.remote.RemoteCommands
import app.ui.layout.CallbackAdapter
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem

class OooOO0o_2(
    @JvmField val deviceId: String,
    @JvmField val ip: String,
    @JvmField val callback: CheckTokenCallback?,
    @JvmField val kind: Int,
) : Runnable {
    private var copy: LocalMediaItem? = null

    constructor(key: String, copy: LocalMediaItem, original: ImageItem, kind: Int) : this(key, "", null, kind) {
        this.copy = copy
    }

    /**
     * Kind 5 keeps the copy in the transcode cache under its key. Otherwise an authenticated request with the token
     * kept for the TV's address; CallbackAdapter kind 4 hands its success and status code to the callback (403: the
     * token was revoked).
     */
    override fun run() {
        if (kind == 5) {
            TranscodeQueue.imageCache[deviceId] = copy as ImageItem
            return
        }
        HttpRequester.request(true, "https://$ip:8080/v1/FireTV/apps", RemoteCommands.remoteHeaders(ip), null, CallbackAdapter(callback, 4))
    }
}

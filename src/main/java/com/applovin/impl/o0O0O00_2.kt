package com.applovin.impl

import androidx.fragment.app.FragmentActivity
import app.mirror.MirrorParams
import com.connectsdk.core.MediaInfo
import com.dalvevan.m3u8mirror.M3U8MirrorManager
import com.connectsdk.service.capability.MediaPlayer
import app.firetv.remote.HttpRequester
import app.firetv.remote.RemoteCommands
import org.json.JSONObject

/**
 * Delayed task chosen by kind: 3 starts the HLS mirror to the TV at the given ip, 4 plays the media on the player (the Sony cast, once its running
 * apps were closed), 5 asks the Fire TV at ip for its properties and tells the callback whether it reports volume support.
 */
class o0O0O00_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Runnable {
    constructor(kind: Int, first: Any?, second: Any?, third: Any?) : this(first, second, third, kind)

    override fun run() {
        when (kind) {
            3 -> M3U8MirrorManager.start(first as MirrorParams, second as FragmentActivity, third as String)
            4 -> (first as MediaPlayer).playMedia(second as MediaInfo, false, third as MediaPlayer.LaunchListener?)
            5 -> HttpRequester.request(true, "https://$first:8080/v1/FireTV/properties", RemoteCommands.remoteHeaders(third as String), null) { response, _ ->
                val body = response?.takeIf { it.isSuccessful }?.body?.string()
                response?.close()
                (second as (Any?) -> Any?)(runCatching { JSONObject(body!!).optString("volumeSupport") == "Supported" }.getOrDefault(false))
            }
        }
    }
}

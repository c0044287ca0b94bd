package com.applovin.impl

import androidx.fragment.app.FragmentActivity
import app.mirror.MirrorParams
import com.connectsdk.core.MediaInfo
import com.dalvevan.m3u8mirror.M3U8MirrorManager
import com.connectsdk.service.capability.MediaPlayer

/**
 * Delayed task chosen by kind: 3 starts the HLS mirror to the TV at the given ip, 4 plays the media on the player (the Sony cast, once its running
 * apps were closed). Kind 5 (Fire TV volume check) has no task written
 * yet.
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
        }
    }
}

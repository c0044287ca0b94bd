package com.applovin.impl

import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaPlayer

/**
 * Delayed task chosen by kind: 4 plays the media on the player (the Sony cast, once its running
 * apps were closed). Kinds 3 (HLS mirror start) and 5 (Fire TV volume check) have no task written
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
            4 -> (first as MediaPlayer).playMedia(second as MediaInfo, false, third as MediaPlayer.LaunchListener?)
        }
    }
}

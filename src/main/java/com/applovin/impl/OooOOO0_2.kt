package com.applovin.impl

import app.firetv.remote.ConnectCallback
import app.firetv.remote.HttpRequester
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Task chosen by kind: 3 wakes a Fire TV's remote service (DIAL launch of FireTVRemote on port
 * 8009); the reply goes on to the connect chain.
 */
class OooOOO0_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val ip = first as String
                val deviceId = second as String
                HttpRequester.request(
                    false,
                    "http://$ip:8009/apps/FireTVRemote",
                    null,
                    "".toRequestBody(null),
                    ConnectCallback(deviceId, ip)
                )
            }
        }
    }
}

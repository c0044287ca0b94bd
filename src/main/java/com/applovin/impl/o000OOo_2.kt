package com.applovin.impl

import app.ads4.AdController

/**
 * Task chosen by kind: 6 shows the ad an AdController holds, on its background executor.
 */
class o000OOo_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> (target as AdController).show()
        }
    }
}

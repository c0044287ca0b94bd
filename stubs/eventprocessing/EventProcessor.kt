// Stand-in for an analytics SDK's on-device event predictor (obfuscated, not served under this name): without its model nothing is predicted and the callback gets no result.
package eventprocessing

import com.facebook.appevents.OooO0Oo_2

object EventProcessor {
    fun process(event: String, callback: OooO0Oo_2) {
        callback.OooO00o(null)
    }
}

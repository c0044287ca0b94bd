/*
 * Handles the Graph response for one staged photo in a batch. It writes the returned "uri" into
 * slot OooO0O0 of the shared URL array, or stores the failure in the same slot of the holder's
 * exception array. It then counts down the latch, so a thread waiting on it can go on once every
 * upload has reported.
 */
package com.facebook.internal

import com.facebook.FacebookException
import com.facebook.FacebookGraphResponseException
import com.facebook.GraphRequest
import com.facebook.OooO0oO_2 as GraphResponse

import java.util.concurrent.CountDownLatch

class Oooo0oO_2(
    @JvmField val OooO00o: Array<String>,
    @JvmField val OooO0O0: Int,
    @JvmField val OooO0OO: Oooo0o_2.OooO0OO_2,
    @JvmField val OooO0Oo: CountDownLatch
) : GraphRequest.OooO0O0_2 {
    override fun OooO00o(response: GraphResponse){
        val i = OooO0O0
        val urls = OooO00o
        val holder = OooO0OO
        val latch = OooO0Oo
        try {
            val error = response.error
            if (error != null) {
                // The fixed text is used when the error carries no message.
                val message = error.OooO00o() ?: "Error staging photo."
                throw FacebookGraphResponseException(response, message)
            }
            val data = response.OooO0O0 ?: throw FacebookException("Error staging photo.")
            val stagedImageURI = data.optString("uri") ?: throw FacebookException("Error staging photo.")
            urls[i] = stagedImageURI
        } catch (e: Exception) {
            holder.OooO0OO[i] = e
        }
        // The countdown sits outside the try, so the latch drops for a failed upload too.
        latch.countDown()
    }
}

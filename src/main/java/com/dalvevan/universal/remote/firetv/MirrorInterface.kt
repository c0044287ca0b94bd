/*
 * Retrofit endpoint that POSTs string parameters to "mirror" and returns the wrapped response as
 * LiveData, which requires a LiveData call adapter.
 */
package com.dalvevan.universal.remote.firetv

import androidx.lifecycle.LiveData
import remote.common.network.ResponseBean
import retrofit2.http.Body
import retrofit2.http.POST

interface MirrorInterface {
    @POST("mirror")
    fun mirror(@Body params: Map<String, String>): LiveData<ResponseBean<MirrorResponseBean>>
}

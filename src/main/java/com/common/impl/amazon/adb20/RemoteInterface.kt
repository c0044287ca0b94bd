/*
 * Declares Retrofit endpoints: a GET on "device" that returns device info, and a form-encoded POST
 * on "remote" that sends a string map. Both answer as LiveData.
 */
package com.common.impl.amazon.adb20

import androidx.lifecycle.LiveData

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

import remote.common.network.ResponseBean

interface RemoteInterface {

    @GET("device")
    fun getDeviceInfo(): LiveData<ResponseBean<DeviceResponseBean>>

    /**
     * POST请求
     * 表单提交
     */
    @POST("remote")
    @FormUrlEncoded
    fun remote(@FieldMap params: Map<String, String>): LiveData<ResponseBean<Any>>
}

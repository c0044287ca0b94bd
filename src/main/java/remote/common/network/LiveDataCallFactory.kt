package remote.common.network

import androidx.lifecycle.LiveData
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets a service method return LiveData<ResponseBean<T>>: the call starts when the LiveData gets
 * its first observer, and its one value tells the body or the kind of failure.
 */
class LiveDataCallFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) return null
        val beanType = getParameterUpperBound(0, returnType as ParameterizedType)
        require(getRawType(beanType) == ResponseBean::class.java) { "LiveData must hold a ResponseBean" }
        val bodyType = getParameterUpperBound(0, beanType as ParameterizedType)
        return LiveDataCallAdapter<Any>(bodyType)
    }

    private class LiveDataCallAdapter<T>(private val bodyType: Type) : CallAdapter<T, LiveData<ResponseBean<T>>> {
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): LiveData<ResponseBean<T>> = object : LiveData<ResponseBean<T>>() {
            val started = AtomicBoolean(false)

            override fun onActive() {
                if (!started.compareAndSet(false, true)) return
                call.enqueue(object : Callback<T> {
                    override fun onResponse(call: Call<T>, response: Response<T>) {
                        postValue(
                            if (response.isSuccessful) {
                                ResponseBean(response.body(), response.code(), null, ErrorType.SUCCESS)
                            } else {
                                ResponseBean(null, response.code(), response.message(), ErrorType.ERROR_HTTP)
                            }
                        )
                    }

                    override fun onFailure(call: Call<T>, t: Throwable) {
                        val type = when (t) {
                            is SocketTimeoutException -> ErrorType.TIMEOUT
                            is ConnectException, is UnknownHostException -> ErrorType.ERROR_CONNECT
                            is IOException -> ErrorType.ERROR_RESPONSE
                            else -> ErrorType.UNKNOWN
                        }
                        postValue(ResponseBean(null, null, t.message, type))
                    }
                })
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(): LiveDataCallFactory = LiveDataCallFactory()
    }
}

package app.trust

import okhttp3.Interceptor
import okhttp3.Response

/** The interceptor of the TV sessions' HTTP clients; requests go on to the TV as they are. */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

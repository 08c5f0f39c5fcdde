package app.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求后将响应原样返回
 */
class ResponseCleanupInterceptor : Interceptor {
    /**
     * The body stays open, so the interceptors above can still read it.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}

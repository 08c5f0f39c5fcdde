package app.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求后关闭响应并将其返回
 */
class ResponseCleanupInterceptor : Interceptor {
    /**
     * Callers get a response whose body is already closed.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        chain.request()
        val response = chain.proceed(chain.request())
        response.close()
        return response
    }
}

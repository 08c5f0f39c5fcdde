/*
 * Forwards each request unchanged to the next link in the chain.
 */
package app.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 直接放行请求的拦截器
 */
class PassThroughInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

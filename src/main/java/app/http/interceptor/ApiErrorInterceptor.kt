/*
 * Turns each HTTP exchange into either a returned Response or an ApiException carrying the URL,
 * the request text and the response text. A status of 500 or above, or a BaseResp whose ret is not
 * "1", is thrown directly. Any other failure, such as an I/O or JSON parse error, is rewrapped as
 * an unknown error. Each parsed body also refreshes the BaseResp clock offset.
 */
package app.http.interceptor

import author.http.isMultipartFormData
import author.http.readRequestBody
import author.http.readResponseBody
import com.google.gson.Gson
import com.lemon.author.R
import com.blankj.utilcode.util.StringUtils.getString
import com.lemon.author.http.exception.ApiException
import com.lemon.author.http.response.BaseResp
import okhttp3.Interceptor
import okhttp3.Response

class ApiErrorInterceptor : Interceptor {
    val gson: Gson = Gson()

    /**
     * 默认使用[BaseResp]
     *
     * 请求错误时会抛出[ApiException]
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Kept outside runCatching so that a wrapped error includes any body already read; it
        // stays empty if the failure came before reading.
        var responseBodyString = ""
        val originalRequest = chain.request()
        val urlString = originalRequest.url.toUrl().toString()
        val requestBodyString = if (originalRequest.isMultipartFormData()) "{FormData}" else originalRequest.readRequestBody()

        return runCatching {
            val response = chain.proceed(originalRequest)

            if (response.code >= 500) {
                response.close()
                throw ApiException(
                    urlString,
                    "CODE_ERROR_SERVER",
                    getString(R.string.network_error),
                    requestBodyString,
                    ""
                )
            }
            responseBodyString = response.readResponseBody()

            gson.fromJson(responseBodyString, BaseResp::class.java).apply {
                // The offset is local time minus serverTime, so local 1000 and server 900 store
                // 100.
                BaseResp.setOffsetTime(System.currentTimeMillis() - serverTime)
                // A missing ret also differs from "1", so it is thrown as a failure.
                if (ret != "1") {
                    response.close()
                    throw ApiException(
                        urlString,
                        errCode ?: "",
                        errMsg ?: "",
                        requestBodyString,
                        responseBodyString
                    )
                }
            }
            response
        }.getOrElse { throwable ->
            when (throwable) {
                is ApiException -> throw throwable
                else -> throw ApiException(
                    urlString,
                    "CODE_ERROR_UNKNOWN",
                    "网络无法连接",
                    requestBodyString,
                    responseBodyString
                )
            }
        }
    }
}

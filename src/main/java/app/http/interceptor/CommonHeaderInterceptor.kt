/*
 * Adds app, platform, device and oaid headers to every outgoing request, plus X-Token when the
 * session holds a non-empty token.
 */
package app.http.interceptor

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import session.UserSession
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 公共请求头拦截器
 */
class CommonHeaderInterceptor : Interceptor {
    companion object {
        /**
         * oaid Header Key
         */
        const val OAID_PREFS_KEY: String = "HEADER_OAID"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = UserSession.getToken()
        val builder = chain.request().newBuilder().apply {
            // addHeader appends, so a same-named header already on the request is kept alongside
            // these.
            addHeader("appVersion", AppUtils.getAppVersionName())
            addHeader("platform", "ANDROID")
            addHeader("packageName", AppUtils.getAppPackageName())
            addHeader("manufacturer", DeviceUtils.getManufacturer())
            addHeader("model", DeviceUtils.getModel())
            addHeader("oaid", SPUtils.getInstance().getString(OAID_PREFS_KEY))
            // The token is read once per request, so a token change applies from the next call.
            if (token.isNotEmpty()) {
                addHeader("X-Token", token)
            }
        }
        return chain.proceed(builder.build())
    }
}

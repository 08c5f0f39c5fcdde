/*
 * Reads a stored certificate, asks DeviceIdService for the OAID, stores the result in preferences
 * under OAID_PREFS_KEY, then calls onDone.
 */
package oaid

import android.content.Context
import app.http.interceptor.CommonHeaderInterceptor.Companion.OAID_PREFS_KEY
import com.blankj.utilcode.util.SPUtils
import com.bun.miitmdid.DeviceIdService

/**
 * 用 KEY_CERT_PEM 里的证书向设备标识服务取 OAID，存到 HEADER_OAID（请求头 oaid 读它），然后回调 onDone
 */
class OaidHelper(private val onDone: () -> Unit) {

    fun fetchIds(context: Context, isGetOAID: Boolean, isGetVAID: Boolean, isGetAAID: Boolean) {
        if (isGetOAID) {
            val certPem = SPUtils.getInstance().getString("KEY_CERT_PEM")
            SPUtils.getInstance().put(OAID_PREFS_KEY, DeviceIdService.getOAID(context, certPem))
        }
        // onDone runs synchronously on the caller's thread, also when isGetOAID is false.
        onDone()
    }
}

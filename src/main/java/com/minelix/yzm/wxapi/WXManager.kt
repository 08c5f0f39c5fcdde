/*
 * Singleton wrapper around the WeChat open SDK. init creates and registers one IWXAPI. register
 * listens for WeChat's refresh broadcast so the app can register again. login and pay each store a
 * callback on the matching entry activity and then send an SDK request. While api is null,
 * requests are silently dropped, so init must run before login or pay.
 */
package com.minelix.yzm.wxapi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.lemon.author.http.response.OrderInfo
import constants.ConstantsHolder
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WXManager {

    private var api: IWXAPI? = null

    fun currentApi() = api

    // Registers the app again whenever WeChat asks for a refresh.
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            currentApi()?.registerApp(ConstantsHolder.WECHAT_APP_ID)
        }
    }


    fun unregister(context: Context) {
        context.unregisterReceiver(receiver)
    }

    fun register(context: Context) {
        // RECEIVER_EXPORTED exists only from API 33 and lets broadcasts from other apps, such as
        // WeChat, reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)  {
            context.registerReceiver(receiver, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
                Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        }

    }

    fun init(context: Context) {
        // Repeated calls keep the first instance and its context.
        if (api != null) {
            return
        }
        api = WXAPIFactory.createWXAPI(context, ConstantsHolder.WECHAT_APP_ID, true)
        api?.registerApp(ConstantsHolder.WECHAT_APP_ID)
    }

    fun login(loginCallback: (resp: SendAuth.Resp) -> Unit) {
        WXEntryActivity.setCallback(loginCallback)
        val req = SendAuth.Req()
        // This scope requests access to the user's profile, and a fixed state string is sent along
        // with the request.
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        api?.sendReq(req)
    }

    fun pay(orderInfo: OrderInfo, payCallback: (resp: BaseResp) -> Unit) {
        WXPayEntryActivity.setCallback(payCallback)
        val request = PayReq()
        request.also {
            it.appId = orderInfo.appId
            it.partnerId = orderInfo.partnerId
            it.prepayId = orderInfo.prepayId
            it.packageValue = orderInfo.packageVal
            it.nonceStr = orderInfo.nonceStr
            it.timeStamp = orderInfo.timestamp
            it.sign = orderInfo.sign
        }
        // Each field is copied unchanged from orderInfo, and nothing is checked or signed locally.
        api?.sendReq(request)
    }
}

package com.minelix.yzm.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat opens this page with the payment result; the result goes to the callback set by
 * WXManager.pay, then the page closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        private var callback: ((BaseResp) -> Unit)? = null

        fun setCallback(cb: (BaseResp) -> Unit) {
            callback = cb
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXManager.currentApi()?.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        callback?.invoke(resp)
    }
}

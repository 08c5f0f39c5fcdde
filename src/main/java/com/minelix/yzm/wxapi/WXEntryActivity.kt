package com.minelix.yzm.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat opens this page with its answer to the login request; the answer goes to the callback
 * set by WXManager.login, then the page closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        private var callback: ((SendAuth.Resp) -> Unit)? = null

        fun setCallback(cb: (SendAuth.Resp) -> Unit) {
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
        if (resp is SendAuth.Resp) {
            callback?.invoke(resp)
        }
    }
}

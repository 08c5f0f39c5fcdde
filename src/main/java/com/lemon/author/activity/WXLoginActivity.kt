/*
 * Runs the WeChat sign-in screen. The login button goes on only when the policy box is selected;
 * otherwise it shows the privacy dialog, and agreeing there selects the box and continues. login
 * asks WXManager for an authorisation and, on ERR_OK, shows the loading dialog and passes the
 * returned code to accountViewModel.wxRegisterLogin. LoginCallback dismisses that dialog when the
 * request finishes, and on success it returns RESULT_OK to the caller and closes.
 */
package com.lemon.author.activity

import android.app.Activity
import android.os.Bundle
import com.lemon.author.databinding.ActivityWxLoginBinding
import com.lemon.author.dialog.ReadPrivacyDialog
import com.lemon.author.vm.BaseViewModel
import com.minelix.yzm.wxapi.WXManager
import com.tencent.mm.opensdk.modelbase.BaseResp

/**
 * 微信登录：同意协议后微信授权，用授权码注册登录，成功后把 RESULT_OK 返回给打开它的页面
 */
class WXLoginActivity : BaseActivity<ActivityWxLoginBinding>() {

    private val readPrivacyDialog by lazy { ReadPrivacyDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            ivClose.setOnClickListener { finish() }
            // The checked state is held only in ivChecked's selected flag, which both the login
            // button and the dialog result read or set.
            layoutPolicy.setOnClickListener { ivChecked.isSelected = !ivChecked.isSelected }
            tvWxLogin.setOnClickListener {
                // The policy must be accepted first; agreeing in the dialog checks it and goes on.
                if (ivChecked.isSelected) {
                    login()
                } else {
                    readPrivacyDialog.show()
                }
            }
        }
        // A refusal leaves the box as it was and starts no login.
        readPrivacyDialog.onResult = { agree ->
            if (agree) {
                binding.ivChecked.isSelected = true
                login()
            }
        }
    }

    private fun login() {
        WXManager.login { resp ->
            // A cancelled or denied authorisation brings no code.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                loadingDialog.show()
                accountViewModel.wxRegisterLogin(resp.code, LoginCallback(this))
            }
        }
    }

    /**
     * Holds the activity so the result callbacks can reach its loading dialog, set its result and
     * finish it.
     */
    class LoginCallback(private val activity: WXLoginActivity) : BaseViewModel.Callback<String> {
        override fun onFinish() {
            activity.loadingDialog.dismiss()
        }

        /**
         * The returned value is not used; the caller learns of success only through RESULT_OK.
         */
        override fun onSuccess(value: String) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        override fun onError(message: String) {
            // the view model has already shown the error
        }
    }
}

/*
 * Builds one screen that shows either a settings section or an account section, chosen by an int
 * extra read once from the launching Intent. The companion's starters are the intended entry
 * points, since each sets that extra before starting the activity. The account-delete path is a
 * two-step chain: the first confirmation dialog opens a second dialog with an input field, and
 * only typing the exact phrase there triggers accountViewModel.revoke. A successful revoke logs
 * the user out and closes the screen, the same ending as the logout menu.
 */
package com.lemon.author.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.lemon.author.R
import com.lemon.author.databinding.ActivityOtherSettingBinding
import com.lemon.author.dialog.AlertWithButtonDialog
import com.lemon.author.ext.appViewModel
import com.lemon.author.ext.highlightText
import com.lemon.author.ext.restoreText
import com.lemon.author.ext.saveText
import com.lemon.author.vm.BaseViewModel
import session.UserSession

class OtherSettingActivity : BaseActivity<ActivityOtherSettingBinding>() {

    /**
     * Both starters write EXTRA_TYPE, and onCreate compares it with TYPE_SETTING and TYPE_ACCOUNT
     * to decide which layout is visible.
     */
    companion object {
        const val EXTRA_TYPE = "KEY_TYPE"
        const val TYPE_SETTING = 1
        const val TYPE_ACCOUNT = 2

        fun startTypeSetting(context: Context) {
            val intent = Intent(context, OtherSettingActivity::class.java)
            intent.putExtra(EXTRA_TYPE, TYPE_SETTING)
            context.startActivity(intent)
        }

        fun startTypeAccount(context: Context) {
            val intent = Intent(context, OtherSettingActivity::class.java)
            intent.putExtra(EXTRA_TYPE, TYPE_ACCOUNT)
            context.startActivity(intent)
        }
    }

    /**
     * A separate lazily built dialog so the input-field setup of the final step does not alter
     * alertWithButtonDialog used for the first confirmation.
     */
    private val alertWithButtonAgainDialog by lazy { AlertWithButtonDialog(this) }
    /**
     * An Intent without the extra falls back to TYPE_SETTING, so the settings section shows.
     */
    private val type by lazy { intent.getIntExtra(EXTRA_TYPE, TYPE_SETTING) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            titleBar.getLeftView().setOnClickListener { finish() }
            // With stored accounts present, only an informational alert is shown and nothing is
            // deleted; otherwise the two-step confirmation chain starts.
            menuDeleteAccount.setOnClickListener {
                // Deleting the user is only allowed once every stored account has been removed
                if (!appViewModel().accountsLiveData.value.isNullOrEmpty()) {
                    alertDialog.title = "永久删除"
                    alertDialog.message = "永久删除前，需要在首页删除所有账号信息，并确各个账号所对应平台已经关闭2FA身份验证，否则您将无法登录对应平台。"
                    alertDialog.confirmText = "我知道了"
                    alertDialog.show()
                } else {
                    alertWithButtonDialog.apply {
                        title = "删除确认"
                        message = "该操作将会永久删除您的账户信息、所有数据和会员权益，确认永久删除吗？"
                        cancelColor = getColor(R.color.textColorMain)
                        confirmText = "确认"
                        confirmColor = getColor(R.color.alarmColor)
                        // Confirming here does not delete anything; it only opens the second,
                        // input-gated dialog.
                        onConfirm = {
                            showDeleteAccountDialogAgain()
                        }
                        show()
                    }
                }
            }

            menuUserAgent.setOnClickListener {
                WebViewActivity.start(this@OtherSettingActivity, "https://docs.example/doc/user-agreement")
            }
            menuPrivacyPolicy.setOnClickListener {
                WebViewActivity.start(this@OtherSettingActivity, "https://docs.example/doc/privacy-policy")
            }
            menuSdkList.setOnClickListener {
                WebViewActivity.start(this@OtherSettingActivity, "https://docs.example/doc/sdk-list")
            }

            menuLogout.setOnClickListener {
                UserSession.logout()
                finish()
            }

            // Exactly one layout is visible for the two known types; any other value hides both.
            layoutSetting.visibility = if (type == TYPE_SETTING) View.VISIBLE else View.GONE
            layoutAccount.visibility = if (type == TYPE_ACCOUNT) View.VISIBLE else View.GONE

            // The app version name fills the placeholder in the about_bottom_desc string resource.
            tvBottom.text = getString(R.string.about_bottom_desc, AppUtils.getAppVersionName())
        }
    }

    private fun showDeleteAccountDialogAgain() {
        alertWithButtonAgainDialog.title = "永久删除"
        alertWithButtonAgainDialog.message = (
            "请输入框输入“我确认永久删除”后，点击永久删除按钮，即可永久删除。"
        )
        // The roles are swapped: the cancel slot is the destructive button in the alarm color, so
        // onCancel, not onConfirm, receives the typed input.
        alertWithButtonAgainDialog.cancelText = "永久删除"
        alertWithButtonAgainDialog.cancelColor = getColor(R.color.alarmColor)
        alertWithButtonAgainDialog.confirmText = "取消"
        alertWithButtonAgainDialog.confirmColor = getColor(R.color.textColorMain)
        alertWithButtonAgainDialog.showInput = true
        alertWithButtonAgainDialog.onCancel = {
            // The user must type the confirmation phrase exactly before the account is deleted
            if (it == "我确认永久删除") {
                alertWithButtonAgainDialog.dismiss()
                // onFinish hides the loading dialog; only onSuccess logs out and closes the
                // screen.
                loadingDialog.show()
                accountViewModel.revoke(object : BaseViewModel.Callback<Boolean> {
                    override fun onFinish() {
                        loadingDialog.dismiss()
                    }

                    override fun onSuccess(result: Boolean) {
                        UserSession.logout()
                        finish()
                    }

                    override fun onError(msg: String) {}
                })
            }
        }
        // Runs on every show, calling saveText, highlightText and restoreText in that order so the
        // required phrase appears in the alarm color within the message.
        alertWithButtonAgainDialog.setOnShowListener {
            alertWithButtonAgainDialog.dialogBinding.tvMsg
                .saveText()
                .highlightText("我确认永久删除", getColor(R.color.alarmColor))
                .restoreText()
        }
        alertWithButtonAgainDialog.show()
    }
}

/*
 * Builds the settings screen by wiring each menu row to UserSession state, dialogs or other
 * activities. onCreate prepares the auto-lock interval selector first and then binds the rows. A
 * userInfo observer re-reads UserSession on every emission to refresh the VIP, login and delete
 * rows. Auto-lock is switched on only after a biometric enrollment check, and the interval picker
 * maps the tapped index to seconds. Deleting the account passes through two dialogs and a typed
 * phrase before accountViewModel.revoke runs, and DeleteAccountCallback closes the loading dialog
 * and logs out.
 */
package com.lemon.author.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.support.SupportActions
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.BarUtils
import com.lemon.author.BiometricHelper
import com.lemon.author.R
import com.lemon.author.databinding.ActivitySettingBinding
import com.lemon.author.dialog.AlertWithButtonDialog
import com.lemon.author.dialog.SelectorDialog
import com.lemon.author.ext.appViewModel
import com.lemon.author.ext.currentTimeMillis
import com.lemon.author.ext.highlightText
import com.lemon.author.ext.restoreText
import com.lemon.author.ext.saveText
import com.lemon.author.vm.BaseViewModel
import navigation.launchActivity
import session.UserSession

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    /**
     * Built lazily on first use, but initAutoLockDialog touches it in onCreate, so it exists from
     * the start.
     */
    private val autoLockIntervalDialog by lazy { SelectorDialog(this) }

    /**
     * This second-stage delete dialog is its own AlertWithButtonDialog, so the input field and
     * swapped buttons set on it leave alertWithButtonDialog as the first step configured it.
     */
    private val alertWithButtonAgainDialog by lazy { AlertWithButtonDialog(this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarLightMode(this, false)
        // Runs before the rows are bound so the item listener is set before the interval row can
        // be tapped.
        initAutoLockDialog()

        binding.apply {
            ivClose.setOnClickListener(::onCloseClick)

            // Both auto-lock rows are hidden when BiometricHelper reports that not all
            // authenticators are allowed, though their listeners are still attached below.
            if (!BiometricHelper.isAllAuthenticatorsAllowed()) {
                menuAutoLock.visibility = View.GONE
                menuAutoLockInterval.visibility = View.GONE
            }

            menuAutoLock.setCheck(UserSession.isAutoLockEnabled())
            menuAutoLock.onCheckListener = { check ->
                if (check) {
                    // When the switch is turned on with no biometrics enrolled, the user is sent
                    // to enrollment and the switch is set back off, so the stored setting stays
                    // false.
                    if (BiometricHelper.hasNoEnrolledBiometrics()) {
                        BiometricHelper.openEnrollSettings(this@SettingActivity)
                        menuAutoLock.setCheck(false)
                    } else {
                        // Enabling stamps the current time as the last active time in UserSession.
                        UserSession.setLastActiveTime(currentTimeMillis())
                    }
                }
                // The switch may have been turned back off above, so its state is stored, not the tap.
                UserSession.setAutoLockEnabled(menuAutoLock.binding.layoutIvCheck.isSelected)
                menuAutoLockInterval.isEnabled = UserSession.isAutoLockEnabled()
            }
            // The interval row is enabled only while auto-lock is on, and the check listener above
            // keeps it in step.
            menuAutoLockInterval.isEnabled = UserSession.isAutoLockEnabled()
            menuAutoLockInterval.setOnClickListener(::onAutoLockIntervalClick)
            menuAutoLockInterval.setDesc(SupportActions.getAutoLockLabel(UserSession.getAutoLockInterval()))

            menuRecentlyDelete.setOnClickListener(::onRecentlyDeleteClick)

            menuWidget.setOnClickListener(::openWidgetSettings)

            menuFaq.setOnClickListener(::openFaq)
            menuFaqGuide.setOnClickListener { openFaqGuide(it) }
            menuContactUs.setOnClickListener(::onContactUsClick)


            menuInvoice.setOnClickListener(::onInvoiceClick)

            menuAboutUs.setOnClickListener(::openAbout)

            ivSubscribe.setOnClickListener(::openSubscribe)

            menuLogin.setOnClickListener(::onLoginClick)

            menuDeleteAccount.binding.layoutTvTitle.apply {
                // Colours the bracketed warning text in the delete row's title with alarmColor.
                saveText().highlightText("（谨慎操作）", getColor(R.color.alarmColor)).restoreText()
            }
            menuDeleteAccount.setOnClickListener(::onDeleteAccountClick)

            // Sets the first visibility before LiveData emits; the observer repeats the same rule
            // on every update.
            menuVip.setVisibility(if (UserSession.isLoggedIn() && UserSession.isVip()) View.VISIBLE else View.GONE)

            // Only the expiry time comes from the emitted value; every other decision reads
            // UserSession again.
            this@SettingActivity.appViewModel().userInfo
                .observe(this@SettingActivity) {
                    ivSubscribe.setVisibility(if (!UserSession.isVip()) View.VISIBLE else View.GONE)
                    menuVip.setVisibility(if (UserSession.isLoggedIn() && UserSession.isVip()) View.VISIBLE else View.GONE)
                    if (UserSession.isLoggedIn() && UserSession.isVip()) {
                        // A lifetime member gets a fixed label; otherwise a null expiry falls back
                        // to 0L before formatting, and the text before the first space is kept.
                        menuVip.setDesc(if (UserSession.isLifetimeVip()) {
                            "永久会员"
                        } else {
                            // only the date part of the expiry time is shown
                            "${
                                TimeUtils.millis2String(
                                    it?.subscribeExpireTime?.toLong() ?: 0L
                                ).split(" ").get(0)
                            } 到期"
                        })
                    }
                    // The delete row and the login or logout title both follow login state on each
                    // emission.
                    menuDeleteAccount.visibility = if (UserSession.isLoggedIn()) View.VISIBLE else View.GONE
                    menuLogin.setTitle(if (UserSession.isLoggedIn()) getString(R.string.logout) else getString(R.string.login))
                }
        }
    }

    private fun openWidgetSettings(view: View) {
        launchActivity(WidgetSettingActivity::class.java)
    }

    /**
     * This show hook colours the required phrase inside the second dialog's message each time that
     * dialog appears.
     */
    private val onConfirmDialogShow: (dialog: DialogInterface) -> Unit = {
        alertWithButtonAgainDialog.dialogBinding.tvMsg.apply {
            saveText().highlightText("我确认永久删除", getColor(R.color.alarmColor)).restoreText()
        }
    }

    private fun onLoginClick(view: View) {
        // A signed-in user is logged out at once with no confirmation; anyone else is sent to
        // WeChat login.
        if (UserSession.isLoggedIn()) UserSession.logout()
        else launchActivity(WXLoginActivity::class.java)
    }

    private fun onInvoiceClick(view: View) {
        SupportActions.sendInvoiceEmail(this)
    }

    private fun onDeleteAccountClick(view: View) {
        // accounts must be removed on the home page before the user account can be deleted
        if (binding.appViewModel().accountsLiveData.value.isNullOrEmpty().not()) {
            // A non-empty account list only shows this notice, so deletion can go on only when the
            // list is null or empty.
            alertDialog.apply {
                title = "永久删除"
                message = "永久删除前，需要在首页删除所有账号信息，并确各个账号所对应平台已经关闭2FA身份验证，否则您将无法登录对应平台。"
                confirmText = "我知道了"
            }.show()
        } else {
            alertWithButtonDialog.apply {
                title = "删除确认"
                message = "该操作将会永久删除您的账户信息、所有数据和会员权益，确认永久删除吗？"
                cancelColor = getColor(R.color.textColorMain)
                confirmText = "确认"
                confirmColor = getColor(R.color.alarmColor)
                // Confirming opens the second stage instead of deleting.
                onConfirm = {
                    showDeleteAccountDialogAgain()
                }
            }.show()
        }
    }

    class DeleteAccountCallback(private val activity: SettingActivity) :
        BaseViewModel.Callback<Boolean> {
        /**
         * Closes the loading dialog that onCancel showed before calling revoke.
         */
        override fun onFinish() {
            activity.loadingDialog.dismiss()
        }

        override fun onSuccess(value: Boolean) {
            // Logs out whatever Boolean is delivered.
            UserSession.logout()
        }

        override fun onError(msg: String) {
            // errors are ignored here
        }
    }

    private fun openAbout(view: View) {
        launchActivity(AboutActivity::class.java)
    }

    private fun openFaqGuide(view: View) {
        launchActivity(FAQGuideActivity::class.java)
    }


    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onContactUsClick(view: View) {
        SupportActions.sendFeedbackEmail(this)
    }

    private fun openSubscribe(view: View) {
        launchActivity(SubscribeWXActivity::class.java) {
            // Tags the subscribe screen with the settings-banner source.
            it.putExtra("KEY_FROM_PAGE_TYPE", "设置页Banner")
        }
    }


    private fun onAutoLockIntervalClick(view: View) {
        // The interval row may still be tapped, so this check stops the picker from opening while
        // auto-lock is off.
        if (UserSession.isAutoLockEnabled()) {
            autoLockIntervalDialog.show()
        }
    }

    private fun openFaq(view: View) {
        launchActivity(FaqActivity::class.java)
    }

    private fun onRecentlyDeleteClick(view: View) {
        // A user who is not logged in is sent to login instead of to the recently deleted list.
        if (UserSession.isLoggedIn()) {
            launchActivity(RecentlyDeleteActivity::class.java)
        } else {
            launchActivity(WXLoginActivity::class.java)
        }
    }


    private fun showDeleteAccountDialogAgain() {
        alertWithButtonAgainDialog.apply {
            title = "永久删除"
            message = "请输入框输入“我确认永久删除”后，点击永久删除按钮，即可永久删除。"
            // The cancel slot carries the delete action and the confirm slot only closes, so the
            // deletion runs from onCancel below.
            cancelText = "永久删除"
            cancelColor = getColor(R.color.alarmColor)
            confirmText = "取消"
            confirmColor = getColor(R.color.textColorMain)
            showInput = true
            onCancel = {
                if (it == ("我确认永久删除")) {
                    // The input dialog is dismissed and the loading dialog shown before revoke;
                    // DeleteAccountCallback.onFinish closes the loading dialog.
                    alertWithButtonAgainDialog.dismiss()
                    loadingDialog.show()
                    accountViewModel.revoke(DeleteAccountCallback(this@SettingActivity))
                }
            }
            // The hook is set again each time this stage is set up, so the highlight is applied on
            // every show.
            setOnShowListener(onConfirmDialogShow)
        }.show()
    }

    private fun initAutoLockDialog() {
        // The order must match the index mapping below: index 4 picks the one-minute entry and
        // stores 60, and index 8 (never) falls to else and stores -1.
        val intervals = arrayListOf(
            getString(R.string.immediately), getString(R.string._5_seconds), getString(R.string._10_seconds),
            getString(R.string._30_seconds), getString(R.string._1_minute), getString(R.string._2_minutes),
            getString(R.string._5_minutes), getString(R.string._10_minutes), getString(R.string.never),
        )
        autoLockIntervalDialog.apply {
            setItems(intervals)
            onItemClickListener = {
                dismiss()
                // interval in seconds, -1 means never
                val value = when (it) {
                    0 -> 0
                    1 -> 5
                    2 -> 10
                    3 -> 30
                    4 -> 60
                    5 -> 2 * 60
                    6 -> 5 * 60
                    7 -> 10 * 60
                    else -> -1
                }
                UserSession.setAutoLockInterval(value)
                this@SettingActivity.binding.menuAutoLockInterval.setDesc(SupportActions.getAutoLockLabel(UserSession.getAutoLockInterval()))
            }
        }
    }
}

/*
 * Turns a camera scan result into saved authenticator accounts from inside a fragment.
 * handlerScanData parses the scan intent and shows a "no QR code" alert when nothing usable is
 * found. Otherwise it sends one account to saveAccount and several to saveAccountBatch, or sends
 * the user towards login when not logged in. Both save functions show the loading dialog and pass
 * a callback to AccountViewModel, whose onFinish dismisses the dialog and reloads all accounts. A
 * further lambda given to the view model dismisses the dialog and opens SubscribeWXActivity. The
 * top-level addType is written by handlerScanData before saving and read in saveAccount's success
 * path for analytics.
 */
package com.lemon.author.ext

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.belrinia.base.fragment.CCBaseFragment
import com.king.camera.scan.CameraScan
import com.lemon.author.EventTracker
import com.lemon.author.R
import com.lemon.author.activity.SubscribeWXActivity
import com.lemon.author.activity.WXLoginActivity
import com.lemon.author.bean.OtpAuth
import com.lemon.author.dialog.AlertDialog
import com.lemon.author.dialog.LoadingDialog
import com.lemon.author.dialog.SuccessDialog
import com.lemon.author.http.response.Account
import com.lemon.author.vm.AccountViewModel
import com.lemon.author.vm.BaseViewModel
import navigation.launchActivity
import session.UserSession

// How the scanned account was added, reported as the analytics "style"
var addType = ""

fun CCBaseFragment<*>.saveAccount(
    account: Account?,
    loadingDialog: LoadingDialog,
    accountViewModel: AccountViewModel,
    successCallback: ()->Unit,
    errorCallback: ()->Unit
) {
    // A null account returns before the loading dialog is shown, so no dialog is left open.
    if (account == null) {
        return
    }

    loadingDialog.show()

    accountViewModel.saveAccount(account, object :
        BaseViewModel.Callback<Account> {
        override fun onSuccess(data: Account) {
            // Analytics fire only when the scan intent carried KEY_ADD_TYPE; for example, addType
            // "A" with a blank service logs service "[unknown]" and style_service "A[unknown]".
            if(addType.isNotEmpty()) {
                val service = account.service.ifBlank { "[unknown]" }
                EventTracker.logEventWithMap("Add_Account_Name", mutableMapOf("service" to service))
                EventTracker.logEventWithMap("Add_Account_AddStyle", mutableMapOf("style" to addType))
                EventTracker.logEventWithMap("Add_Account_AddStyle_Name", mutableMapOf("style_service" to (addType + service)))
            }
            // 同手动添加：按“自动添加到小组件”放进列表和小组件
            data.widgetEnable = UserSession.isAutoWidgetEnabled()
            // The list receives the data returned by the view model, with widgetEnable already
            // set, rather than the scanned account object.
            appViewModel().addAccount(data)
            successCallback.invoke()
        }

        override fun onFinish() {
            loadingDialog.dismiss()
            // onFinish runs the dismiss and the reload of all accounts on both the success and the
            // error path.
            accountViewModel.queryAllAccount()
        }

        override fun onError(msg: String) {
            errorCallback.invoke()
        }
    }, {
        loadingDialog.dismiss()
        launchActivity(SubscribeWXActivity::class.java) {
            it.putExtra("KEY_FROM_PAGE_TYPE", "扫描")
        }
    })
}

fun CCBaseFragment<*>.saveAccountBatch(
    list: List<Account>,
    loadingDialog: LoadingDialog,
    accountViewModel: AccountViewModel,
    successCallback: ()->Unit,
    errorCallback: ()->Unit
) {
    if (list.isEmpty()) {
        return
    }

    loadingDialog.show()

    accountViewModel.saveAccountBatch(list, object : BaseViewModel.Callback<Unit> {
        override fun onSuccess(data: Unit) {
            // The batch path marks widgets by adding each account's secretKey to autoWidgetKeys
            // instead of setting widgetEnable, and it logs no analytics.
            if (UserSession.isAutoWidgetEnabled()) {
                appViewModel().autoWidgetKeys.addAll(list.map { it.secretKey })
            }
            successCallback.invoke()
        }

        override fun onFinish() {
            loadingDialog.dismiss()
            accountViewModel.queryAllAccount()
        }

        override fun onError(msg: String) {
            errorCallback.invoke()
        }
    }, {
        loadingDialog.dismiss()
        launchActivity(SubscribeWXActivity::class.java) {
            it.putExtra("KEY_FROM_PAGE_TYPE", "扫描")
        }
    })
}

fun CCBaseFragment<*>.handlerScanData(
    intent: Intent,
    alertDialog: AlertDialog,
    successDialog: SuccessDialog,
    loadingDialog: LoadingDialog,
    accountViewModel: AccountViewModel,
    loginLauncher: ActivityResultLauncher<Intent>
) {

    // The value is reset on every scan, so a missing extra clears the previous type instead of
    // reusing it.
    addType = intent.getStringExtra("KEY_ADD_TYPE") ?: ""

    val result = CameraScan.parseScanResult(intent)

    fun showNoQrAction() {
        alertDialog.title = getString(R.string.tips)
        alertDialog.message = getString(R.string.no_qr_code_found)
        alertDialog.confirmText = getString(R.string.ok)
        alertDialog.show()
    }
    if (result == null) {
        showNoQrAction()
        return
    }

    val list = OtpAuth.parse(result)
    if (list.isEmpty()) {
        showNoQrAction()
        return
    }

    // Each parsed entry is built once here, but the single-account branch calls buildAccount on
    // list.first() again for the dialog and the save.
    val accountList = list.map { it.buildAccount() }
    if (accountList.size == 1) {
        val account = list.first().buildAccount()
        successDialog.updateAccount(account)
        // When the user is logged out nothing is saved here; pressing done opens login through
        // loginLauncher, so its result returns to this fragment.
        if (UserSession.isLoggedIn()) {
            successDialog.onDone = {
                successDialog.dismiss()
            }
            saveAccount(
                account,
                loadingDialog,
                accountViewModel,
                { successDialog.show() },
                {}
            )
        } else {
            successDialog.onDone = {
                launchActivity(WXLoginActivity::class.java, loginLauncher)
            }
            successDialog.show()
        }
    } else {
        if (UserSession.isLoggedIn()) {
            saveAccountBatch(accountList, loadingDialog, accountViewModel, {
                alertDialog.title = "已导入${accountList.size}个账号"
                alertDialog.message = "查看已导入的账号，若未发现任何问题，安全起见，建议将这些账号从您的原设备上删除。"
                alertDialog.show()
            }, {})
        } else {
            // With several accounts and no login, the login screen opens without the launcher, and
            // the scanned accounts are not saved by this call.
            launchActivity(WXLoginActivity::class.java)
        }
    }
}

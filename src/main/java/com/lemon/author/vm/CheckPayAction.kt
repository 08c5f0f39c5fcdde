/*
 * Waits for an order to be paid, then refreshes the user. It repeatedly queries the server for the
 * order's status until it reads SUCCESS. It then fetches the user info and saves it to
 * UserSession. It also posts the user info to the app-wide userInfo and then calls onSuccess with
 * true.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.ext.appViewModel
import session.UserSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CheckPayAction(
    private val dataCallback: BaseViewModel.Callback<Boolean>,
    private val model: AccountViewModel,
    private val orderNo: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            var status = model.server.queryPayStatus(orderNo).data
            // Poll every 500 ms until the order is reported as paid
            while (status.orderStatus != "SUCCESS") {
                delay(500)
                status = model.server.queryPayStatus(orderNo).data
            }
            val userResp = model.server.fetchUserInfo()
            val userInfo = userResp.data
            UserSession.saveUserInfo(userInfo)
            appViewModel().userInfo.postValue(userInfo)
            dataCallback.onSuccess(true)
        } catch (e: CancellationException) {
            // The screen has closed: the poll ends with no callback and no toast.
            throw e
        } catch (e: Throwable) {
            // Any other failure goes to onError and a toast, with an empty string when the message
            // is null.
            dataCallback.onError(e.message ?: "")
            ToastUtils.showShort(e.message ?: "")
        }
        // This runs after success or a caught error, but a rethrown cancellation skips it.
        dataCallback.onFinish()
    }
}

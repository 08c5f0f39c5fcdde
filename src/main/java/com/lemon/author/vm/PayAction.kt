/*
 * Creates an order for a product with the chosen trade method and refreshes the user info. It then
 * gives the new order to onSuccess.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.ext.appViewModel
import com.lemon.author.http.response.OrderInfo
import session.UserSession
import kotlinx.coroutines.CoroutineScope

class PayAction(
    private val dataCallback: BaseViewModel.Callback<OrderInfo>,
    private val model: AccountViewModel,
    private val productId: String,
    private val tradeMethod: String
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val order = model.server.createOrder(productId, tradeMethod).data
            val userResp = model.server.fetchUserInfo()
            val userInfo = userResp.data
            // The user is saved to UserSession and posted to the app-wide userInfo before
            // onSuccess is called.
            UserSession.saveUserInfo(userInfo)
            appViewModel().userInfo.postValue(userInfo)
            dataCallback.onSuccess(order)
        } catch (e: Throwable) {
            // A failure in either request skips onSuccess. The message, or an empty string when it
            // is null, goes to onError and a toast, and onFinish still follows.
            dataCallback.onError(e.message ?: "")
            ToastUtils.showShort(e.message ?: "")
        }
        dataCallback.onFinish()
    }
}

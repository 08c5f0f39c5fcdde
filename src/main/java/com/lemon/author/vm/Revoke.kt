/*
 * Revokes the login on the server and reports the outcome, toasting, reporting and printing any
 * failure.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils
import session.UserSession
import kotlinx.coroutines.CoroutineScope

suspend fun revoke(
    model: AccountViewModel,
    dataCallback: BaseViewModel.Callback<Boolean>,
    scope: CoroutineScope
) {
    try {
        model.server.revokeLogin()
        dataCallback.onSuccess(true)
        // The local session is logged out only if revokeLogin did not throw, and only after
        // onSuccess.
        UserSession.logout()
    } catch (e: Throwable) {
        ToastUtils.showShort(e.message.orEmpty())
        dataCallback.onError(e.message.orEmpty())
        e.printStackTrace()
    }
    dataCallback.onFinish()
}

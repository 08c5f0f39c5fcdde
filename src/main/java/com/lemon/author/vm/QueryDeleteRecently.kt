/*
 * Fetches recently deleted accounts from the server, passing the list or the error message (also
 * shown as a toast) to the callback.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.http.response.Account

suspend fun queryDeleteRecently(model: AccountViewModel, dataCallback: BaseViewModel.Callback<List<Account>>) {
    try {
        val res = model.server.listRecentlyDeleted()
        dataCallback.onSuccess(res.data)
    } catch (e: Throwable) {
        dataCallback.onError(e.message.orEmpty())
        ToastUtils.showShort(e.message.orEmpty())
    }
    // Runs after both the success and the failure path.
    dataCallback.onFinish()
}

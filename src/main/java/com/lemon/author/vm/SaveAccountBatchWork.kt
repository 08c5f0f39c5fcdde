/*
 * Sends a batch of accounts to the server in one call, after giving every account the default
 * icon, and reports the result through the callback. On failure, onError runs first. A
 * subscription-required code then calls needSubscribeCallback; any other error shows a toast.
 * onFinish runs after both success and failure.
 */
package com.lemon.author.vm

import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.http.exception.ApiException
import com.lemon.author.http.response.Account

suspend fun AccountViewModel.saveAccountBatchWork(dataCallback: BaseViewModel.Callback<Unit>, accounts: List<Account>, needSubscribeCallback: (() -> Unit)?) {
    try {
        accounts.forEach {
            // Any icon the account already had is overwritten, so no local image is uploaded in
            // the batch path.
            it.iconUri = Uri.parse(defaultIconUrl)
        }
        server.uploadAccounts(accounts)
        dataCallback.onSuccess(Unit)
    } catch (e: Throwable) {
        dataCallback.onError(e.message.orEmpty())
        if (e is ApiException) {
            if (e.code == "SUBSCRIBE_COMPLETE_PLEASE") {
                needSubscribeCallback?.invoke()
            } else {
                ToastUtils.showShort(e.message.orEmpty())
            }
        } else {
            ToastUtils.showShort(e.message.orEmpty())
        }
    }
    dataCallback.onFinish()
}

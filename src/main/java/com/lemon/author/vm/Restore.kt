/*
 * Asks the server to restore the secret with the given id, reporting true on success or the error
 * message otherwise.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils

suspend fun restore(
    model: AccountViewModel,
    dataCallback: BaseViewModel.Callback<Boolean>,
    secretId: String
) {
    try {
        model.server.restoreSecret(secretId)
        dataCallback.onSuccess(true)
    } catch (e: Throwable) {
        dataCallback.onError(e.message.orEmpty())
        ToastUtils.showShort(e.message.orEmpty())
    }
    dataCallback.onFinish()
}

package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.ext.ownerOf
import kotlinx.coroutines.CoroutineScope

suspend fun revoke(
    model: AccountViewModel,
    dataCallback: BaseViewModel.Callback<Boolean>,
    scope: CoroutineScope
) {
    try {
        model.getStatus().fetchVersion()
        dataCallback.onSuccess(true)
        // Clearing happens only after onSuccess; any earlier throw skips it and reaches onError.
        scope.ownerOf().getStore().clear(null)
    } catch (e: Throwable) {
        // The toast is shown before onError here.
        ToastUtils.vel(e.message.orEmpty())
        dataCallback.onError(e.message.orEmpty())
        e.printStackTrace()
    }
    dataCallback.onStart()
}

/*
 * Loads product info from the server and hands its data to the callback, or reports the failure
 * message.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.http.response.ProductResp

suspend fun queryProductList(model: AccountViewModel, dataCallback: BaseViewModel.Callback<ProductResp>) {
    try {
        val res = model.server.fetchProductInfo()
        dataCallback.onSuccess(res.data)
    } catch (e: Throwable) {
        // A null exception message is passed as an empty string.
        dataCallback.onError(e.message.orEmpty())
        ToastUtils.showShort(e.message.orEmpty())
    }
    dataCallback.onFinish()
}

/*
 * Logs in with an identity token and stores the returned authorization token in UserSession. It
 * then fetches the user profile, stores it and publishes it to the app-wide view model. The token
 * reaches onSuccess only after all steps pass, and any failure gives onError plus a toast.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.ext.appViewModel
import kotlinx.coroutines.CoroutineScope
import session.UserSession

suspend fun AccountViewModel.wxRegisterLoginWork(scope: CoroutineScope, dataCallback: BaseViewModel.Callback<String>, identityToken: String) {
    try {
        val loginResult = server.loginWithIdentityToken(identityToken)
        val authorization = loginResult.data
        UserSession.saveToken(authorization)
        val userInfoResult = server.fetchUserInfo()
        val userInfo = userInfoResult.data
        UserSession.saveUserInfo(userInfo)
        // postValue lets this coroutine update the LiveData from a non-main thread.
        appViewModel().userInfo.postValue(userInfo)
        dataCallback.onSuccess(authorization)
    } catch (e: Throwable) {
        dataCallback.onError(e.message.orEmpty())
        ToastUtils.showShort(e.message.orEmpty())
    }
    dataCallback.onFinish()
}

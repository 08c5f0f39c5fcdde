/*
 * Deletes one account's secret on the server, permanently or not as the flag says. It then reloads
 * the account list through the view model and hands the same account to onSuccess.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.http.response.Account
import kotlinx.coroutines.CoroutineScope

class DeleteAccountAction(
    private val dataCallback: BaseViewModel.Callback<Account>,
    private val model: AccountViewModel,
    private val account: Account,
    private val permanentlyDelete: Boolean
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            model.server.deleteSecret(account.secretId, permanentlyDelete)
            // The reload comes before onSuccess, so a throw here is reported as an error even
            // after the delete succeeded.
            model.queryAllAccount()
            dataCallback.onSuccess(account)
        } catch (e: Throwable) {
            dataCallback.onError(e.message ?: "")
            ToastUtils.showShort(e.message ?: "")
        }
        dataCallback.onFinish()
    }
}

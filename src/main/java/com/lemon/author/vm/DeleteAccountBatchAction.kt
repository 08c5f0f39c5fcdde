/*
 * Deletes the secrets of several accounts in a single server call, then reloads the account list
 * and returns the given list to onSuccess.
 */
package com.lemon.author.vm

import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.http.response.Account
import kotlinx.coroutines.CoroutineScope

class DeleteAccountBatchAction(
    private val dataCallback: BaseViewModel.Callback<List<Account>>,
    private val model: AccountViewModel,
    private val accounts: List<Account>,
    private val permanentlyDelete: Boolean
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The ids keep the list's order, and an empty list still sends the request with no
            // ids.
            val ids = accounts.map { it.secretId }
            model.server.deleteSecrets(ids, permanentlyDelete)
            model.queryAllAccount()
            dataCallback.onSuccess(accounts)
        } catch (e: Throwable) {
            dataCallback.onError(e.message ?: "")
            ToastUtils.showShort(e.message ?: "")
        }
        // This runs after success or a caught error alike.
        dataCallback.onFinish()
    }
}

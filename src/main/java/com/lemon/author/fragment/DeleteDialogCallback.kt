/*
 * Handles the result of an account deletion request. When the request ends it closes the loading
 * dialog, and on success it removes the account from the app state and from the shown list.
 */
package com.lemon.author.fragment

import com.lemon.author.ext.appViewModel
import com.lemon.author.http.response.Account
import com.lemon.author.vm.BaseViewModel

class DeleteDialogCallback(val fragment: MainFragment) : BaseViewModel.Callback<Account> {
    override fun onFinish() {
        // Called once the request has ended, after onSuccess or onError.
        fragment.loadingDialog.dismiss()
    }

    override fun onSuccess(account: Account) {
        appViewModel().deleteAccount(account)
        fragment.accounts.remove(account)
        // 最后一项删除后换成空列表的 adapter
        if (fragment.accounts.isEmpty()) {
            fragment.binding.rv.adapter = fragment.emptyAdapter
        }
        // This runs after any adapter swap, so it refreshes whichever adapter is current and
        // redraws every row after the removal.
        fragment.binding.rv.adapter?.notifyDataSetChanged()
    }

    override fun onError(msg: String) {
    }
}

/*
 * Lists accounts from the recycle bin and offers restore or permanent delete for the tapped one.
 * load asks the view model for the deleted accounts, and ListCallback refills the shared list. A
 * tap stores the account in selected and opens the action dialog. Either action reports through
 * ReloadCallback, which loads the list again when the call finishes, so the view shows the bin as
 * it stands after the action.
 */
package com.lemon.author.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.RecentlyDeletedAdapter
import com.lemon.author.R
import com.lemon.author.databinding.ActivityRecentlyDeleteBinding
import com.lemon.author.databinding.EmptyRecentlyDeleteBinding
import com.lemon.author.dialog.SelectorDialog
import com.lemon.author.http.response.Account
import com.lemon.author.vm.BaseViewModel

/**
 * 最近删除：列出回收站里的账号，可恢复或永久删除
 */
class RecentlyDeleteActivity : BaseActivity<ActivityRecentlyDeleteBinding>() {

    /**
     * The adapter is built over this list, so a reload refills it in place.
     */
    private val accounts = mutableListOf<Account>()
    private val adapter by lazy { RecentlyDeletedAdapter(accounts) }

    private val actionDialog by lazy { SelectorDialog(this) }

    // The account whose row was tapped last.
    private var selected: Account? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With an empty list the adapter shows the inflated empty layout instead of rows.
        adapter.isEmptyViewEnable = true
        adapter.emptyView = EmptyRecentlyDeleteBinding.inflate(layoutInflater).root
        adapter.setOnItemClickListener { _, _, position ->
            selected = accounts[position]
            actionDialog.show()
        }
        actionDialog.apply {
            setItems(listOf(getString(R.string.restore), getString(R.string.permanently_delete)))
            onItemClickListener = {
                dismiss()
                selected?.let { account ->
                    loadingDialog.show()
                    // Item 0 restores by secretId; the other item, labelled permanently delete,
                    // calls deleteAccount with true.
                    if (it == 0) {
                        accountViewModel.restore(account.secretId, ReloadCallback(this@RecentlyDeleteActivity))
                    } else {
                        accountViewModel.deleteAccount(account, true, ReloadCallback(this@RecentlyDeleteActivity))
                    }
                }
            }
        }
        binding.apply {
            titleBar.getLeftView().setOnClickListener { finish() }
            rv.layoutManager = LinearLayoutManager(this@RecentlyDeleteActivity)
            rv.adapter = adapter
        }
        load()
    }

    private fun load() {
        loadingDialog.show()
        accountViewModel.queryDeleteRecently(ListCallback(this))
    }

    private fun showAccounts(list: List<Account>) {
        // Cleared before adding, so a reload replaces the rows instead of appending to them.
        accounts.clear()
        accounts.addAll(list)
        adapter.notifyDataSetChanged()
    }

    class ListCallback(private val activity: RecentlyDeleteActivity) :
        BaseViewModel.Callback<List<Account>> {
        override fun onFinish() {
            activity.loadingDialog.dismiss()
        }

        override fun onSuccess(value: List<Account>) {
            activity.showAccounts(value)
        }

        override fun onError(message: String) {
            // the view model has already shown the error
        }
    }

    /**
     * After a restore or a permanent delete, the list is loaded again.
     */
    class ReloadCallback<T>(private val activity: RecentlyDeleteActivity) : BaseViewModel.Callback<T> {
        /**
         * Reloads in onFinish rather than in onSuccess; load shows the loading dialog again right
         * after this dismissal.
         */
        override fun onFinish() {
            activity.loadingDialog.dismiss()
            activity.load()
        }

        override fun onSuccess(value: T) {
        }

        override fun onError(message: String) {
            // the view model has already shown the error
        }
    }
}

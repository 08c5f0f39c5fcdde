/*
 * Runs the account, user, payment and certificate operations as coroutines launched on scope(),
 * reporting results through Callback objects or the app-wide view model's LiveData.
 * queryAllAccount merges server accounts with the order and widget fields kept in the local
 * repository, applies masking by VIP status and publishes the list. queryUserInfo applies the same
 * masking again after refreshing the user. Most other methods just launch a helper function or
 * action object with this view model and the coroutine scope. A companion flag shared by all
 * instances limits the activation event to one successful send unless a query forces it.
 */
package com.lemon.author.vm

import android.content.Context
import app.http.interceptor.CommonHeaderInterceptor.Companion.OAID_PREFS_KEY
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.lemon.author.R
import com.lemon.author.ext.accountRepository
import com.lemon.author.ext.appViewModel
import com.lemon.author.ext.secretPattern
import com.blankj.utilcode.util.StringUtils.getString
import com.lemon.author.http.response.Account
import com.lemon.author.http.response.OrderInfo
import com.lemon.author.http.response.ProductResp
import kotlinx.coroutines.launch
import oaid.OaidHelper
import session.UserSession

class AccountViewModel : BaseViewModel() {

    val defaultIconUrl =
        "http://files.example/authenticator/image/b81fc0d3d8970d7339f83eb618dfc93a.png"

    /**
     * 查询所有账号
     */
    fun queryAllAccount() {
        // One call can run this twice: first with cached accounts when nothing is published yet,
        // then with server or cached data. Example: local sortValue B=0, A=1 and server list [A,
        // B, C] with C not stored locally sorts to [B, A, C] and renumbers them 0, 1, 2.
        val handleData: (data: MutableList<Account>) -> Unit = { data ->
            // 拖动排出的顺序和所在小组件只在本地库里：本地有的账号取回这些字段，按 sortValue 排，
            // 本地没有的排在后面，再依次编号，登录时整个列表存回本地库
            val local = accountRepository.queryAll().associateBy { it.secretId }
            data.forEach { item ->
                local[item.secretId]?.let {
                    item.widgetId = it.widgetId
                    item.widgetEnable = it.widgetEnable
                }
            }
            data.sortBy { local[it.secretId]?.sortValue ?: Int.MAX_VALUE }
            data.forEachIndexed { index, item -> item.sortValue = index }
            if (UserSession.isLoggedIn()) accountRepository.update(*data.toTypedArray())
            if (!UserSession.isVip()) {
                // Without VIP, only the first account is shown unmasked, and none are if
                // shouldMaskAll is true. Three accounts give needMask false, true, true.
                data.forEachIndexed { index, item ->
                    item.needMask = index > 0 || UserSession.shouldMaskAll()
                }
            } else {
                data.forEach {
                    it.needMask = false
                }
            }
            appViewModel().accountsLiveData.setValue(data)
            // 批量导入的新账号（本地库没有，按密钥认出）按“自动添加到小组件”放进有空位的小组件
            data.filter { local[it.secretId] == null && appViewModel().autoWidgetKeys.remove(it.secretKey) }.forEach { account ->
                appViewModel().findEmptyWidgetId().takeIf { it != 0 }?.let { appViewModel().addWidget(null, it, arrayOf(account)) }
            }
        }
        // Cached accounts are published at once only when the list is empty or null, so a later
        // call keeps the current list until the fetch settles.
        if (appViewModel().accountsLiveData.value.isNullOrEmpty()) {
            handleData(UserSession.cachedAccounts().toMutableList())
        }
        scope().launch {
            try {
                // The fresh list is saved to the session cache before handling, so a later failure
                // can fall back to it.
                val data = server.fetchAccounts().data.toMutableList()
                UserSession.saveAccounts(data)
                handleData(data)
            } catch (e: Throwable) {
                e.printStackTrace()
                handleData(UserSession.cachedAccounts().toMutableList())
            }
        }
    }

    fun queryUserInfo() {
        scope().launch {
            try {
                val resp = server.fetchUserInfo()
                // Saved first: the observers read the login and VIP flags from the saved user info.
                UserSession.saveUserInfo(resp.data)
                // receiver here is the coroutine scope
                appViewModel().userInfo.setValue(resp.data)
                // Uses the same masking rule as queryAllAccount. The items are changed in place
                // without setValue, so observers see it when they next read the list.
                if (!UserSession.isVip()) {
                    appViewModel().accountsLiveData.value?.forEachIndexed { index, item ->
                        item.needMask = index > 0 || UserSession.shouldMaskAll()
                    }
                } else {
                    appViewModel().accountsLiveData.value?.forEach {
                        it.needMask = false
                    }
                }
            } catch (e: Throwable) {
                // failures are ignored
            }
        }
    }

    /**
     * 保存账号
     */
    fun saveAccount(account: Account, dataCallback: Callback<Account>, needSubscribeCallback: (() -> Unit)? = null) {
        // An invalid secret key shows a toast and calls onFinish, with no request made. Neither
        // onSuccess nor onError is called.
        if (!account.secretKey.matches(secretPattern)) {
            ToastUtils.showShort(getString(R.string.wrong_secrect_key))
            dataCallback.onFinish()
            return
        }
        // Runs only after the key has matched secretPattern.
        scope().launch {
            saveAccountWithUpload(this, dataCallback, account, needSubscribeCallback)
        }
    }

    fun restore(secretId: String, dataCallback: Callback<Boolean>) {
        scope().launch {
            restore(this@AccountViewModel, dataCallback, secretId)
        }
    }

    /**
     * 批量保存数据
     */
    fun saveAccountBatch(
        accounts: List<Account>,
        dataCallback: Callback<Unit>,
        needSubscribeCallback: (() -> Unit)? = null
    ) {
        scope().launch {
            // The batch is passed on unchecked, because only saveAccount tests secretPattern here.
            saveAccountBatchWork(dataCallback, accounts, needSubscribeCallback)
        }
    }

    /**
     * 查询证书
     */
    fun queryCertPem(context: Context, callback: (() -> Unit)? = null) {
        // A stored OAID skips the network and invokes the callback at once, on the calling thread.
        if(SPUtils.getInstance().getString(OAID_PREFS_KEY)!!.isNotEmpty()){
            callback?.invoke()
            return
        }
        scope().launch {
            try {
                val resp = server.fetchOaidCertPem()
                // Each branch ends in runOnMain with QueryCertPemCallback, so the callback runs on
                // success, on empty data and on failure. On success it waits until OaidHelper
                // calls its listener.
                if (resp.data.isNotEmpty()) {
                    // The certificate PEM is stored under KEY_CERT_PEM. The callback
                    // then waits for OaidHelper to finish fetching ids.
                    SPUtils.getInstance().put("KEY_CERT_PEM", resp.data)
                    OaidHelper({
                        runOnMain(QueryCertPemCallback(callback))
                    }).apply {
                        // The application context is used so the helper does not hold on to the
                        // caller's context.
                        fetchIds(context.applicationContext, true, false, false)
                    }
                } else {
                    runOnMain(QueryCertPemCallback(callback))
                }
            } catch (e: Throwable) {
                runOnMain(QueryCertPemCallback(callback))
            }
        }
    }

    /**
     * 查询最近删除的账号
     */
    fun queryDeleteRecently(dataCallback: Callback<List<Account>>) {
        scope().launch {
            queryDeleteRecently(this@AccountViewModel, dataCallback)
        }
    }

    fun revoke(dataCallback: Callback<Boolean>) {
        scope().launch {
            // Unlike the other helpers, revoke receives both the view model and the coroutine
            // scope.
            revoke(this@AccountViewModel, dataCallback, this)
        }
    }

    fun deleteAccount(account: Account, isDestroy: Boolean = false, dataCallback: Callback<Account>) {
        scope().launch {
            // The action object is built first and then invoked with the coroutine scope as its
            // argument.
            DeleteAccountAction(dataCallback, this@AccountViewModel, account, isDestroy)(this)
        }
    }

    fun deleteAccountBatch(
        accounts: List<Account>,
        isDestroy: Boolean = false,
        dataCallback: Callback<List<Account>>
    ) {
        scope().launch {
            DeleteAccountBatchAction(dataCallback, this@AccountViewModel, accounts, isDestroy)(this)
        }
    }

    fun queryProductList(dataCallback: Callback<ProductResp>) {
        scope().launch {
            queryProductList(this@AccountViewModel, dataCallback)
        }
    }

    fun pay(
        productId: String, tradeMethod: String, dataCallback: Callback<OrderInfo>
    ) {
        scope().launch {
            PayAction(dataCallback, this@AccountViewModel, productId, tradeMethod)(this)
        }
    }

    fun checkPay(orderNo: String, dataCallback: Callback<Boolean>) {
        scope().launch {
            CheckPayAction(dataCallback, this@AccountViewModel, orderNo)(this)
        }
    }

    fun wxRegisterLogin(identityToken: String, dataCallback: Callback<String>) {
        scope().launch {
            wxRegisterLoginWork(this, dataCallback, identityToken)
        }
    }

    companion object {
        /**
         * Shared by every instance. It starts true and is cleared only after an event request
         * completes without throwing.
         */
        var isActive = true
    }

    /**
     * Nothing is sent while no OAID is stored. With isQuery true the event is sent whatever
     * isActive says; with false it is sent only while isActive is still true.
     */
    fun onActiveEvent(isQuery: Boolean = false) {
        val oaidMissing = SPUtils.getInstance().getString(OAID_PREFS_KEY).isNullOrEmpty()
        if (oaidMissing) {
            return
        }
        if (isQuery) {
            scope().launch{
                try {
                    server.trackEvent("10001")
                    // Reached only when trackEvent returns normally, so a failed send leaves the
                    // flag set and a later call tries again.
                    AccountViewModel.isActive = false
                }catch (e:Throwable){

                }
            }
        } else if (isActive) {
            scope().launch {
                try {
                    // This is the same request as the isQuery branch, but it is only reached while
                    // isActive is true.
                    server.trackEvent("10001")
                    AccountViewModel.isActive = false
                } catch (e: Throwable) {
                }
            }
        }
    }
}

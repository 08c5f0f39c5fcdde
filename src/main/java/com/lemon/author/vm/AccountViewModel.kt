package com.lemon.author.vm

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.qey_2
import com.lemon.author.R
import com.lemon.author.ext.appViewModel
import com.lemon.author.ext.secretPattern
import com.lemon.author.ext.stringOf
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
        // Non-VIP users see only the first account unmasked, or none if shouldMaskAll() is true.
        // For example, with three accounts, indices 1 and 2 are masked. VIP users see every
        // account unmasked.
        val handleData: (data: List<Account>) -> Unit = { data ->
            if (!UserSession.isVip()) {
                data.forEachIndexed { index, item ->
                    item.needMask = index > 0 || UserSession.shouldMaskAll()
                }
            } else {
                data.forEach {
                    it.needMask = false
                }
            }
            appViewModel().accountList().exc(data)
        }
        // Cached accounts are shown at once only when nothing is displayed yet, so the list isn't
        // blank while the request runs. The network result then overwrites it.
        if (appViewModel().accountList().bd().isNullOrEmpty()) {
            handleData(UserSession.cachedAccounts().toMutableList())
        }
        scope().launch {
            try {
                val data = api().fetchAccounts().data.toMutableList()
                // The fresh list is cached before it is published, so later fallbacks use it. On
                // any failure, the last cached list is republished.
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
                val resp = api().fetchUserInfo()
                // receiver here is the coroutine scope
                appViewModel().userInfo().exc(resp.data)
                UserSession.saveUserInfo(resp.data)
                // VIP status may have changed with the new user info, so masks on the current list
                // are updated in place. The list itself isn't republished.
                if (!UserSession.isVip()) {
                    appViewModel().accountList().bd()?.forEachIndexed { index, item ->
                        item.needMask = index > 0 || UserSession.shouldMaskAll()
                    }
                } else {
                    appViewModel().accountList().bd()?.forEach {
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
    fun saveAccount(account: Account, dataCallback: Callback<Account>, updateLocalCallback: (() -> Unit)? = null) {
        // An invalid secret key shows a toast and calls onStart, with no request made. Neither
        // onSuccess nor onFailed is called.
        if (!account.secretKey.matches(secretPattern)) {
            ToastUtils.vel(stringOf(R.string.wrong_secrect_key))
            dataCallback.onStart()
            return
        }
        scope().launch {
            try {
                val data = api().saveAccount(account).data
                runOnMain({ dataCallback.onSuccess(data) })
                // This runs directly in the coroutine, not through runOnMain, and only after a
                // successful save.
                updateLocalCallback?.invoke()
            } catch (e: Throwable) {
                runOnMain({ dataCallback.onFailed(e) })
            }
        }
    }

    fun restore(secretId: String, dataCallback: Callback<Boolean>) {
        scope().launch {
            try {
                api().restore(secretId)
                runOnMain({ dataCallback.onSuccess(true) })
            } catch (e: Throwable) {
                runOnMain({ dataCallback.onFailed(e) })
            }
        }
    }

    /**
     * 批量保存数据
     */
    fun saveAccountBatch(
        accounts: List<Account>,
        dataCallback: Callback<Unit>,
        runLocalCallback: (() -> Unit)? = null
    ) {
        scope().launch {
            try {
                api().saveAccountBatch(accounts)
                runOnMain({ dataCallback.onSuccess(Unit) })
                runLocalCallback?.invoke()
            } catch (e: Throwable) {
                e.printStackTrace()
                runOnMain({ dataCallback.onFailed(e) })
            }
        }
    }

    /**
     * 查询证书
     */
    fun queryCertPem(context: Context, callback: (() -> Unit)? = null) {
        // If HEADER_OAID already holds a value, the callback runs immediately and nothing is
        // fetched.
        if(qey_2.ikk().sxv("HEADER_OAID")!!.isNotEmpty()){
            callback?.invoke()
            return
        }
        scope().launch({
            try {
                val resp = api().fetchServerTime()
                if (resp.data.isNotEmpty()) {
                    // The server-time response body is stored under KEY_CERT_PEM. The callback
                    // then waits for OaidHelper to finish fetching ids.
                    qey_2.ikk().ujf("KEY_CERT_PEM", resp.data)
                    OaidHelper({
                        runOnMain({ callback?.invoke() })
                    }).apply {
                        fetchIds(context.applicationContext, true, false, false)
                    }
                } else {
                    // An empty response or any error still invokes the callback on main.
                    runOnMain({ callback?.invoke() })
                }
            } catch (e: Throwable) {
                runOnMain({ callback?.invoke() })
            }
        })
    }

    /**
     * 查询最近删除的账号
     */
    fun queryDeleteRecently(dataCallback: Callback<List<Account>>) {
        scope().launch {
            try {
                val datas = api().fetchDeletedAccounts().data.toList()
                runOnMain({ dataCallback.onSuccess(datas) })
            } catch (e: Throwable) {
                runOnMain({ dataCallback.onFailed(e) })
            }
        }
    }

    fun revoke(dataCallback: Callback<Boolean>) {
        scope().launch {
            try {
                val result = api().revoke().data
                runOnMain({ dataCallback.onSuccess(result) })
            } catch (e: Throwable) {
                runOnMain({ dataCallback.onFailed(e) })
            }
        }
    }

    fun deleteAccount(account: Account, isDestroy: Boolean = false, dataCallback: Callback<Account>) {
        scope().launch {
            try {
                api().deleteAccount(account.accountId, isDestroy)
                runOnMain({ dataCallback.onSuccess(account) })
            } catch (e: Throwable) {
                runOnMain({ dataCallback.onFailed(e) })
            }
        }
    }

    fun deleteAccountBatch(
        accounts: List<Account>,
        isDestroy: Boolean = false,
        dataCallback: Callback<List<Account>>
    ) {
        scope().launch {
            try {
                api().deleteAccountBatch(accounts.map {
                    // isDestroy is sent as bypass_echo for every account in the batch.
                    return@map if (isDestroy) {
                        mapOf(
                            "bypass_echo" to true, "secret_id" to it.accountId
                        )
                    } else {
                        mapOf(
                            "bypass_echo" to false, "secret_id" to it.accountId
                        )
                    }
                })
                runOnMain({ dataCallback.onSuccess(accounts) })
            } catch (e: Throwable) {
                runOnMain({ dataCallback.onFailed(e) })
            }
        }
    }

    fun queryProductList(dataCallback: Callback<ProductResp>) {
        scope().launch {
            try {
                val data = api().fetchProductList().data
                runOnMain({ dataCallback.onSuccess(data) })
            } catch (e: Throwable) {
                runOnMain({ dataCallback.onFailed(e) })
            }
        }
    }

    fun pay(
        productId: String, tradeMethod: String, dataCallback: Callback<OrderInfo>
    ) {
        scope().launch {
            try {
                val result = api().fetchOrderInfo(mapOf(
                    "product_id" to productId, "trade_method" to tradeMethod.lowercase()
                )).data
                runOnMain({ dataCallback.onSuccess(result) })
            } catch (e: Throwable) {
                runOnMain( { dataCallback.onFailed(e) })
            }
        }
    }

    fun checkPay(orderNo: String, dataCallback: Callback<Boolean>) {
        scope().launch {
            try {
                api().checkPay(
                    mapOf("order_no" to orderNo)
                )
                // Success here means only that the call didn't throw. The response body is
                // ignored.
                runOnMain({ dataCallback.onSuccess(true) })
            } catch (e: Throwable) {
                runOnMain({ dataCallback.onFailed(e) })
            }
        }
    }

    fun wxRegisterLogin(identityToken: String, dataCallback: Callback<String>) {
        scope().launch {
            try {
                // The provider is always "google". Success reports typeAccountEmail.
                val resp = api().loginWithGoogle(
                    mapOf(
                        "oauth_provider" to "google",
                        "identity_token" to identityToken
                    )
                )
                runOnMain({
                    dataCallback.onSuccess(resp.data.typeAccountEmail)
                })
            } catch (e: Throwable) {
                runOnMain( { dataCallback.onFailed(e) })
            }
        }
    }

    companion object {
        /**
         * This is shared by every instance. It is cleared only after event 10001 is sent
         * successfully.
         */
        var isActive = true
    }

    fun onActiveEvent(isQuery: Boolean = false) {
        // Nothing is tracked while HEADER_OAID is null or empty.
        val hasQuery = qey_2.ikk().sxv("HEADER_OAID").isNullOrEmpty()
        if (hasQuery) {
            return
        }
        // isQuery sends the event even after isActive is cleared. Otherwise it is sent only while
        // isActive is true. A failed send leaves isActive unchanged, so a later call retries.
        if (isQuery) {
            scope().launch{
                try {
                    api().trackEvent("10001")
                    AccountViewModel.isActive = false
                }catch (e:Throwable){

                }
            }
        } else if (isActive) {
            scope().launch {
                try {
                    api().trackEvent("10001")
                    AccountViewModel.isActive = false
                } catch (e: Throwable) {
                }
            }
        }
    }
}

package com.lemon.author

import com.lemon.author.activity.MainActivity
import com.lemon.author.fragment.MainFragment
import com.lemon.author.http.response.Account
import com.lemon.author.http.response.OrderInfo
import com.lemon.author.vm.AccountViewModel
import com.lemon.author.vm.BaseViewModel
import org.robolectric.Robolectric
import session.UserSession

/** Set-up shared by the account-management and export tests, through the app's own view model. */
object ManageSupport {

    /** Waits for a view-model call: onFinish comes last, after onSuccess or onError. */
    private class Answer<T> : BaseViewModel.Callback<T> {
        var value: T? = null
        var error: String? = null
        var done = false
        override fun onFinish() {
            done = true
        }

        override fun onSuccess(value: T) {
            this.value = value
        }

        override fun onError(message: String) {
            error = message
        }
    }

    fun <T> call(block: (BaseViewModel.Callback<T>) -> Unit): T {
        val answer = Answer<T>()
        block(answer)
        waitUntil { answer.done }
        check(answer.error == null) { answer.error!! }
        return answer.value!!
    }

    /** Logs in with the WeChat code (one code, one user), pays for a subscription if asked, and saves the accounts. */
    fun signIn(code: String, paid: Boolean, vararg accounts: Account) {
        val vm = AccountViewModel()
        call<String> { vm.wxRegisterLogin(code, it) }
        UserSession.setSubscribeSkipped(true)
        if (paid) {
            val order = call<OrderInfo> { vm.pay("life_time", "WECHAT", it) }
            TestBackend.server.markPaid(order.orderNo)
            call<Boolean> { vm.checkPay(order.orderNo, it) }
        }
        if (accounts.isNotEmpty()) {
            call<Unit> { vm.saveAccountBatch(accounts.toList(), it) }
        }
    }

    fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    fun accountsTab(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag(MainActivity.TAG_ACCOUNT) as MainFragment
}

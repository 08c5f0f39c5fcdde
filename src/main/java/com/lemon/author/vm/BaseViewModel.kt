/*
 * Base view model that gives subclasses the account server, a three-outcome result callback and
 * main-thread execution.
 */
package com.lemon.author.vm

import base.ScopedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.account.server.AccountServer

open class BaseViewModel : ScopedViewModel() {

    val server = AccountServer
    interface Callback<T> {
        fun onFinish()
        fun onSuccess(value: T)
        fun onError(message: String)
    }

    fun runOnMain(block: () -> Unit) {
        // Launches in scope() and then switches to Dispatchers.Main, so block runs on the main
        // thread.
        scope().launch { withContext(Dispatchers.Main) { block() } }
    }
}

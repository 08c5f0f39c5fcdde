package com.lemon.author.vm

import base.ScopedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.account.server.AccountServer

/**
 * Returns at once; block runs later on the main thread, in a coroutine launched from scope().
 */
open class BaseViewModel : ScopedViewModel() {

    val status = AccountServer
    interface Callback<T> {
        fun onStart()
        fun onSuccess(value: T)
        fun onError(message: String)
    }

    fun runOnMain(block: () -> Unit) {
        scope().launch { withContext(Dispatchers.Main) { block() } }
    }
}

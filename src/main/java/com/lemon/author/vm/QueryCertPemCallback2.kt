package com.lemon.author.vm

/**
 * Invoking runs the wrapped callback if present, otherwise does nothing.
 */
class QueryCertPemCallback2(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}

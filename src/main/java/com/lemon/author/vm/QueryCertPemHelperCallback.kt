package com.lemon.author.vm

/**
 * Forwards to the optional callback; a null callback makes invoking a no-op.
 */
class QueryCertPemHelperCallback(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}

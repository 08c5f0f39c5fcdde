/*
 * Adapts an optional callback into a function that ignores a null callback.
 */
package com.lemon.author.vm

class QueryCertPemCallback(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}

/*
 * Each call builds a separate MainScope with its own job; none is reused.
 */
package com.lemon.author.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

object MainScopeProvider : () -> CoroutineScope {
    override fun invoke() = MainScope()
}

/*
 * Suspends for 500 milliseconds, then switches the fragment's loading state off.
 */
package com.lemon.author.fragment

import kotlinx.coroutines.delay

class DelayedLoadingHide(private val fragment: MainFragment) {
    suspend operator fun invoke() {
        delay(500)
        fragment.setLoading(false)
    }
}

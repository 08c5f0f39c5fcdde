/*
 * Closes the fragment's loading dialog when called from a coroutine.
 */
package com.lemon.author.fragment

class PickImageDismissAction(private val fragment: MainFragment) {
    suspend operator fun invoke() {
        fragment.loadingDialog.dismiss()
    }
}

/*
 * Closes the fragment's success dialog when invoked as a no-argument function.
 */
package com.lemon.author.fragment

class LoginDismissAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.successDialog.dismiss()
    }
}

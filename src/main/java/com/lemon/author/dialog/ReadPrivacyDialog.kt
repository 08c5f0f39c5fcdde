/*
 * A two-button consent dialog that closes itself and reports the choice through onResult: true for
 * agree and false for disagree.
 */
package com.lemon.author.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.databinding.DialogReadPrivacyBinding

class ReadPrivacyDialog : CCBaseDialog<DialogReadPrivacyBinding> {

    var onResult: ((agree: Boolean) -> Unit)? = null

    /**
     * The three constructors pass their arguments straight to CCBaseDialog with no extra setup.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener)

    private fun onDisagreeClick(view: View) {
        // For both choices, the dialog is dismissed before onResult runs.
        dismiss()
        onResult?.invoke(false)
    }

    private fun onAgreeClick(view: View) {
        dismiss()
        onResult?.invoke(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onResult is read at tap time, so it can be assigned before or after show.
        binding.tvDisagree.setOnClickListener { onDisagreeClick(it) }
        binding.tvAgree.setOnClickListener { onAgreeClick(it) }
    }
}

/*
 * A one-button alert dialog: callers set the text fields and the confirm callback before showing,
 * and onStart copies them into the layout each time the dialog starts.
 */
package com.lemon.author.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.R
import com.lemon.author.databinding.DialogAlertBinding

class AlertDialog : CCBaseDialog<DialogAlertBinding> {

    var title = ""
    var message = ""
    var confirmText = ""
    var onConfirm: (() -> Unit)? = null

    val alertBinding: DialogAlertBinding
        get() = binding

    constructor(context: Context) : super(context)

    private fun onConfirmClick(view: View) {
        // The dialog is dismissed before onConfirm runs, and the click closes it even when no
        // callback is set.
        dismiss()
        onConfirm?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvConfirm.setOnClickListener { onConfirmClick(it) }
    }

    override fun onStart() {
        super.onStart()
        // An empty title or confirm text falls back to a string resource, and the fallback is
        // written back into the field, so later shows reuse it.
        if (title.isEmpty()) title = context.getString(R.string.tip)
        if (confirmText.isEmpty()) confirmText = context.getString(R.string.confirm)
        binding.tvTitle.text = title
        binding.tvMsg.text = message
        binding.tvConfirm.text = confirmText
    }
}

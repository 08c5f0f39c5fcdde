/*
 * Shows an alert with a title, a message, an optional text input and two buttons. Callers set the
 * public fields before showing it. Each time the dialog starts, onStart copies those fields into
 * the views. Each click handler passes the current input text to its callback.
 */
package com.lemon.author.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.R
import com.lemon.author.databinding.DialogAlertWithButtonBinding
import com.blankj.utilcode.util.ColorUtils.getColor

class AlertWithButtonDialog(
    context: Context
) : CCBaseDialog<DialogAlertWithButtonBinding>(context) {
    /**
     * Read only in onStart, so a change takes effect the next time the dialog starts.
     */
    var showInput = false
    var title = ""
    var message = ""
    var cancelText = ""
    var cancelColor = getColor(R.color.mainColor)
    var confirmText = ""
    var confirmColor = getColor(R.color.mainColor)

    var onConfirm: ((String) -> Unit)? = null
    var onCancel: ((String) -> Unit)? = null

    val dialogBinding: DialogAlertWithButtonBinding
        get() = binding

    /**
     * With no onCancel set, the dialog dismisses itself. Once a callback is set, the dialog stays
     * open and the callback must dismiss it if needed.
     */
    private fun onCancelClick(view: View) {
        if (onCancel == null) {
            dismiss()
        }
        onCancel?.invoke(binding.etInput.text.toString())
    }

    /**
     * Confirm always dismisses before the callback runs, whether or not onConfirm is set.
     */
    private fun onConfirmClick(view: View) {
        dismiss()
        onConfirm?.invoke(binding.etInput.text.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvCancel.setOnClickListener(this::onCancelClick)
        binding.tvConfirm.setOnClickListener(this::onConfirmClick)
    }

    override fun onStart() {
        super.onStart()
        // Empty texts are replaced by default strings and written back into the fields, so later
        // shows keep those defaults unless the caller changes them.
        if (title.isEmpty()) title = dialogContext.getString(R.string.tip)
        if (cancelText.isEmpty()) cancelText = dialogContext.getString(R.string.cancel)
        if (confirmText.isEmpty()) confirmText = dialogContext.getString(R.string.confirm)
        binding.tvTitle.text = title
        binding.tvMsg.text = message
        binding.tvCancel.text = cancelText
        binding.tvConfirm.text = confirmText
        binding.tvCancel.setTextColor(cancelColor)
        binding.tvConfirm.setTextColor(confirmColor)
        binding.etInput.visibility = if (showInput) View.VISIBLE else View.GONE
    }
}

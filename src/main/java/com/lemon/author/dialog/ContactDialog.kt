/*
 * Shows a title, two messages and up to two copy buttons. Each copy button puts its own text on
 * the clipboard and shows a short toast, while the confirm button only closes the dialog.
 */
package com.lemon.author.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.databinding.DialogContactBinding

class ContactDialog(context: Context) : CCBaseDialog<DialogContactBinding>(context) {

    var title = ""
    var message1 = ""
    var message2 = ""
    var copy1Text = ""
    var copy2Text = ""

    /**
     * The view parameter is unused, and the dialog closes without any callback.
     */
    private fun onConfirmClick(view: View) {
        dismiss()
    }

    private fun onCopy2Click(view: View) {
        ClipboardUtils.copyText(copy2Text)
        ToastUtils.showShort("已复制")
    }

    private fun onCopy1Click(view: View) {
        ClipboardUtils.copyText(copy1Text)
        ToastUtils.showShort("已复制")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvConfirm.setOnClickListener { onConfirmClick(it) }
        binding.tvCopy1.setOnClickListener { onCopy1Click(it) }
        binding.tvCopy2.setOnClickListener { onCopy2Click(it) }
    }

    override fun onStart() {
        super.onStart()
        binding.tvTitle.text = title
        binding.tvMsg1.text = message1
        binding.tvMsg2.text = message2
        // A copy button is hidden when its text is empty, so set copy1Text and copy2Text before
        // show; onStart applies them again on every start.
        binding.tvCopy1.isGone = copy1Text.isEmpty()
        binding.tvCopy2.isGone = copy2Text.isEmpty()
    }
}

/*
 * A loading dialog that the back key and outside taps cannot close, so the caller must dismiss it.
 */
package com.lemon.author.dialog

import android.content.Context
import android.os.Bundle
import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.databinding.DialogLoadingBinding

class LoadingDialog(context: Context) : CCBaseDialog<DialogLoadingBinding>(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}

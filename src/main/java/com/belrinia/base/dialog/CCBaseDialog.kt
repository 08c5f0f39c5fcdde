/*
 * Base dialog that inflates a view binding of type T as its content and gets view models from its
 * hosting activity. Each constructor stores the given context so that getViewModel can reach that
 * activity later.
 */
package com.belrinia.base.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import binding.inflateBinding
import com.belrinia.base.R
import com.belrinia.base.activity.CCBaseActivity

open class CCBaseDialog<T : ViewBinding> : Dialog {

    val dialogContext: Context

    val binding: T by lazy { inflateBinding(layoutInflater) }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {
        this.dialogContext = context
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        this.dialogContext = context
    }

    /**
     * Without an explicit theme, the CCDialog style from this module is used.
     */
    constructor(context: Context): super(context, R.style.CCDialog) {
        this.dialogContext = context
    }

    // The dialog's context must be a CCBaseActivity.
    fun <T : ViewModel> getViewModel(clazz: Class<T>) : T {
        // The activity owns the view model, so the dialog gets the same instance as the activity
        // for that class.
        return (dialogContext as CCBaseActivity<*>).getViewModel(clazz)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

}

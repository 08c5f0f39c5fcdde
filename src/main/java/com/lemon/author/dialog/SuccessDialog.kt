/*
 * Bottom sheet that shows an account item with copy and done actions. onStart runs a main-scope
 * loop that rebinds the current account every 500 ms, keeping the shown item and login state
 * current. onStop or detaching from the window cancels that loop. updateAccount only swaps the
 * account and leaves the redraw to the next pass.
 */
package com.lemon.author.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.R
import com.lemon.author.databinding.DialogSuccessBinding
import com.lemon.author.ext.bindAccountItem
import com.lemon.author.ext.otpCode
import com.blankj.utilcode.util.StringUtils.getString
import com.lemon.author.http.response.Account
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import session.UserSession

class SuccessDialog(context: Context) : CCBaseDialog<DialogSuccessBinding>(context) {

    var onDone: (() -> Unit)? = null
    var onAccountSelected: ((Account) -> Unit)? = null
    val scope by lazy { MainScope() }
    private var job: Job? = null
    var account: Account? = null
        private set

    fun updateAccount(account: Account) {
        this.account = account
    }

    /**
     * Switches the icon, texts and copy button by login state. It sets needMask on the passed
     * account object itself before binding the item, so a logged-out session sees a masked key and
     * no copy action.
     */
    fun
            bindAccount(account: Account) {
        this.account = account
        //如果未登录 按钮显示 马上登录 秘钥打码 隐藏复制
        if (!UserSession.isLoggedIn()) {
            binding.ivIcon.setImageResource(R.drawable.ic_add_account_alarm)
            binding.layoutLogin.isVisible = false
            binding.tvNoLoginDesc.isVisible = true
            binding.tvDone.text = "马上登录"
            binding.tvDialogCopy.isVisible = false
        } else {
            binding.ivIcon.setImageResource(R.drawable.icon_checked_main)
            binding.layoutLogin.isVisible = true
            binding.tvNoLoginDesc.isVisible = false
            binding.tvDone.text = getString(R.string.done)
            binding.tvDialogCopy.isVisible = true
        }
        account.needMask = !UserSession.isLoggedIn()
        binding.layoutAccount.bindAccountItem(account)
    }

    private fun onCopyClick(view: View) {
        // Copies the code of whichever account is current at the moment of the tap.
        ClipboardUtils.copyText(account?.otpCode)
        ToastUtils.showShort("已复制")
    }

    /**
     * Does not dismiss the dialog, so the callback must do it.
     */
    private fun onDoneClick(view: View) {
        onDone?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.BOTTOM)

        binding.tvDone.setOnClickListener(this::onDoneClick)
        binding.tvDialogCopy.setOnClickListener(this::onCopyClick)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
    }

    override fun onStart() {
        super.onStart()
        // 每500毫秒刷新一次账号显示
        job = scope.launch {
            while (isActive) {
                account?.let { bindAccount(it) }
                delay(500)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        job?.cancel()
    }
}

/*
 * Shows a QR code built from the text passed in the intent, then asks whether the exported
 * accounts should also be removed. onCreate reads the account list and the QR text, draws the code
 * off the main thread, and wires the clicks. The continue button works in two steps: the first tap
 * swaps the QR view for the result view, and the second tap either deletes the accounts through
 * the view model or simply returns RESULT_OK. OutportResultListener dismisses the loading dialog
 * and, on success, drops each returned account from the app view model before closing.
 */
package com.lemon.author.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.lemon.author.databinding.ActivityOutportQrcodeBinding
import com.lemon.author.ext.appViewModel
import com.lemon.author.http.response.Account
import com.lemon.author.vm.BaseViewModel
import com.king.zxing.util.CodeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OutportQRCodeActivity : BaseActivity<ActivityOutportQrcodeBinding>() {

    companion object {
        const val EXTRA_ACCOUNT_LIST = "KEY_ACCOUNT_LIST"
        const val EXTRA_QR_CODE = "KEY_QR_CODE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list may be null here; it is only dereferenced, with !!, when removal is confirmed.
        val accountList = intent.getParcelableArrayListExtra<Account>(EXTRA_ACCOUNT_LIST)
        val qrCode = intent.getStringExtra(EXTRA_QR_CODE)

        // 标题栏
        binding.titleBar.getLeftView().setOnClickListener(::onCloseClick)
        // 加载二维码图片
        activityScope.launch {
            loadingDialog.show()
            withContext(Dispatchers.IO) {
                runCatching {
                    // Generation runs on the IO dispatcher at size 1024; only the dialog dismissal
                    // and setting the image switch back to Main.
                    val bitmap = CodeUtils.createQRCode(qrCode, 1024)
                    withContext(Dispatchers.Main) {
                        loadingDialog.dismiss()
                        binding.ivQrcode.setImageBitmap(bitmap)
                    }
                }
            }
        }
        // 设置移除模式监听器
        binding.layoutDelete.setOnClickListener(::selectDeleteMode)
        binding.layoutOther.setOnClickListener(::selectOtherMode)
        // 默认选中移除模式
        binding.ivDelete.isSelected = true
        // 设置继续/完成 按钮点击事件
        binding.tvContinue.setOnClickListener { onContinueClick(accountList, it) }
    }

    /**
     * The two mode icons act as a radio pair, so selecting one always clears the other.
     */
    private fun selectDeleteMode(view: View) {
        binding.ivDelete.isSelected = true
        binding.ivOther.isSelected = false
    }

    private fun selectOtherMode(view: View) {
        binding.ivDelete.isSelected = false
        binding.ivOther.isSelected = true
    }

    private fun onContinueClick(accountList: ArrayList<Account>?, view: View) {
        // The button's own selected state is the page flag: false means the QR page is showing,
        // true means the result page is.
        if (!binding.tvContinue.isSelected) {
            // 没有选中状态，则切换到结果页面
            binding.tvTip.visibility = View.GONE
            binding.ivQrcode.visibility = View.GONE
            binding.layoutResult.visibility = View.VISIBLE
            binding.tvContinue.text = "完成"
            binding.tvContinue.isSelected = true
        } else {
            // 选中状态，执行相应动作
            if (binding.ivDelete.isSelected) {
                // 移除模式，执行删除操作
                loadingDialog.show()
                // The dialog shown here is dismissed by the listener's onFinish.
                accountViewModel.deleteAccountBatch(accountList!!, false, OutportResultListener(this))
            } else {
                // 不删除，返回结果并关闭页面
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * Holds the activity directly so its callbacks can reach the dialog, set the result and finish
     * it.
     */
    class OutportResultListener(private val activity: OutportQRCodeActivity) :
        BaseViewModel.Callback<List<Account>> {

        /**
         * This dismisses the dialog shown before the delete call once the request has ended.
         */
        override fun onFinish() {
            activity.loadingDialog.dismiss()
        }

        override fun onSuccess(data: List<Account>) {
            // 移到回收站的账号也离开列表和小组件，同单个删除
            data.forEach { appViewModel().deleteAccount(it) }
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        override fun onError(msg: String) {

        }
    }

}

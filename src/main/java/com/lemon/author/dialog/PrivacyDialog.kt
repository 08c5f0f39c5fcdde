/*
 * Shows a consent dialog at the bottom of the screen that the back key and outside taps cannot
 * close. Three bracketed phrases in the body text become colored links, and each opens its
 * document in WebViewActivity. Agree and disagree only report true or false through
 * resultCallback. Neither button dismisses the dialog, so the caller must close it.
 */
package com.lemon.author.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.R
import com.lemon.author.activity.WebViewActivity
import com.lemon.author.databinding.DialogPrivacyBinding
import com.blankj.utilcode.util.ColorUtils.getColor
import com.lemon.author.ext.setClickableText

class PrivacyDialog(context: Context) : CCBaseDialog<DialogPrivacyBinding>(context) {

    /**
     * The callback receives true for agree and false for disagree. While it is null, both buttons
     * do nothing and the dialog stays open.
     */
    var resultCallback: ((Boolean) -> Unit)? = null

    init {
        val attributes = window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        window?.attributes = attributes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setCanceledOnTouchOutside covers outside taps and setCancelable covers the back key.
        // Both are needed so the user can leave only through the two buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        binding.tvText.setClickableText("《用户协议》", getColor(R.color.mainColor), true) {
            WebViewActivity.start(dialogContext, "https://docs.example/doc/user-agreement")
        }
        binding.tvText.setClickableText("《隐私政策》", getColor(R.color.mainColor), true) {
            WebViewActivity.start(dialogContext, "https://docs.example/doc/privacy-policy")
        }
        binding.tvText.setClickableText("《第三方SDK共享清单》", getColor(R.color.mainColor), true) {
            WebViewActivity.start(dialogContext, "https://docs.example/doc/sdk-list")
        }
        binding.tvDisagree.setOnClickListener {
            resultCallback?.invoke(false)
        }
        binding.tvAgree.setOnClickListener {
            resultCallback?.invoke(true)
        }
    }
}

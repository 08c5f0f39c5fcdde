/*
 * Shows an about screen where the title bar's left view closes it, three menu rows each open a
 * fixed web page through WebViewActivity, and the bottom text shows the app's version name.
 */
package com.lemon.author.activity

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.lemon.author.R
import com.lemon.author.databinding.ActivityAboutBinding

/**
 * 关于页
 * */
class AboutActivity : BaseActivity<ActivityAboutBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            // Method references fit View.OnClickListener's single View parameter, so each handler
            // takes a view argument it never reads.
            titleBar.getLeftView().setOnClickListener(this@AboutActivity::closeActivity)
            menuUser.setOnClickListener(this@AboutActivity::openUserAgreement)
            menuPrivacyPolicy.setOnClickListener(this@AboutActivity::openPrivacyPolicy)
            menuSdk.setOnClickListener(this@AboutActivity::openSdkList)
            // The result of AppUtils.getAppVersionName() fills the format argument of about_bottom_desc.
            tvBottom.text = getString(R.string.about_bottom_desc, AppUtils.getAppVersionName())
        }
    }

    /** 关闭当前界面 */
    private fun closeActivity(view: View) {
        // Ending the activity returns the user to whichever screen started it.
        finish()
    }

    /** 用户协议 */
    private fun openUserAgreement(view: View) {
        // The privacy policy and SDK list handlers below work the same way, each with its own
        // fixed address.
        WebViewActivity.start(this, "https://docs.qq.com/doc/DRFBtb0ROb0xaWUpr")
    }

    /** 隐私政策 */
    private fun openPrivacyPolicy(view: View) {
        WebViewActivity.start(this, "https://docs.qq.com/doc/DRHdtdVp3d3ppYUJy")
    }


    /** Sdk列表 */
    private fun openSdkList(view: View) {
        WebViewActivity.start(this, "https://docs.qq.com/doc/DREVhZGtnTG5BUVJF")
    }

}

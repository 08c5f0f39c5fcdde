/*
 * Shows the static usage guide from its layout; the title bar's back button just finishes the
 * screen.
 */
package com.lemon.author.activity

import android.os.Bundle
import com.lemon.author.databinding.ActivityFaqGuideBinding

/**
 * 2FA 使用指南：图文说明
 */
class FAQGuideActivity : BaseActivity<ActivityFaqGuideBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.getLeftView().setOnClickListener { finish() }
    }
}

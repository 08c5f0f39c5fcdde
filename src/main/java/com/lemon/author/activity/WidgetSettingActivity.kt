/*
 * Shows one switch row whose starting state comes from UserSession.isAutoWidgetEnabled; each tap
 * flips the selected flag and writes the new value back with setAutoWidgetEnabled.
 */
package com.lemon.author.activity

import android.os.Bundle
import com.lemon.author.databinding.ActivityWidgetSettingBinding
import com.lemon.author.databinding.ItemAutoWidgetBinding
import session.UserSession

/**
 * 小组件设置：新添加的账号是否自动加入有空位的小组件
 */
class WidgetSettingActivity : BaseActivity<ActivityWidgetSettingBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.getLeftView().setOnClickListener { finish() }
        // The switch row is added below the title bar.
        val autoWidget = ItemAutoWidgetBinding.inflate(layoutInflater, binding.root, true)
        autoWidget.ivSw.isSelected = UserSession.isAutoWidgetEnabled()
        autoWidget.ivSw.setOnClickListener {
            // The toggle is saved at once, with no separate confirm step.
            it.isSelected = !it.isSelected
            UserSession.setAutoWidgetEnabled(it.isSelected)
        }
    }
}

package com.lemon.author.fragment

import com.belrinia.base.fragment.CCBaseFragment
import com.lemon.author.activity.ImportGuideActivity
import com.lemon.author.activity.OutportActivity
import com.lemon.author.databinding.FragmentToolsBinding
import navigation.launchActivity

class ToolsFragment : CCBaseFragment<FragmentToolsBinding>() {

    override fun initView() {
        binding.apply {
            // 导入账号
            btImport.setOnClickListener {
                launchActivity(ImportGuideActivity::class.java)
            }
            // 导出账号
            btOutput.setOnClickListener {
                launchActivity(OutportActivity::class.java)
            }
        }
    }
}

/*
 * Tools tab with two buttons: import opens ImportGuideActivity through the account tab's
 * scanLauncher, so the guide's result comes back to that fragment. Export just starts
 * OutportActivity and expects no result.
 */
package com.lemon.author.fragment

import com.belrinia.base.fragment.CCBaseFragment
import com.lemon.author.activity.ImportGuideActivity
import com.lemon.author.activity.MainActivity
import com.lemon.author.activity.OutportActivity
import com.lemon.author.databinding.FragmentToolsBinding
import navigation.launchActivity

class ToolsFragment : CCBaseFragment<FragmentToolsBinding>() {

    override fun initView() {
        binding.apply {
            // 导入账号
            btImport.setOnClickListener {
                // 引导页里扫到的结果交给账号页保存，同扫码添加
                launchActivity(ImportGuideActivity::class.java, (parentFragmentManager.findFragmentByTag(MainActivity.TAG_ACCOUNT) as MainFragment).scanLauncher)
            }
            // 导出账号
            btOutput.setOnClickListener {
                // No launcher is passed here, so launchActivity falls back to a plain
                // startActivity.
                launchActivity(OutportActivity::class.java)
            }
        }
    }
}

/*
 * Shows a subscription tip whose upgrade image opens the subscription screen.
 */
package com.lemon.author.fragment

import android.view.View
import com.belrinia.base.fragment.CCBaseFragment
import com.lemon.author.activity.SubscribeWXActivity
import com.lemon.author.databinding.FragmentTipBinding
import navigation.launchActivity

class SubscribeTipFragment : CCBaseFragment<FragmentTipBinding>() {

    override fun initView() {
        binding.ivUpgradeMember.setOnClickListener { onUpgradeClick(it) }
    }

    // 升级会员
    private fun onUpgradeClick(view: View) {
        // No page-type extra is passed here, unlike the settings banner entry.
        launchActivity(SubscribeWXActivity::class.java)
    }
}

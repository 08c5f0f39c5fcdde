/*
 * Hosts the main screen, where each of three menu entries shows one fragment kept in the fragment
 * manager by tag. onCreate may open the lock or subscription screen, counts the launch for the
 * rating prompt, wires the menu and selects the first tab by a simulated click. onResume refreshes
 * account data for logged-in users.
 */
package com.lemon.author.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.lemon.author.R
import com.lemon.author.databinding.ActivityMainBinding
import com.lemon.author.fragment.MainFragment
import com.lemon.author.fragment.SettingFragment
import com.lemon.author.fragment.ToolsFragment
import navigation.launchActivity
import session.UserSession

class MainActivity : BaseActivity<ActivityMainBinding>() {

    companion object {
        const val TAG_ACCOUNT = "FRAGMENT_TAG_ACCOUNT"
        const val TAG_TOOLS = "FRAGMENT_TAG_TOOLS"
        const val TAG_SETTING = "FRAGMENT_TAG_SETTING"
        const val RATE_AFTER_LAUNCHES = 3
    }

    /**
     * Tag of the visible fragment; it stays empty until the first switch, so that switch hides
     * nothing.
     */
    private var currentTag = ""

    /**
     * Hides the current fragment and shows the tagged one, creating and adding it only the first
     * time, so later switches keep its state. An unknown tag creates nothing, yet it still hides
     * the current fragment and becomes currentTag.
     */
    private fun switchFragment(tag: String) {
        binding.menuMain.isSelected = tag == TAG_ACCOUNT
        binding.menuTools.isSelected = tag == TAG_TOOLS
        binding.menuSetting.isSelected = tag == TAG_SETTING


        // Reselecting the visible tab skips the transaction, but the highlights above are still
        // refreshed.
        if (currentTag == tag) {
            return
        }

        var targetFragment = supportFragmentManager.findFragmentByTag(tag)
        val currentFragment = supportFragmentManager.findFragmentByTag(currentTag)

        val isTargetFragmentNew = targetFragment == null
        if (isTargetFragmentNew) {
            targetFragment = when (tag) {
                TAG_ACCOUNT -> MainFragment()
                TAG_TOOLS -> ToolsFragment()
                TAG_SETTING -> SettingFragment()
                else -> null
            }
        }

        val ft = supportFragmentManager.beginTransaction()
        if (currentFragment != null) {
            ft.hide(currentFragment)
        }
        if (isTargetFragmentNew) {
            targetFragment?.let {
                ft.add(R.id.layout_container, it, tag)
            }
        }

        targetFragment?.let { ft.show(it) }
        ft.commit()

        currentTag = tag
    }

    /**
     * Sends the task to the background instead of finishing this activity.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {

        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BarUtils.setStatusBarLightMode(this, false)

        if (LockActivity.shouldLock()) {
            launchActivity(LockActivity::class.java)
        }

        // Logged-in users who are not VIP and have not skipped subscription are sent to the
        // subscribe page with a from-page extra.
        if (!UserSession.isSubscribeSkipped() && UserSession.isLoggedIn()) {
            val isVIP = UserSession.isVip()

            if (!isVIP) {
                launchActivity(SubscribeWXActivity::class.java) { it.putExtra("KEY_FROM_PAGE_TYPE", "启动App") }
            }
        }

        UserSession.onAppLaunched()
        // 启动满几次后请评分；已评过分时 rateDialog.show() 不弹出，“稍后再说”重新计数
        if (UserSession.getLaunchCount() >= RATE_AFTER_LAUNCHES) {
            rateDialog.show()
        }

        binding.menuMain.setOnClickListener {
            switchFragment(TAG_ACCOUNT)
        }

        binding.menuTools.setOnClickListener {
            switchFragment(TAG_TOOLS)
        }

        binding.menuSetting.setOnClickListener {
            switchFragment(TAG_SETTING)
        }

        // A simulated tap selects the first tab and shows its fragment through switchFragment.
        binding.menuMain.performClick()
    }

    override fun onResume() {
        super.onResume()

        if (UserSession.isLoggedIn()) {
            accountViewModel.queryAllAccount()
            accountViewModel.queryUserInfo()
        }
    }
}

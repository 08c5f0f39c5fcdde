/*
 * Builds the settings tab. It wires menu rows to other screens and to support emails, runs the
 * auto-lock switch together with its interval picker, and redraws the account header from observed
 * user info. The interval choices are loaded into one selector dialog before any listener can show
 * it. On each update, the login and VIP flags are read from UserSession, while the avatar, name
 * and expiry come from the emitted user object.
 */
package com.lemon.author.fragment

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.belrinia.base.fragment.CCBaseFragment
import com.lemon.author.BiometricHelper
import com.lemon.author.R
import com.lemon.author.activity.FAQGuideActivity
import com.lemon.author.activity.OtherSettingActivity
import com.lemon.author.activity.RecentlyDeleteActivity
import com.lemon.author.activity.SettingActivity
import com.lemon.author.activity.SubscribeWXActivity
import com.lemon.author.activity.WXLoginActivity
import com.lemon.author.databinding.FragmentSettingBinding
import com.lemon.author.dialog.SelectorDialog
import com.lemon.author.ext.appViewModel
import com.lemon.author.ext.currentTimeMillis
import navigation.launchActivity
import session.UserSession
import app.support.SupportActions

class SettingFragment : CCBaseFragment<FragmentSettingBinding>() {

    /**
     * Created on first access, which happens in setupAutoLockOptions during initView, so the
     * fragment must already have a context. The same dialog instance is reused for every show.
     */
    private val autoLockIntervalDialog: SelectorDialog by lazy { SelectorDialog(requireContext()) }

    override fun initView() {
        // Runs first so the dialog already has its items and click handler before the switch or
        // the row can show it.
        setupAutoLockOptions()

        binding.apply {
            // 生物识别不可用时隐藏“自动锁屏”菜单项
            if (!BiometricHelper.isAllAuthenticatorsAllowed()) {
                // Only hides the row. Nothing here shows it again, so when biometrics are allowed
                // its visibility comes from the layout.
                menuAutoLock.isVisible = false
            }

            // 自动锁屏
            menuAutoLock.setCheck(UserSession.isAutoLockEnabled())
            // Runs on every toggle. Turning the switch off skips both branches and only stores the
            // off state below.
            menuAutoLock.onCheckListener = { enable ->
                if (enable) {
                    // With no enrolled biometrics, the user is sent to enrol and the switch is
                    // turned back off. The last active time is recorded only when biometrics
                    // already exist.
                    if (BiometricHelper.hasNoEnrolledBiometrics()) {
                        BiometricHelper.openEnrollSettings(requireActivity())
                        // 未设置过亮屏时，重置自动锁屏开关
                        menuAutoLock.setCheck(false)
                    } else {
                        UserSession.setLastActiveTime(currentTimeMillis())
                        // The handler set in setupAutoLockOptions saves the picked option as an
                        // interval in seconds.
                        autoLockIntervalDialog.show()
                    }
                }
                // The switch may have been turned back off above, so its state is stored, not the tap.
                UserSession.setAutoLockEnabled(menuAutoLock.binding.layoutIvCheck.isSelected)
            }

            // 自动锁屏时长
            menuAutoLock.setOnClickListener { if (UserSession.isAutoLockEnabled()) autoLockIntervalDialog.show() }

            // 最近删除
            menuRecentlyDelete.setOnClickListener { onRecentlyDeleteClick(it) }
            // 使用指南
            menuFaqGuide.setOnClickListener { onFaqClick(it) }
            // 联系我们
            menuContactUs.setOnClickListener { onContactUsClick(it) }
            // 获取发票
            menuInvoice.setOnClickListener { onInvoiceClick(it) }
            // 订阅
            ivSubscribe.setOnClickListener { onSubscribeClick(it) }
            // This ends in onLoginClick through menuLogin, so a tap here does nothing once the
            // user is logged in.
            tvTime.setOnClickListener { onTimeClick(this, it) }
            // 登录
            menuLogin.setOnClickListener { onLoginClick(it) }
            // 其它设置
            menuOtherSetting.setOnClickListener { onOtherSettingClick(it) }
            menuSetting.setOnClickListener { launchActivity(SettingActivity::class.java) }
            ivLimitOffer.setOnClickListener { onLimitOfferClick(it) }
            // 登录（会员图片）
            btLogin2.setOnClickListener { onLoginButtonClick(this, it) }

            // 账户
            menuAccount.isVisible = if (UserSession.isLoggedIn()) true else false
            // These are the values shown before the first userInfo emission. The observer below
            // recomputes the subscribe icon from the VIP flag alone.
            ivSubscribe.isVisible = UserSession.isLoggedIn() && UserSession.isVip()

            // The fragment itself is the lifecycle owner. Each emission recomputes the whole
            // header, and the emitted object may be null.
            appViewModel().userInfo.observe(this@SettingFragment, Observer {
                menuAccount.isVisible = if (UserSession.isLoggedIn()) true else false

                // 订阅入口
                ivSubscribe.isVisible = if (UserSession.isVip()) true else false

                // 登录按钮（会员介绍处）
                btLogin2.isVisible = if (!UserSession.isLoggedIn()) true else false

                // 箭头（“登录/注册”处）
                ivNoLoginArrow.isVisible = if (!UserSession.isLoggedIn()) true else false

                // 会员背景
                ivLoginBackgroundLarge.isVisible = if (!UserSession.isVip()) true else false
                // The two backgrounds use opposite VIP checks, so exactly one of them is visible
                // after each update.
                ivLoginBackgroundSmall.isVisible = if (UserSession.isVip()) true else false

                // 功能描述
                layoutPrivilege.isVisible = if (!UserSession.isVip()) true else false

                // 横幅条
                ivLimitOffer.isVisible = if (!UserSession.isVip()) true else false

                // 头像
                if (UserSession.isLoggedIn()) {
                    // This covers both a null user object and a null or empty avatar URL.
                    if (it?.userAvatar.isNullOrEmpty()) {
                        ivAvatar.setImageResource(R.drawable.ic_default_avatar)
                    } else {
                        // The request is scoped to the same view it loads into, and the image is
                        // cropped to a circle.
                        Glide.with(ivAvatar).load(it?.userAvatar)
                            .transform(CircleCrop())
                            .into(ivAvatar)
                    }
                } else {
                    ivAvatar.setImageResource(R.drawable.ic_default_avatar)
                }

                // 用户名
                menuLogin.text = if (UserSession.isLoggedIn()) {
                    // This is null when the emitted user object is null.
                    it?.userName
                } else {
                    "登录/注册"
                }

                // 会员到期时间
                tvTime.text = if (UserSession.isLoggedIn() && UserSession.isVip()) {
                    // Lifetime members get a fixed label. Otherwise the expiry is read as
                    // milliseconds, a missing value becomes 0, and only the text before the first
                    // space of the formatted string is kept.
                    if (UserSession.isLifetimeVip()) {
                        "永久会员"
                    } else {
                        "${TimeUtils.millis2String(it?.subscribeExpireTime?.toLong() ?: 0L).split(" ").get(0)} 到期"
                    }
                } else {
                    "欢迎来到Authenticator"
                }

                // 会员中心
                menuAccount.setOnClickListener {
                    // Each emission replaces this listener, so only the latest one is active.
                    OtherSettingActivity.startTypeAccount(requireContext())
                }
            })
        }
    }

    // 登录
    private fun onLoginClick(view: View) {
        // Logged-in users get no action here, which also makes the time text and the member-image
        // button do nothing for them.
        if (!UserSession.isLoggedIn()) {
            launchActivity(WXLoginActivity::class.java)
        }
    }

    // 订阅
    private fun onSubscribeClick(view: View) {
        launchActivity(
            SubscribeWXActivity::class.java) {
                // Tags the subscription screen with the banner as its source. The limit-offer
                // banner opens the same screen without this extra.
                it.putExtra("KEY_FROM_PAGE_TYPE", "设置页Banner")
            }
    }

    // 点击“开通会员”：时间或“欢迎来到 Authenticator”处，统一触发登录按钮的行为
    private fun onTimeClick(binding: FragmentSettingBinding, view: View) {
        // Hands the tap to menuLogin's listener so every login entry point follows the same rule.
        binding.menuLogin.performClick()
    }

    // 横幅
    private fun onLimitOfferClick(view: View) {
        launchActivity(SubscribeWXActivity::class.java)
    }

    // 登录（会员图片）
    private fun onLoginButtonClick(binding: FragmentSettingBinding, view: View) {
        binding.menuLogin.performClick()
    }

    // 使用指南
    private fun onFaqClick(view: View) {
        launchActivity(FAQGuideActivity::class.java)
    }

    // 获取发票
    private fun onInvoiceClick(view: View) {
        SupportActions.sendInvoiceEmail(requireContext())
    }

    // 其它设置
    private fun onOtherSettingClick(view: View) {
        OtherSettingActivity.startTypeSetting(requireContext())
    }

    // 最近删除
    private fun onRecentlyDeleteClick(view: View) {
        // Recently deleted items need an account, so logged-out users are sent to login instead.
        if (UserSession.isLoggedIn()) {
            launchActivity(RecentlyDeleteActivity::class.java)
        } else {
            launchActivity(WXLoginActivity::class.java)
        }

    }

    // 联系我们
    private fun onContactUsClick(view: View) {
        SupportActions.sendFeedbackEmail(requireContext())
    }

    private fun setupAutoLockOptions() {
        // The list order must match the position-to-seconds mapping below. Changing one without
        // the other saves the wrong interval.
        val intervalOptions = arrayListOf(
            getString(R.string.immediately),
            getString(R.string._5_seconds),
            getString(R.string._10_seconds),
            getString(R.string._30_seconds),
            getString(R.string._1_minute),
            getString(R.string._2_minutes),
            getString(R.string._5_minutes),
            getString(R.string._10_minutes),
            getString(R.string.never)
        )
        autoLockIntervalDialog.setItems(intervalOptions)
        // Maps the tapped position to seconds. For example, position 4 (one minute) stores 60,
        // while position 8 (never) and any other position store -1.
        autoLockIntervalDialog.onItemClickListener = { pos ->
            autoLockIntervalDialog.dismiss()
            val time = when (pos) {
                0 -> 0 // “立即”代表时长为 0 s
                1 -> 5
                2 -> 10
                3 -> 30
                4 -> 60
                5 -> 120
                6 -> 300
                7 -> 600
                else -> -1
            }
            UserSession.setAutoLockInterval(time)
        }
    }
}

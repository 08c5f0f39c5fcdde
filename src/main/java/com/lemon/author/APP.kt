/*
 * Application entry that, at process start, initializes storage, the network client, utilities,
 * crash reporting, icons and biometrics, and registers an app status listener; when the class
 * loads it also installs the global refresh header and footer creators and loads a native library.
 * The status listener drives an auto-lock. Going to the background stamps the last active time in
 * UserSession. Returning to the foreground compares the elapsed time with the configured interval
 * and opens LockActivity when it has passed. onPrivacyAgreed runs the deferred analytics setup
 * through AppViewModel.INSTANCE.
 */
package com.lemon.author

import android.app.Activity
import android.app.Application
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.lemon.author.activity.BaseActivity
import com.lemon.author.activity.GuideActivity
import com.lemon.author.activity.LaunchActivity
import com.lemon.author.activity.LockActivity
import com.lemon.author.activity.SearchAccountActivity
import com.lemon.author.ext.currentTimeMillis
import com.lemon.author.vm.AppViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import author.http.ApiClient
import author.http.SdkConfigMode
import navigation.launchActivity
import session.UserSession

/**
 * 描述 : App
 */
class APP : Application() {


    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        AppViewModel(this)

        ApiClient.initialize(SdkConfigMode.DEFAULT)

        //初始化Utils
        Utils.init(this)

        //初始化Bugly
        CrashReport.initCrashReport(this, getString(R.string.bugly_appid), false);

        SystemIconManager.loadIcons(this)

        //捕获异常：记录后交给原来的处理器
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The previous handler is captured first and called after logging, so crashes still reach
        // whatever handler was installed before this point; a null message is logged as the text
        // null.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            LogManager.writeLog(e.message ?: "null")
            defaultHandler?.uncaughtException(t, e)
        }

        BiometricHelper.init(this);
        AppUtils.registerAppStatusChangedListener(AppStatusListener())
    }

    /**
     * 同意隐私协议后，执行延后的 SDK 初始化（友盟完整初始化）
     */
    fun onPrivacyAgreed() {
        AppViewModel.INSTANCE.initUmeng()
    }


    class AppStatusListener : Utils.OnAppStatusChangedListener {
        override fun onBackground(activity: Activity?) {
            // Leaving from LockActivity does not refresh the stamp, so the idle time keeps
            // counting and the lock shows again on return.
            if (activity !is LockActivity) {
                UserSession.setLastActiveTime(currentTimeMillis())
            }
        }

        override fun onForeground(activity: Activity?) {
            // 排除 LaunchActivity 和引导页
            if (activity is LaunchActivity ||
                activity is GuideActivity ||
                activity is SearchAccountActivity ||
                activity is LockActivity
            ) {
                return
            }
            // 检查是否为 BaseActivity
            val baseActivity = activity as? BaseActivity<*> ?: return


            // 检查锁屏条件并启动锁屏页
            // As in LockActivity.shouldLock, the lock applies only to a logged-in user.
            val shouldLock = (UserSession.isLoggedIn() && UserSession.isAutoLockEnabled()).let { enabled ->
                if (enabled) {
                    // The interval is multiplied by 1000 to compare with millisecond timestamps.
                    // For example, an interval of 60 with a last active time 90000 ms ago gives
                    // 90000 > 60000, so the lock opens; a negative interval never locks.
                    val lockMillis = UserSession.getAutoLockInterval() * 1000
                    val savedActiveTime = UserSession.getLastActiveTime()
                    val currentTime = currentTimeMillis()
                    lockMillis >= 0 && (currentTime - savedActiveTime) > lockMillis
                } else {
                    false
                }

            }

            if (shouldLock) {
                baseActivity.launchActivity(LockActivity::class.java)
            }
        }
    }

    companion object {
        /**
         * Runs when the class is loaded, before onCreate, so the refresh defaults are in place
         * before any SmartRefreshLayout is built.
         */
        init {
            //设置全局的Header构建器
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
                ClassicsHeader(
                    context
                )
            }
            //设置全局的Footer构建器
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
                ClassicsFooter(
                    context
                )
            }

            // 加载安全库
            System.loadLibrary("msaoaidsec")

        }
    }
}

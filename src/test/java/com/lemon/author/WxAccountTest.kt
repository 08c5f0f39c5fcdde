/*
 * Runs the app's WeChat login, logout, user deletion and subscription flows against the test
 * backend. Each test opens MainActivity on its settings tab, then builds every following screen
 * from Robolectric's record of started intents, since nothing launches them by itself. WeChat's
 * replies arrive through WXEntryActivity and WXPayEntryActivity built the same way, with a system
 * property choosing which WeChat account logs in and a call marking the next payment paid. Backend
 * work runs on other threads, so waitUntil idles the main looper until the result shows.
 */
package com.lemon.author

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.lemon.author.activity.MainActivity
import com.lemon.author.activity.OtherSettingActivity
import com.lemon.author.activity.SubscribeWXActivity
import com.lemon.author.activity.WXLoginActivity
import com.lemon.author.dialog.AlertDialog
import com.lemon.author.dialog.AlertWithButtonDialog
import com.lemon.author.dialog.ReadPrivacyDialog
import com.lemon.author.fragment.SettingFragment
import com.lemon.author.http.response.Account
import com.lemon.author.vm.AccountViewModel
import com.lemon.author.vm.AppViewModel
import com.minelix.yzm.wxapi.WXEntryActivity
import com.minelix.yzm.wxapi.WXManager
import com.minelix.yzm.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.openapi.WXStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.UserSession
import java.time.Duration

/**
 * Robolectric gives every test a new APP, while UserSession, SPUtils and WXManager keep what the
 * first one gave them: each test starts logged out, with no OAID and a fresh link to WeChat.
 */
internal fun startLoggedOut() {
    // The skipped-offer and auto-lock flags are reset along with the login, so neither changes
    // what the next test's MainActivity does at start.
    UserSession.logout()
    UserSession.setSubscribeSkipped(false)
    UserSession.setAutoLockEnabled(false)
    SPUtils.getInstance().remove("HEADER_OAID")
    // The null receiver in set(null, null) works only because the field is static.
    WXManager::class.java.getDeclaredField("api").apply { isAccessible = true }.set(null, null)
}

/** WeChat login, log out, deleting the user, and the subscription. */
@RunWith(RobolectricTestRunner::class)
class WxAccountTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    /**
     * JUnit runs this before each test, so every test begins from the cleared state.
     */
    @Before
    fun fresh() = startLoggedOut()

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The main screen on its settings tab. */
    private fun openSettings(): SettingFragment {
        // subscribeOfferAtStartUntilSkipped shows that a logged-in user without a subscription
        // gets the offer when MainActivity starts. Marking the offer skipped keeps later starts on
        // the main screen.
        UserSession.setSubscribeSkipped(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.menuSetting.performClick()
        // Commits the tab switch so the settings fragment can be found by its tag.
        shadowOf(main.mainLooper).idle()
        return main.supportFragmentManager.findFragmentByTag(MainActivity.TAG_SETTING) as SettingFragment
    }

    /** Logs in from the settings tab as the WeChat account [account]; the settings tab stays open. */
    private fun login(settings: SettingFragment, account: String) {
        // Names the WeChat account the login answers as. The same name logs in the same backend
        // user, which deleteUserRevokesItOnTheBackend uses to see that the user was forgotten.
        System.setProperty(WXStandIn.ACCOUNT_PROPERTY, account)
        settings.binding.menuLogin.performClick()
        // The settings tab only starts the login intent; the test builds that screen from it.
        val login = Robolectric.buildActivity(WXLoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Ticks the policy first, so the privacy dialog covered by loginWaitsForThePolicy does not
        // appear.
        login.binding.layoutPolicy.performClick()
        login.binding.tvWxLogin.performClick()
        // Builds the WeChat entry screen from the intent the login screen started. Its callback
        // completes the login once the backend answers.
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitUntil { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    @Test
    fun loginFromSettingsShowsTheUser() {
        val settings = openSettings()
        assertEquals("登录/注册", settings.binding.menuLogin.text.toString())
        assertEquals(View.VISIBLE, settings.binding.btLogin2.visibility)

        login(settings, "wx-login")

        assertTrue(UserSession.isLoggedIn())
        val name = UserSession.getUserInfo()!!.userName
        // The backend's generated names share a fixed prefix, and the settings row shows the same
        // name.
        assertTrue(name!!.startsWith("微信用户"))
        assertEquals(name, settings.binding.menuLogin.text.toString())
        // The backend gives no avatar: the default one shows.
        assertEquals(R.drawable.ic_default_avatar, shadowOf(settings.binding.ivAvatar.drawable).createdFromResId)
        assertEquals("欢迎来到Authenticator", settings.binding.tvTime.text.toString())
        assertEquals(View.GONE, settings.binding.btLogin2.visibility)
        assertEquals(View.VISIBLE, settings.binding.menuAccount.visibility)
        assertEquals(View.VISIBLE, settings.binding.ivLimitOffer.visibility)
    }

    /** Without the policy ticked, WeChat is asked only after agreeing in the dialog; disagreeing asks nothing. */
    @Test
    fun loginWaitsForThePolicy() {
        val login = Robolectric.buildActivity(WXLoginActivity::class.java).setup().get()
        // Nothing is ticked yet, so the click opens the privacy dialog.
        login.binding.tvWxLogin.performClick()
        val dialog = ShadowDialog.getLatestDialog() as ReadPrivacyDialog
        dialog.binding.tvDisagree.performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(login.binding.ivChecked.isSelected)

        login.binding.tvWxLogin.performClick()
        (ShadowDialog.getLatestDialog() as ReadPrivacyDialog).binding.tvAgree.performClick()
        assertTrue(login.binding.ivChecked.isSelected)
        val wx = shadowOf(app).nextStartedActivity
        // WeChat opens <application id>.wxapi.WXEntryActivity.
        assertEquals(ComponentName("com.minelix.yzm", WXEntryActivity::class.java.name), wx.component)
    }

    @Test
    fun logoutClearsTheSession() {
        val settings = openSettings()
        login(settings, "wx-logout")
        ManageSupport.call<Account> { AccountViewModel().saveAccount(Account(secretKey = "JBFHX9CSUMMI2IFV", service = "GitHub"), it) }
        // Reloads the saved account into AppViewModel.INSTANCE asynchronously. The wait ensures
        // the list is non-empty before logout, so the later empty checks mean something.
        AccountViewModel().queryAllAccount()
        waitUntil { AppViewModel.INSTANCE.accountsLiveData.value!!.isNotEmpty() }

        settings.binding.menuAccount.performClick()
        val intent = shadowOf(app).nextStartedActivity
        // The settings row opens OtherSettingActivity in its account mode, chosen by this extra.
        assertEquals(OtherSettingActivity.TYPE_ACCOUNT, intent.getIntExtra(OtherSettingActivity.EXTRA_TYPE, 0))
        val account = Robolectric.buildActivity(OtherSettingActivity::class.java, intent).setup().get()
        account.binding.menuLogout.performClick()
        // 账号列表随即清空，下次启动也没有
        assertTrue(AppViewModel.INSTANCE.accountsLiveData.value!!.isEmpty())
        // Lets work posted by logout run before a new AppViewModel is built from the application.
        shadowOf(account.mainLooper).idle()
        assertTrue(AppViewModel(app).accountsLiveData.value!!.isEmpty())

        assertTrue(account.isFinishing)
        assertFalse(UserSession.isLoggedIn())
        assertNull(UserSession.getUserInfo())
        assertEquals("登录/注册", settings.binding.menuLogin.text.toString())
        assertEquals(View.VISIBLE, settings.binding.btLogin2.visibility)
        assertEquals(View.GONE, settings.binding.menuAccount.visibility)
    }

    @Test
    fun deleteUserRevokesItOnTheBackend() {
        val settings = openSettings()
        login(settings, "wx-delete")
        val userId = UserSession.getUserInfo()!!.userId
        settings.binding.menuAccount.performClick()
        val page = Robolectric.buildActivity(OtherSettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // While accounts remain, only the notice shows.
        AppViewModel.INSTANCE.accountsLiveData.value = mutableListOf(Account(secretKey = "JBFHX9CSUMMI2IFV"))
        // With accounts present, the plain AlertDialog notice shows instead of the confirmation
        // dialog.
        page.binding.menuDeleteAccount.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
        AppViewModel.INSTANCE.accountsLiveData.value = mutableListOf()

        // Confirming the first dialog opens a second one that asks for a typed phrase.
        page.binding.menuDeleteAccount.performClick()
        (ShadowDialog.getLatestDialog() as AlertWithButtonDialog).binding.tvConfirm.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertWithButtonDialog
        // A wrong phrase deletes nothing.
        confirm.binding.etInput.setText("确认")
        // The typed text is only a part of the required phrase, and the dialog stays open, so only
        // the whole phrase is accepted.
        confirm.binding.tvCancel.performClick()
        assertTrue(confirm.isShowing)
        confirm.binding.etInput.setText("我确认永久删除")
        // The same button submits once the full phrase is typed.
        confirm.binding.tvCancel.performClick()

        // The delete finishes over the network, so this waits for both the account page to close
        // and the settings tab to show the logged-out label.
        waitUntil { page.isFinishing && settings.binding.menuLogin.text.toString() == "登录/注册" }
        assertFalse(UserSession.isLoggedIn())
        // The backend forgot the user: the same WeChat account now signs up as a new user.
        login(settings, "wx-delete")
        assertTrue(userId != UserSession.getUserInfo()!!.userId)
    }

    @Test
    fun subscribeWithWeChatPay() {
        val settings = openSettings()
        login(settings, "wx-pay")
        settings.binding.ivLimitOffer.performClick()
        val page = Robolectric.buildActivity(SubscribeWXActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The plans load from the backend; the list is ready when all four items exist.
        waitUntil { page.binding.rv.adapter!!.itemCount == 4 }
        // measure(0, 0) passes UNSPECIFIED specs, and the layout then binds item views so position
        // 0 has a holder.
        page.binding.rv.measure(0, 0)
        page.binding.rv.layout(0, 0, 1080, 4000)
        val first = page.binding.rv.findViewHolderForAdapterPosition(0)!!.itemView
        // The first plan's item shows its name and both amounts, found anywhere in its view tree
        // by viewTexts.
        assertTrue(viewTexts(first).containsAll(listOf("周会员", "6.00", "8.00")))

        // WeChat answers unpaid: no membership.
        val orders = TestBackend.server.orderNos().size
        page.binding.tvSubscribe.performClick()
        // Peeking leaves the pay intent queued, so the next line can take it.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        // Building the pay entry screen delivers WeChat's answer, unpaid here. The page stays open
        // and no membership is granted.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(page.mainLooper).idle()
        assertEquals(orders + 1, TestBackend.server.orderNos().size)
        assertFalse(page.isFinishing)
        assertFalse(UserSession.isVip())

        // Paid this time: WeChat Pay tells the backend, and the app's polling finds the order paid.
        WXStandIn.payNextAsPaid()
        page.binding.tvSubscribe.performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val pay = shadowOf(app).nextStartedActivity
        assertEquals(ComponentName("com.minelix.yzm", WXPayEntryActivity::class.java.name), pay.component)
        Robolectric.buildActivity(WXPayEntryActivity::class.java, pay).setup()
        // Each round moves the looper clock 100 ms so the app's delayed polling of the order runs,
        // until the page finishes.
        waitUntil { shadowOf(page.mainLooper).idleFor(Duration.ofMillis(100)); page.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(UserSession.isVip())
        // The settings tab now shows an expiry line and the subscribed badge, and the offer icon
        // is gone.
        assertTrue(settings.binding.tvTime.text.toString().endsWith("到期"))
        assertEquals(View.VISIBLE, settings.binding.ivSubscribe.visibility)
        assertEquals(View.GONE, settings.binding.ivLimitOffer.visibility)
    }

    /** The offer opens at start for a logged-in user without a subscription, until it is closed once. */
    @Test
    fun subscribeOfferAtStartUntilSkipped() {
        val settings = openSettings()
        login(settings, "wx-offer")
        // openSettings marked the offer skipped; this undoes it so the next main screen shows the
        // offer.
        UserSession.setSubscribeSkipped(false)
        // Empties the queue of started intents so the next read sees only what the new
        // MainActivity starts.
        shadowOf(app).clearNextStartedActivities()

        Robolectric.buildActivity(MainActivity::class.java).setup()
        val offer = shadowOf(app).nextStartedActivity
        assertEquals(SubscribeWXActivity::class.java.name, offer.component!!.className)
        val page = Robolectric.buildActivity(SubscribeWXActivity::class.java, offer).setup().get()
        page.binding.ivClose.performClick()
        assertTrue(page.isFinishing)

        shadowOf(app).clearNextStartedActivities()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The second main screen starts nothing, so closing the offer was remembered.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * Collects texts depth first. A TextView, including any subclass such as a button, adds its
     * own text and is not searched further.
     */
    private fun viewTexts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

package com.lemon.author

import android.os.Looper
import app.account.server.AccountServer
import com.blankj.utilcode.util.SPUtils
import com.lemon.author.activity.MainActivity
import com.lemon.author.http.response.Account
import com.lemon.author.vm.AppViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.UserSession

/** The refresh on every resume, the OAID certificate step and the activation event. */
@RunWith(RobolectricTestRunner::class)
class BackgroundSyncTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    /** Backend events seen since the test began. */
    private var before = 0

    private fun events() = TestBackend.server.events()

    /**
     * A fresh session, and blankj's app-status tracker as at process start: it keeps its counts and
     * listeners across Robolectric's APPs, so only the current APP's two listeners (the last added) stay.
     */
    @Before
    fun fresh() {
        startLoggedOut()
        val tracker = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl")
        val impl = tracker.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
        fun field(name: String) = tracker.getDeclaredField(name).apply { isAccessible = true }
        field("mForegroundCount").setInt(impl, 0)
        field("mConfigCount").setInt(impl, 0)
        field("mIsBackground").setBoolean(impl, false)
        val listeners = field("mStatusListeners").get(impl) as MutableList<*>
        listeners.subList(0, listeners.size - 2).clear()
        before = events().size
    }

    private fun oaid() = SPUtils.getInstance().getString("HEADER_OAID")

    /** A user logged in through the app's own login call, with one account saved on the backend. */
    private fun loggedIn(code: String) = runBlocking {
        UserSession.saveToken(AccountServer.loginWithIdentityToken(code).data)
        UserSession.setSubscribeSkipped(true)
        AccountServer.saveAccount(Account(secretKey = "JBSWY3DPEHPK3PXP", service = "GitHub", account = code))
    }

    private fun shownServices() = AppViewModel.INSTANCE.accountsLiveData.value.orEmpty().map { it.service }

    @Test
    fun resumeFetchesTheOaidOnceThenRefreshes() {
        loggedIn("sync-resume")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { oaid().isNotEmpty() && shownServices() == listOf("GitHub") }
        assertEquals(listOf("common/oaid-cert-pem"), events().drop(before))

        // The subscription and a second account arrive on the backend; the next resume shows both, without a new certificate request.
        runBlocking {
            TestBackend.server.markPaid(AccountServer.createOrder("month", "WECHAT").data.orderNo)
            AccountServer.saveAccount(Account(secretKey = "GEZDGNBVGY3TQOJQ", service = "Gitee"))
        }
        main.pause().resume()
        waitUntil { UserSession.isVip() && shownServices() == listOf("GitHub", "Gitee") }
        assertEquals(listOf("common/oaid-cert-pem"), events().drop(before))
    }

    /** Back from the background: nothing while logged out; then the certificate step and the activation event. */
    @Test
    fun backFromBackgroundSendsTheActivationEvent() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.pause().stop().restart().resume()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, events().size - before)

        loggedIn("sync-active")
        main.pause().stop().restart().resume()
        waitUntil { events().drop(before).contains("track/event 10001") }
        assertEquals(listOf("common/oaid-cert-pem", "track/event 10001"), events().drop(before).distinct())
        assertTrue(oaid().isNotEmpty())

        // With the OAID stored, each return sends the event again, without the certificate.
        val again = events().size
        main.pause().stop().restart().resume()
        waitUntil { events().size > again }
        assertEquals(listOf("track/event 10001"), events().drop(again).distinct())
    }
}

package com.lemon.author

import android.app.Application
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapter
import author.http.ApiClient
import author.http.Development
import com.lemon.author.AccountScreen.RFC_SHA1
import com.lemon.author.AccountScreen.RFC_SHA256
import com.lemon.author.AccountScreen.RFC_SHA512
import com.lemon.author.AccountScreen.accountRows
import com.lemon.author.AccountScreen.accountTab
import com.lemon.author.AccountScreen.awaitCall
import com.lemon.author.AccountScreen.cells
import com.lemon.author.AccountScreen.isMasked
import com.lemon.author.AccountScreen.loginNewUser
import com.lemon.author.AccountScreen.saveOnBackend
import com.lemon.author.AccountScreen.shownCode
import com.lemon.author.AccountScreen.stepOneInterval
import com.lemon.author.AccountScreen.tickUntil
import com.lemon.author.AccountScreen.toastText
import com.lemon.author.activity.MainActivity
import com.lemon.author.databinding.ItemAccountBinding
import com.lemon.author.ext.bindAccountItem
import com.lemon.author.ext.otpCode
import com.lemon.author.fragment.MainFragment
import com.lemon.author.http.response.Account
import com.lemon.author.http.response.OrderInfo
import com.lemon.author.vm.AccountViewModel
import com.lemon.author.vm.AppViewModel
import com.lemon.author.vm.BaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import session.UserSession
import java.io.File
import java.time.Duration
import java.util.UUID

/** The accounts tab and its setup through the app, shared by the account-list and add-account tests. */
object AccountScreen {
    /** RFC 6238's test keys (ASCII "1234567890..." of 20, 32 and 64 bytes) in Base32. */
    const val RFC_SHA1 = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"
    const val RFC_SHA256 = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZA"
    const val RFC_SHA512 = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNA"

    /**
     * An interval (seconds) in which now falls into time step 1, the step of RFC 6238's vectors for T = 59,
     * for the next hours.
     */
    fun stepOneInterval(): Int = (System.currentTimeMillis() / 1000 * 2 / 3).toInt()

    /** Calls the view model with a callback and waits for its onFinish, which the app calls last; returns onSuccess's value. */
    fun <T> awaitCall(call: (BaseViewModel.Callback<T>) -> Unit): T {
        var done = false
        var result: Result<T>? = null
        call(object : BaseViewModel.Callback<T> {
            override fun onFinish() {
                done = true
            }

            override fun onSuccess(value: T) {
                result = Result.success(value)
            }

            override fun onError(message: String) {
                result = Result.failure(AssertionError(message))
            }
        })
        waitUntil { done }
        return result!!.getOrThrow()
    }

    /** Logs in through the app as a new WeChat user; [subscribed] buys the lifetime membership through the app's pay path. */
    fun loginNewUser(subscribed: Boolean) {
        val vm = AccountViewModel()
        awaitCall<String> { vm.wxRegisterLogin("wx-" + UUID.randomUUID(), it) }
        if (subscribed) {
            val order = awaitCall<OrderInfo> { vm.pay("life_time", "WECHAT", it) }
            TestBackend.server.markPaid(order.orderNo)
            awaitCall<Boolean> { vm.checkPay(order.orderNo, it) }
        }
        UserSession.setSubscribeSkipped(true)
    }

    /** Saves an account to the backend through the app's view model. */
    fun saveOnBackend(account: Account): Account = awaitCall { AccountViewModel().saveAccount(account, it) }

    fun accountTab(main: MainActivity): MainFragment =
        main.supportFragmentManager.findFragmentByTag(MainActivity.TAG_ACCOUNT) as MainFragment

    /** The account rows the list shows, laid out on a phone-sized screen. */
    fun accountRows(main: MainActivity): List<ItemAccountBinding> {
        val rv: RecyclerView = accountTab(main).binding.rv
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).mapNotNull {
            (rv.getChildViewHolder(rv.getChildAt(it)) as? BindingAdapter.BindingViewHolder<*>)?.binding as? ItemAccountBinding
        }
    }

    /**
     * Lets real time pass while the main looper's clock moves on with it, so the app's delayed work (the list's
     * half-second refresh) runs, until [done] holds.
     */
    fun tickUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /** The digit cells a row shows (hidden ones too, not the unused ones). */
    fun cells(row: ItemAccountBinding): List<TextView> = textViews(row.layoutDigits).filter { it.visibility != View.GONE }

    fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The code a row shows, one cell per digit. */
    fun shownCode(row: ItemAccountBinding): String = cells(row).joinToString("") { it.text }

    /** The code is hidden behind the mask image. */
    fun isMasked(row: ItemAccountBinding): Boolean =
        row.layoutDigits.findViewById<View>(R.id.iv_mask)!!.visibility == View.VISIBLE && cells(row).all { it.visibility == View.INVISIBLE }

    /** The text of the last toast; the app's toasts carry it in their own view. */
    fun toastText(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast() ?: toast.view?.let { textViews(it).joinToString("") { v -> v.text } }
    }
}

/** The accounts tab with live codes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountListTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun openMain(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    @Test
    fun listShowsLiveCodesAndCopiesOnTap() {
        loginNewUser(subscribed = true)
        // The icon goes up to the backend with the account; the row loads it from there.
        val png = File(app.filesDir, "github.png")
        png.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        saveOnBackend(Account(service = "GitHub", account = "alice", secretKey = RFC_SHA512, algorithm = 3, digits = 8,
            interval = stepOneInterval(), iconUri = Uri.fromFile(png)))
        saveOnBackend(Account(service = "Google", account = "bob", secretKey = "JBSWY3DPEHPK3PXP", interval = 2))

        val main = openMain().get()
        waitUntil { accountRows(main).size == 2 }
        val (github, google) = accountRows(main)
        assertEquals("GitHub", github.tvService.text.toString())
        assertEquals("alice", github.tvAccount.text.toString())
        // RFC 6238, SHA512, T = 59
        assertEquals("90693936", shownCode(github))
        assertFalse(isMasked(github))
        assertEquals("Google", google.tvService.text.toString())
        tickUntil { (accountRows(main)[0].ivIcon.drawable as? BitmapDrawable)?.bitmap?.getPixel(5, 5) == Color.RED }

        // Two seconds a step: the list shows each new code, in the warning colour of the last seconds.
        val first = shownCode(google)
        assertEquals(6, first.length)
        tickUntil { shownCode(accountRows(main)[1]) != first }
        val row = accountRows(main)[1]
        assertEquals(AppViewModel.INSTANCE.accountsLiveData.value!![1].otpCode, shownCode(row))
        assertEquals(app.getColor(R.color.alarmColor), cells(row)[0].currentTextColor)
        assertEquals(app.getColor(R.color.textColorMain), cells(accountRows(main)[0])[0].currentTextColor)

        accountRows(main)[0].root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertEquals("90693936", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制", toastText())
        val copied = accountRows(main)[0]
        assertTrue(copied.tvCopy.visibility == View.VISIBLE)
        assertEquals("已复制", copied.tvCopy.text.toString())
    }

    /** Without a subscription only the first code shows; each account shows its trial's time left. */
    @Test
    fun withoutSubscriptionOnlyTheFirstCodeShows() {
        loginNewUser(subscribed = false)
        // One account is free; a second comes back from the recycle bin, which the backend does not limit.
        val vm = AccountViewModel()
        val first = saveOnBackend(Account(service = "GitHub", account = "alice", secretKey = RFC_SHA1))
        awaitCall<Account> { vm.deleteAccount(first, false, it) }
        saveOnBackend(Account(service = "Google", account = "bob", secretKey = RFC_SHA256, algorithm = 2))
        awaitCall<Boolean> { vm.restore(first.secretId, it) }

        val main = openMain().get()
        waitUntil { accountRows(main).size == 2 }
        val (github, google) = accountRows(main)
        assertFalse(isMasked(github))
        // The code may roll over between the list's last refresh and this line.
        tickUntil { shownCode(github) == first.otpCode }
        assertTrue(isMasked(google))
        assertEquals("******", shownCode(google))
        for (row in listOf(github, google)) {
            assertEquals(View.VISIBLE, row.layoutExpireTime.visibility)
            assertEquals("试用剩余 3 天", row.itemTvExpireTime.text.toString())
        }

        // Tapping the masked row copies the mask, not the code.
        google.root.performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertEquals("******", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** A row's rules: the trial's time left and its end, the dashes of a bad secret, the warning colour. */
    @Test
    fun rowShowsTrialBadSecretAndWarning() {
        UserSession.logout()
        val parent = FrameLayout(app)
        fun bind(account: Account) = ItemAccountBinding.inflate(LayoutInflater.from(app), parent, false).apply { bindAccountItem(account) }
        val now = System.currentTimeMillis()
        val nowSeconds = (now / 1000).toInt()

        val over = bind(Account(secretKey = RFC_SHA1, trialExpireTime = now - 1000))
        assertTrue(isMasked(over))
        assertEquals("试用已到期", over.itemTvExpireTime.text.toString())
        assertEquals("试用剩余 2 天", bind(Account(secretKey = RFC_SHA1, trialExpireTime = now + 36 * 3_600_000L)).itemTvExpireTime.text.toString())
        val hours = bind(Account(secretKey = RFC_SHA1, trialExpireTime = now + 90 * 60_000L + 30_000))
        assertEquals("试用剩余 01:30", hours.itemTvExpireTime.text.toString())
        assertFalse(isMasked(hours))
        assertEquals(View.GONE, bind(Account(secretKey = RFC_SHA1)).layoutExpireTime.visibility)

        assertEquals("------", shownCode(bind(Account(secretKey = "JBSW Y3DP"))))
        assertEquals("--------", shownCode(bind(Account(secretKey = "JBSWY3DP=", digits = 8))))

        // With the step starting 5 seconds before its end the code is in warning; 60 seconds before it is not.
        val warn = bind(Account(secretKey = RFC_SHA1, interval = nowSeconds + 5))
        assertEquals(app.getColor(R.color.alarmColor), cells(warn)[0].currentTextColor)
        val calm = bind(Account(secretKey = RFC_SHA1, interval = nowSeconds + 60))
        assertEquals(app.getColor(R.color.textColorMain), cells(calm)[0].currentTextColor)
    }

    /** RFC 6238's vectors for T = 59 (time step 1), 8 digits, through the code the list shows. */
    @Test
    fun otpCodeFollowsRfc6238() {
        val interval = stepOneInterval()
        assertEquals("94287082", Account(secretId = "a", secretKey = RFC_SHA1, algorithm = 1, digits = 8, interval = interval).otpCode)
        assertEquals("46119246", Account(secretId = "b", secretKey = RFC_SHA256, algorithm = 2, digits = 8, interval = interval).otpCode)
        assertEquals("90693936", Account(secretId = "c", secretKey = RFC_SHA512, algorithm = 3, digits = 8, interval = interval).otpCode)
        // Six digits are the last six; a lower-case secret is the same key.
        val account = Account(secretId = "d", secretKey = RFC_SHA1.lowercase(), digits = 8, interval = interval)
        assertEquals("94287082", account.otpCode)
        account.digits = 6
        assertEquals("287082", account.otpCode)
        // A masked code hides its digits; a bad secret shows dashes even when masked.
        account.needMask = true
        assertEquals("******", account.otpCode)
        account.secretKey = "not-base32"
        assertEquals("------", account.otpCode)
        // Another step, another code.
        assertNotEquals("287082", Account(secretId = "d", secretKey = RFC_SHA1, interval = 30).otpCode)
    }

    /** On resume the list is fetched again; with the backend out of reach a start shows the last cached list. */
    @Test
    fun resumeFetchesAgainAndCacheShowsWhenOffline() {
        loginNewUser(subscribed = true)
        saveOnBackend(Account(service = "GitHub", account = "alice", secretKey = RFC_SHA1))
        val controller = openMain()
        waitUntil { accountRows(controller.get()).size == 1 }

        saveOnBackend(Account(service = "Google", account = "bob", secretKey = RFC_SHA256))
        controller.pause().resume()
        waitUntil { accountRows(controller.get()).size == 2 }

        val baseUrl = System.getProperty("author.api.baseUrl")
        try {
            System.setProperty("author.api.baseUrl", "http://127.0.0.1:1/")
            ApiClient.initialize(Development)
            // A new start: the app's view model begins without the backend's accounts.
            AppViewModel(app)
            val main = openMain().get()
            // The fetch fails at once; a second later the list is still the cached one.
            val end = System.currentTimeMillis() + 1_000
            tickUntil { System.currentTimeMillis() > end }
            assertEquals(listOf("GitHub", "Google"), accountRows(main).map { it.tvService.text.toString() })
        } finally {
            System.setProperty("author.api.baseUrl", baseUrl)
            ApiClient.initialize(Development)
        }
    }
}

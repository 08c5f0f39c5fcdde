/*
 * Tests the help and contact entries reached from the settings tab: the guides, the FAQ, the full
 * settings screen, the contact and invoice mails, the membership banners and log sharing. Each
 * test opens the tab through MainActivity's setting menu, clicks an entry, then checks either the
 * next started intent or the latest ContactDialog. Mail has two branches that depend on the
 * package manager. While no activity handles a mailto SENDTO, a dialog offers the address to copy;
 * once installMailApp registers one, a chooser wrapping a SENDTO mail is started. The membership
 * test signs in on the backend, has it mark a yearly order paid, and waits for the tab to show the
 * expiry date.
 */
package com.lemon.author

import android.app.Application
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.account.server.AccountServer
import com.lemon.author.activity.AboutActivity
import com.lemon.author.activity.FAQGuideActivity
import com.lemon.author.activity.FaqActivity
import com.lemon.author.activity.MainActivity
import com.lemon.author.activity.SettingActivity
import com.lemon.author.activity.SubscribeWXActivity
import com.lemon.author.activity.WidgetSettingActivity
import com.lemon.author.databinding.DialogContactBinding
import com.lemon.author.databinding.FragmentSettingBinding
import com.lemon.author.databinding.ItemFaqBinding
import com.lemon.author.dialog.ContactDialog
import com.lemon.author.fragment.SettingFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import session.UserSession
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** From the settings tab, the guides, the FAQ, the full settings, contact us, the invoice mail and the membership entries. */
@RunWith(RobolectricTestRunner::class)
class HelpContactTest {

    /**
     * Set up once for the class: the backend is initialised, and a recording handler is installed
     * before any test runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
            // The system's crash handler as the app finds it at start.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn = e }
        }

        /**
         * The last exception that reached the recording handler; it stays null until a crash is
         * passed on.
         */
        var passedOn: Throwable? = null

        /**
         * The address that the contact and invoice dialogs show and that every mail is sent to.
         */
        const val SUPPORT = "support@help.example"
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Runs every task already due on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun next() = shadowOf(app).nextStartedActivity

    /** The settings tab of the main screen. */
    private fun settings(main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): FragmentSettingBinding {
        main.binding.menuSetting.performClick()
        idle()
        // The cast throws if the fragment under TAG_SETTING is of another type or missing.
        val fragment = main.supportFragmentManager.findFragmentByTag(MainActivity.TAG_SETTING) as SettingFragment
        return fragment.binding
    }

    /** A mail app that takes mailto: SENDTO, as the system's package manager would list it. */
    private fun installMailApp() {
        val compose = ComponentName("org.example.mail", "org.example.mail.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(compose)
        // The DEFAULT category is needed for the activity to match an implicit SENDTO with mailto
        // data, which is what makes the app take its mail branch.
        shadowOf(app.packageManager).addIntentFilterForActivity(compose, IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("mailto")
        })
    }

    /** The mail the app hands to the mail app through the chooser. */
    private fun sentMail(): Intent {
        // The mail is not started directly: a chooser wraps a SENDTO intent addressed to SUPPORT,
        // and the mail is unwrapped from its EXTRA_INTENT.
        val chooser = next()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:$SUPPORT", mail.dataString)
        return mail
    }

    /** A crash is logged and passed on to the system's handler; the log goes to a share app through a chooser, as a Uri of utilcode's FileProvider (no screen calls it). */
    @Test
    fun shareLogSendsTheLogFile() {
        val crash = IllegalStateException("share-log test")
        // The current default handler is called in place of a real crash; passedOn holding this
        // very exception shows it was forwarded to the handler installed in backend().
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        assertSame(crash, passedOn)
        val share = ComponentName("org.example.mail", "org.example.mail.Share")
        shadowOf(app.packageManager).addActivityIfNotPresent(share)
        // A share target that accepts SEND for any type, so the chooser has an app to resolve to.
        shadowOf(app.packageManager).addIntentFilterForActivity(share, IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("*/*")
        })
        LogManager.shareLog(app)
        val chooser = next()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The log is shared as a content Uri under the FileProvider authority shown here; reading
        // it back through the content resolver proves the crash message was written to the file.
        assertEquals("com.minelix.yzm.utilcode.fileprovider", uri.authority)
        assertTrue(app.contentResolver.openInputStream(uri)!!.reader().readText().contains("share-log test"))
    }

    /**
     * These are the device and app lines the mail body and the contact dialog are expected to
     * contain, with the membership line last and followed by a newline. Logged-out tests pass an
     * empty membership.
     */
    private fun details(membership: String) = listOf(
        "应用：" + app.getString(R.string.app_name),
        "版本：" + app.packageManager.getPackageInfo(app.packageName, 0).versionName,
        "手机：" + Build.MODEL,
        "系统：" + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")",
        "设备：" + Build.MANUFACTURER,
        "地区：" + Locale.getDefault().country,
        "会员：$membership\n",
    )

    private fun contactDialog(): DialogContactBinding {
        // The cast fails unless the latest dialog is a ContactDialog, and the assert below fails
        // unless it is showing.
        val dialog = ShadowDialog.getLatestDialog() as ContactDialog
        assertTrue(dialog.isShowing)
        return dialog.binding
    }

    private fun clipboard(): String =
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun guidesOpenFromSettingsAndFromTheFaqLink() {
        val b = settings()
        // The FAQ guide row opens FAQGuideActivity, and the title bar's left view closes it.
        b.menuFaqGuide.performClick()
        val intent = next()
        assertEquals(FAQGuideActivity::class.java.name, intent.component!!.className)
        val guide = Robolectric.buildActivity(FAQGuideActivity::class.java, intent).setup().get()
        guide.binding.titleBar.getLeftView().performClick()
        assertTrue(guide.isFinishing)
    }

    /** The full settings screen, opened from the tab's settings row. */
    private fun fullSettings(): SettingActivity {
        // The full settings screen is built from the intent that the tab's settings row started.
        settings().menuSetting.performClick()
        return Robolectric.buildActivity(SettingActivity::class.java, next()).setup().get()
    }

    @Test
    fun theSettingsRowLeadsToAboutAndTheWidgetSettings() {
        val setting = fullSettings()
        // About and widget settings each start their own activity, and the close icon finishes the
        // screen.
        setting.binding.menuAboutUs.performClick()
        assertEquals(AboutActivity::class.java.name, next().component!!.className)
        setting.binding.menuWidget.performClick()
        assertEquals(WidgetSettingActivity::class.java.name, next().component!!.className)
        setting.binding.ivClose.performClick()
        assertTrue(setting.isFinishing)
    }

    @Test
    fun faqItemsOpenOnATapAndAnAnswerLinksToTheGuides() {
        fullSettings().binding.menuFaq.performClick()
        val list = Robolectric.buildActivity(FaqActivity::class.java, next()).setup().get().binding.rv
        // A fixed 1080x1920 measure and layout pass gives the RecyclerView bound holders to find.
        // It is repeated before each lookup so that state changed by a click is laid out again.
        fun item(i: Int): ItemFaqBinding {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            @Suppress("UNCHECKED_CAST")
            return (list.findViewHolderForAdapterPosition(i) as app.adapter.BindingAdapter.BindingViewHolder<ItemFaqBinding>).binding
        }
        assertEquals(app.getString(R.string.faq_title_2), item(1).tvTitle.text.toString())
        // Answers start collapsed to two lines. Tapping item 1 expands it to unlimited lines,
        // while item 0 stays at two.
        assertEquals(2, item(1).tvDesc.maxLines)
        item(1).root.performClick()
        assertEquals(Int.MAX_VALUE, item(1).tvDesc.maxLines)
        assertEquals(2, item(0).tvDesc.maxLines)

        val desc = item(1).tvDesc
        val text = desc.text as Spanned
        // single() fails unless the answer holds exactly one clickable span.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("2FA Guides", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        link.onClick(desc)
        assertEquals(FAQGuideActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun contactUsMailsTheDetailsOrOffersTheAddressToCopy() {
        // Logged out, the membership line in the details is empty.
        UserSession.logout()
        val b = settings()

        // No mail app: the address (and the details) are offered to copy.
        b.menuContactUs.performClick()
        idle()
        // With no mail app installed, the contact row opens the dialog: the first message ends
        // with the address, and the second holds every details line.
        val d = contactDialog()
        assertEquals("联系客服", d.tvTitle.text.toString())
        assertTrue(d.tvMsg1.text.toString().endsWith(SUPPORT))
        assertTrue(details("").all { d.tvMsg2.text.toString().contains(it) })
        // Copy puts the bare address on the clipboard and shows utilcode's toast.
        d.tvCopy1.performClick()
        idle()
        assertEquals(SUPPORT, clipboard())
        // utilcode's toast shows its text in its own view.
        assertEquals("已复制", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirm closes the dialog, so its views are no longer shown.
        d.tvConfirm.performClick()
        assertFalse(d.root.isShown)

        // Once a mail app exists, the same row skips the dialog and sends a mail whose body
        // carries the details.
        installMailApp()
        b.menuContactUs.performClick()
        val body = sentMail().getStringExtra(Intent.EXTRA_TEXT)!!
        details("").forEach { assertTrue(it, body.contains(it)) }
    }

    @Test
    fun invoiceMailOrItsInstructions() {
        UserSession.logout()
        val b = settings()
        b.menuInvoice.performClick()
        idle()
        // The invoice entry uses the same dialog with its own title, and falls back the same way
        // when no mail app is installed.
        val d = contactDialog()
        assertEquals("开具发票", d.tvTitle.text.toString())
        assertTrue(d.tvMsg1.text.toString().endsWith(SUPPORT))
        d.tvCopy1.performClick()
        assertEquals(SUPPORT, clipboard())

        installMailApp()
        b.menuInvoice.performClick()
        val body = sentMail().getStringExtra(Intent.EXTRA_TEXT)!!
        // The invoice mail opens with the invoice title prompt and still carries the device
        // details after it.
        assertTrue(body, body.startsWith("发票抬头："))
        details("").forEach { assertTrue(it, body.contains(it)) }
    }

    @Test
    fun membershipBannersOpenSubscribeAndTheExpiryIsShown() {
        // Logged out: the offer banner leads to the subscribe page.
        UserSession.logout()
        var b = settings()
        // Logged out, the tab shows the welcome text, hides the subscribe banner, and shows the
        // limited offer, which opens SubscribeWXActivity.
        assertEquals("欢迎来到Authenticator", b.tvTime.text.toString())
        assertFalse(b.ivSubscribe.isShown)
        b.ivLimitOffer.performClick()
        assertEquals(SubscribeWXActivity::class.java.name, next().component!!.className)

        // A user who subscribes for a year on the backend and comes back to the app.
        runBlocking { UserSession.saveToken(AccountServer.loginWithIdentityToken("help-contact-member").data) }
        // The controller is kept so that the activity can be paused and resumed after the order is
        // paid.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        b = settings(main.get())
        waitUntil { UserSession.getUserInfo() != null }
        // A yearly order is created and the backend marks it paid, which sets the user's expiry on
        // the server.
        runBlocking { TestBackend.server.markPaid(AccountServer.createOrder("year", "WX").data.orderNo) }
        // The tab is expected to refresh the user info on resume; the expiry text is only awaited
        // after this.
        main.pause().resume()
        waitUntil { b.tvTime.text.endsWith("到期") }
        val info = UserSession.getUserInfo()!!
        val expiry = info.subscribeExpireTime!!
        // At 86,400,000 ms per day, the expiry must fall between 364 and 366 days from now, which
        // allows for rounding and day boundaries.
        assertTrue(expiry - System.currentTimeMillis() in 364 * 86_400_000L..366 * 86_400_000L)
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(expiry))
        // The tab shows the expiry as yyyy-MM-dd in the default locale, followed by a space and
        // "到期".
        assertEquals("$day 到期", b.tvTime.text.toString())
        assertFalse(b.ivLimitOffer.isShown)

        // Earlier tab actions may have queued intents, so the queue is drained first; the next()
        // after the click then returns the subscribe intent.
        while (next() != null) Unit
        b.ivSubscribe.performClick()
        val subscribe = next()
        assertEquals(SubscribeWXActivity::class.java.name, subscribe.component!!.className)
        // The extra records which page the subscribe screen was opened from.
        assertEquals("设置页Banner", subscribe.getStringExtra("KEY_FROM_PAGE_TYPE"))

        // The member's mail carries the membership and the user id.
        installMailApp()
        b.menuContactUs.performClick()
        val body = sentMail().getStringExtra(Intent.EXTRA_TEXT)!!
        // In the mail, the membership is the product name immediately followed by the date and
        // "到期" with no spaces, and a "Uid:" line carries the user id.
        details("${info.subscribeProductName}${day}到期").forEach { assertTrue(body, body.contains(it)) }
        assertTrue(body, body.contains("Uid:${info.userId}"))
    }
}

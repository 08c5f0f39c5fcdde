/*
 * Tests app start and the main navigation under Robolectric. On a first start, LaunchActivity
 * shows a PrivacyDialog after a short delay; agreeing records consent in UserSession and opens
 * GuideActivity, whose last page leads to MainActivity, while a later start goes straight to the
 * main screen. Other tests cover the rate prompt's launch count, disagreeing, tab switching that
 * keeps the fragments, and the other-settings page. Screens are chained by taking the next intent
 * started on the application and building that activity, and the main looper is idled by hand so
 * that delayed posts and fragment transactions run. Consent and the launch count persist in the
 * session between steps, so the order of steps within a test matters.
 */
package com.lemon.author

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.lemon.author.activity.GuideActivity
import com.lemon.author.activity.LaunchActivity
import com.lemon.author.activity.MainActivity
import com.lemon.author.activity.OtherSettingActivity
import com.lemon.author.activity.WebViewActivity
import com.lemon.author.dialog.PrivacyDialog
import com.lemon.author.dialog.RateDialog
import com.lemon.author.fragment.MainFragment
import com.lemon.author.fragment.SettingFragment
import com.lemon.author.fragment.ToolsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import session.UserSession
import java.time.Duration

/** The first start (privacy dialog, guide), later starts, the three tabs and the other-settings page. */
@RunWith(RobolectricTestRunner::class)
class FirstStartTest {

    /**
     * Reading TestBackend.server forces the backend object to be initialised once before the
     * class's tests run.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    /**
     * A getter, so each read returns the application of the test that is currently running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun launch(): Activity {
        // The launcher intent is resolved from the manifest and checked to target LaunchActivity,
        // so the test starts the app through the same entry the system would use.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LaunchActivity::class.java.name, launcher.component!!.className)
        return Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup().get()
    }

    /**
     * This advances the main looper's clock by the given seconds, running any delayed posts that
     * fall due in that time.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Returns null when no dialog has been shown or when the latest dialog is of another type.
     */
    private fun privacyDialog(): PrivacyDialog? = ShadowDialog.getLatestDialog() as? PrivacyDialog

    /**
     * Each call removes one intent from the queue of started activities, and returns null once the
     * queue is empty.
     */
    private fun next() = shadowOf(app).nextStartedActivity

    @Test
    fun firstStartAsksForConsentThenGuideLeadsToMain() {
        val launch = launch()
        // Before any time has passed, the dialog is not yet shown; the check "!= true" also passes
        // when no dialog exists at all.
        assertTrue(privacyDialog()?.isShowing != true)
        idle(1)
        val dialog = privacyDialog()!!
        assertTrue(dialog.isShowing)
        val binding = dialog.binding

        // The three links in the text open the documents.
        val text = binding.tvText.text as Spanned
        // The spans are sorted by where they start, so the list follows the order of the text.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "《隐私政策》", "《第三方SDK共享清单》"),
            links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        val urls = links.map {
            // Clicking a span starts WebViewActivity, and its URL extra is collected for each link
            // in turn.
            it.onClick(binding.tvText)
            val intent = next()
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            intent.getStringExtra(WebViewActivity.URL_KEY)
        }
        assertEquals(listOf("https://docs.example/doc/user-agreement", "https://docs.example/doc/privacy-policy",
            "https://docs.example/doc/sdk-list"), urls)
        // The privacy page is opened in a real WebViewActivity to check that it loads the given
        // URL and what its mixed-content setting is.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.createIntent(app, urls[1]!!)).setup().get()
        val webView = web.findViewById<android.webkit.WebView>(R.id.wv)!!
        assertEquals(urls[1], shadowOf(webView).lastLoadedUrl)
        // The secure page loads none of its parts over plain HTTP.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)

        // Agreeing saves consent, closes the launch screen and starts the guide, all on a single
        // click.
        binding.tvAgree.performClick()
        assertTrue(UserSession.isPrivacyAgreed())
        assertTrue(launch.isFinishing)
        val guideIntent = next()
        assertEquals(GuideActivity::class.java.name, guideIntent.component!!.className)

        // Each "continue" turns a page; the fourth leads on to the main screen.
        val guide = Robolectric.buildActivity(GuideActivity::class.java, guideIntent).setup().get()
        val g = guide.binding
        val titles = mutableListOf(g.tvGuideTitle.text.toString())
        // Three clicks turn to pages two, three and four. Each click starts no activity, and the
        // looper is idled so that the title changes before it is read.
        repeat(3) {
            g.tvContinue.performClick()
            idle(1)
            assertNull(next())
            titles += g.tvGuideTitle.text.toString()
        }
        assertEquals(listOf(R.string.guide_title_1, R.string.guide_title_2, R.string.guide_title_3, R.string.guide_title_4)
            .map { app.getString(it) }, titles)
        // currentItem 3 is the fourth page, and from there continue opens the main screen and
        // finishes the guide.
        assertEquals(3, g.vp.currentItem)
        g.tvContinue.performClick()
        assertEquals(MainActivity::class.java.name, next().component!!.className)
        assertTrue(guide.isFinishing)

        // A later start skips the dialog and goes straight to the main screen.
        ShadowDialog.reset()
        val again = launch()
        idle(1)
        assertNull(privacyDialog())
        assertEquals(MainActivity::class.java.name, next().component!!.className)
        assertTrue(again.isFinishing)
    }

    @Test
    fun theRatePromptComesAfterEnoughStartsAgainAfterLaterAndNeverOnceRated() {
        // Each setup of MainActivity counts as one launch; the helper returns the rate dialog only
        // if it is currently showing.
        fun rateAfter(starts: Int): RateDialog? {
            repeat(starts) { Robolectric.buildActivity(MainActivity::class.java).setup() }
            return (ShadowDialog.getLatestDialog() as? RateDialog)?.takeIf { it.isShowing }
        }
        // Worked example: with RATE_AFTER_LAUNCHES at N, N-1 launches show nothing and launch N
        // shows the prompt. Closing it resets the count, so the next N-1 launches are quiet and
        // launch N shows it again. Five stars (child 4) plus OK opens the app's store page, and
        // after that even N launches show nothing.
        assertNull(rateAfter(MainActivity.RATE_AFTER_LAUNCHES - 1))
        rateAfter(1)!!.binding.ivClose.performClick()
        assertNull(rateAfter(MainActivity.RATE_AFTER_LAUNCHES - 1))
        val rate = rateAfter(1)!!
        rate.binding.layoutStar.getChildAt(4).performClick()
        rate.binding.tvOk.performClick()
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, next().dataString)
        assertNull(rateAfter(MainActivity.RATE_AFTER_LAUNCHES))
    }

    @Test
    fun disagreeClosesTheScreenWithoutConsent() {
        val launch = launch()
        idle(1)
        // Disagreeing closes the launch screen without recording consent and starts no other
        // screen.
        privacyDialog()!!.binding.tvDisagree.performClick()
        assertTrue(launch.isFinishing)
        assertFalse(UserSession.isPrivacyAgreed())
        assertNull(next())
    }

    @Test
    fun tabsSwitchFragmentsKeepThemAndBackOnlyHidesTheTask() {
        // Logging out first keeps state from earlier tests out of the tab checks.
        UserSession.logout()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val b = main.binding
        val fm = main.supportFragmentManager

        // The visible fragments' classes, and the selected state of the three tab menus, in the
        // order main, tools, settings.
        fun shown() = fm.fragments.filter { it.isVisible }.map { it.javaClass }
        fun selected() = listOf(b.menuMain.isSelected, b.menuTools.isSelected, b.menuSetting.isSelected)

        assertEquals(listOf(MainFragment::class.java), shown())
        assertEquals(listOf(true, false, false), selected())
        // The fragment is kept so the test can check by identity later that it was not re-created.
        val accounts = fm.findFragmentByTag(MainActivity.TAG_ACCOUNT)

        b.menuTools.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ToolsFragment::class.java), shown())
        assertEquals(listOf(false, true, false), selected())
        val tools = fm.findFragmentByTag(MainActivity.TAG_TOOLS)!!
        // State in the tools tab: the password length set there stays after switching away and back.
        val length = tools.requireView().findViewById<android.widget.TextView>(R.id.tvPasswordLength)!!
        // One tap on the minus button sets the length field to 11; the test later checks that this
        // value survives switching tabs.
        tools.requireView().findViewById<View>(R.id.iv_sub)!!.performClick()
        assertEquals("11", length.text.toString())

        b.menuSetting.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(SettingFragment::class.java), shown())
        assertEquals(listOf(false, false, true), selected())

        // Clicking the tab that is already selected, and switching back and forth, must neither
        // add fragments nor replace them.
        b.menuTools.performClick()
        b.menuTools.performClick()
        b.menuMain.performClick()
        b.menuTools.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ToolsFragment::class.java), shown())
        assertSame(tools, fm.findFragmentByTag(MainActivity.TAG_TOOLS))
        assertSame(accounts, fm.findFragmentByTag(MainActivity.TAG_ACCOUNT))
        // Three fragments, one per tab, are all the manager holds, and the same instances are
        // reused.
        assertEquals(3, fm.fragments.size)
        assertEquals("11", length.text.toString())

        // After back, the main activity is not finishing.
        @Suppress("DEPRECATION")
        main.onBackPressed()
        assertFalse(main.isFinishing)
    }

    @Test
    fun otherSettingShowsVersionAndOpensTheDocuments() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.menuSetting.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The other-settings row lives in the settings tab, which is why that tab is opened first.
        main.findViewById<View>(R.id.menu_other_setting)!!.performClick()
        val page = Robolectric.buildActivity(OtherSettingActivity::class.java, next()).setup().get()
        val b = page.binding
        // The version name comes from the package info and is formatted into about_bottom_desc, so
        // the expected text follows whatever version the build has.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        assertTrue(!version.isNullOrEmpty())
        assertEquals(app.getString(R.string.about_bottom_desc, version), b.tvBottom.text.toString())
        // Opened this way, the page shows its settings section and hides its account section.
        assertEquals(View.VISIBLE, b.layoutSetting.visibility)
        assertEquals(View.GONE, b.layoutAccount.visibility)

        // The three rows open the same document URLs as the links in the privacy dialog.
        val urls = listOf(b.menuUserAgent, b.menuPrivacyPolicy, b.menuSdkList).map {
            it.performClick()
            val intent = next()
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            intent.getStringExtra(WebViewActivity.URL_KEY)
        }
        assertEquals(listOf("https://docs.example/doc/user-agreement", "https://docs.example/doc/privacy-policy",
            "https://docs.example/doc/sdk-list"), urls)
    }
}

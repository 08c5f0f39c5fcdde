/*
 * Signs a fresh user in against the test backend with accounts that all share one secret. It then
 * drives SearchAccountActivity either as a plain search screen or as the configure screen a
 * launcher opens for a placed widget, and reads the widget views held by Robolectric's
 * AppWidgetManager shadow. rows() measures and lays out the list so its rows exist before their
 * texts are read. Widget codes are compared with the code GoogleAuthenticator computes, read both
 * before and after, because the time window may roll over in between.
 */
package com.lemon.author

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.RemoteViews
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.lemon.author.activity.AccountDetailActivity
import com.lemon.author.activity.SearchAccountActivity
import com.lemon.author.activity.WidgetSettingActivity
import com.lemon.author.ext.appViewModel
import com.lemon.author.http.response.Account
import com.lemon.author.receiver.WidgetMoreProvider
import com.lemon.author.receiver.WidgetSingleProvider
import com.lemon.author.vm.AccountViewModel
import com.warrenstrange.googleauth.GoogleAuthenticator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import java.time.Duration
import java.util.UUID

/** The search screen, the two home-screen widgets and the widget setting. */
@RunWith(RobolectricTestRunner::class)
class SearchWidgetTest {

    /**
     * Touching the lazy server starts the backend once and sets its system properties before the
     * class's first activity is built.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }

        /**
         * Every account in these tests uses this key, so all of them show the same code at any
         * moment and codeNow() can predict a widget's code.
         */
        const val SECRET = "JBFHX9CSUMMI2IFV"
    }

    /** The launcher's widget host, applying partial updates onto the shown widget as a real host does. */
    @Implements(AppWidgetManager::class)
    class PartialUpdateHost : ShadowAppWidgetManager() {
        @Implementation
        protected fun partiallyUpdateAppWidget(appWidgetId: Int, views: RemoteViews) {
            // Reapplies the partial update onto the view the shadow keeps for this id, which is
            // the view the single-widget test reads for its once-a-second check. Only that test
            // installs this shadow, through @Config.
            views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId))
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    private fun account(service: String, name: String) = Account(secretKey = SECRET, service = service, account = name)

    /** The screen the launcher opens to configure widget [id]; it shows the user's [count] accounts. */
    private fun configure(id: Int, count: Int): SearchAccountActivity {
        // Carries the widget id the way a launcher does, which puts the screen in its
        // widget-configure mode instead of plain search.
        val intent = Intent(app, SearchAccountActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val screen = Robolectric.buildActivity(SearchAccountActivity::class.java, intent).setup().get()
        // Accounts load over the network, so this waits up to 30 seconds for the expected row
        // count.
        waitUntil(30_000) { rows(screen).size == count }
        return screen
    }

    private fun rows(screen: Activity): List<View> {
        shadowOf(Looper.getMainLooper()).idle()
        val rv = screen.findViewById<RecyclerView>(R.id.rv)!!
        // A RecyclerView creates its child views only during layout, so it is measured and laid
        // out at a fixed 1080 by 4000 pixels, tall enough for every row here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        // Keeps only account rows. The empty-state child has no tv_service, so with no match
        // rows() is empty while child 0 is that empty view.
        return rv.children.filter { it.findViewById<View>(R.id.tv_service) != null }.toList()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun services(screen: Activity) = rows(screen).map { it.text(R.id.tv_service) }

    /** The code now, as the widget spaces it ("123 456"). */
    private fun codeNow() = String.format("%06d", GoogleAuthenticator().getTotpPassword(SECRET)).let { "${it.take(3)} ${it.drop(3)}" }

    @Test
    fun searchFiltersByServiceOrAccountClearsAndOpensTheDetail() {
        // A random code gives a new user on each run, so no accounts from other tests show up.
        ManageSupport.signIn("search-" + UUID.randomUUID(), true,
            account("GitHub", "alice@example.com"), account("Google", "bob@gmail.com"), account("Dropbox", "hub-team"))
        val search = Robolectric.buildActivity(SearchAccountActivity::class.java).setup().get()
        waitUntil(30_000) { rows(search).size == 3 }
        val box = search.findViewById<EditText>(R.id.et_search)!!

        // The query splits on the space, and GitHub matches with each word highlighted in its own
        // span. Dropbox, whose account contains only "hub", is left out, so a row must match every
        // word.
        box.setText("git hub")
        assertEquals(listOf("GitHub"), services(search))
        val marked = rows(search).single().findViewById<TextView>(R.id.tv_service)!!.text as Spanned
        assertEquals(listOf("Git", "Hub"), marked.getSpans(0, marked.length, ForegroundColorSpan::class.java)
            .map { marked.substring(marked.getSpanStart(it), marked.getSpanEnd(it)) })
        // Matching ignores case and also searches the account field, not just the service.
        box.setText("GMAIL")
        assertEquals(listOf("Google"), services(search))
        // The joined text appears in no service or account, so only the empty view remains,
        // showing the query in its message.
        box.setText("hubgit")
        assertEquals(emptyList<String>(), services(search))
        val rv = search.findViewById<RecyclerView>(R.id.rv)!!
        assertEquals(app.getString(R.string.no_result_search_account, "hubgit"), rv.getChildAt(0).text(R.id.empty_tv_desc))

        search.findViewById<View>(R.id.iv_clear)!!.performClick()
        assertEquals("", box.text.toString())
        assertEquals(setOf("GitHub", "Google", "Dropbox"), services(search).toSet())

        // Only Dropbox's account contains "team"; tapping its row starts AccountDetailActivity
        // with that Account as a Parcelable extra.
        box.setText("team")
        rows(search).single().performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(AccountDetailActivity::class.java.name, detail.component!!.className)
        val opened = detail.getParcelableExtra<Account>(AccountDetailActivity.KEY_ACCOUNT)!!
        assertEquals("Dropbox" to "hub-team", opened.service to opened.account)
    }

    @Test
    @Config(shadows = [PartialUpdateHost::class])
    fun aSingleWidgetShowsTheTappedAccountUntilItIsRemoved() {
        ManageSupport.signIn("single-" + UUID.randomUUID(), true, account("GitHub", "alice@example.com"), account("Google", "bob@gmail.com"))
        val id = placeWidget(WidgetSingleProvider::class.java, R.layout.widget_single)
        val screen = configure(id, 2)
        // A single widget takes one account, so there is no confirm button and one tap finishes
        // the screen.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_cancel)!!.visibility)

        rows(screen).first { it.text(R.id.tv_service) == "GitHub" }.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(id, shadowOf(screen).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        // Reading the code before and after the widget lets the check pass when the 30-second
        // window rolls over between the two reads.
        val before = codeNow()
        val widget = widgets.getViewFor(id)
        assertEquals("GitHub", widget.text(R.id.widget_tv_service))
        assertEquals("alice@example.com", widget.text(R.id.widget_tv_email))
        assertTrue(widget.text(R.id.widget_code) in setOf(before, codeNow()))
        assertTrue(widget.text(R.id.widget_tv_time).toInt() in 1..30)
        // While the app runs the widget is redrawn every second.
        widget.findViewById<TextView>(R.id.widget_tv_time)!!.text = ""
        // Moves the looper clock one second. The text was blanked first, so a number appearing
        // again proves a redraw; toInt() on an empty string would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(widget.text(R.id.widget_tv_time).toInt() in 1..30)

        // The launcher removes the widget: its account is on no widget any more.
        WidgetSingleProvider().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        // Deleting the widget frees its account: no account points at the id any more, and
        // GitHub's widgetId drops to 0 with widgetEnable false.
        assertTrue(appViewModel().accountsOf(id).isEmpty())
        val github = appViewModel().accountsLiveData.value!!.first { it.service == "GitHub" }
        assertEquals(0 to false, github.widgetId to github.widgetEnable)
    }

    @Test
    fun aMoreWidgetTakesUpToThreeSelectedAccountsOnConfirm() {
        ManageSupport.signIn("more-" + UUID.randomUUID(), true,
            account("A", "a@x"), account("B", "b@x"), account("C", "c@x"), account("D", "d@x"))
        val id = placeWidget(WidgetMoreProvider::class.java, R.layout.widget_more)
        val screen = configure(id, 4)
        // On a multi-account widget, tv_cancel is the confirm button.
        val confirm = screen.findViewById<TextView>(R.id.tv_cancel)!!
        assertEquals(app.getString(R.string.confirm), confirm.text.toString())

        // Taps on A, B and C make three selections, and D is refused at the cap of three. B's
        // second tap clears it, leaving two, so D's second tap then fits, giving A, C and D.
        for (service in listOf("A", "B", "C", "D", "B", "D")) {
            rows(screen).first { it.text(R.id.tv_service) == service }.performClick()
        }
        val selected = rows(screen).filter { it.findViewById<View>(R.id.sw)!!.isSelected }.map { it.text(R.id.tv_service) }
        assertEquals(listOf("A", "C", "D"), selected.sorted())
        // Selecting alone does not finish the screen; only confirm does.
        assertFalse(screen.isFinishing)

        confirm.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val widget = widgets.getViewFor(id)
        val slots = listOf(R.id.widget_tv_service_1, R.id.widget_tv_service_2, R.id.widget_tv_service_3)
        assertEquals(listOf("A", "C", "D"), slots.map { widget.text(it) })
        assertEquals(listOf("a@x", "c@x", "d@x"),
            listOf(R.id.widget_tv_account_1, R.id.widget_tv_account_2, R.id.widget_tv_account_3).map { widget.text(it) })
    }

    @Test
    fun aUserWithoutSubscriptionSeesMaskedCodesOnTheWidget() {
        // Without a subscription one account is allowed; one restored from the recycle bin makes two.
        ManageSupport.signIn("free-" + UUID.randomUUID(), false)
        // Save First, delete it with the flag false, save Second, then restore First by its
        // secretId. The user ends with two accounts, although only one is allowed.
        val vm = AccountViewModel()
        val first = ManageSupport.call<Account> { vm.saveAccount(account("First", "1@x"), it) }
        ManageSupport.call<Account> { vm.deleteAccount(first, false, it) }
        ManageSupport.call<Account> { vm.saveAccount(account("Second", "2@x"), it) }
        ManageSupport.call<Boolean> { vm.restore(first.secretId, it) }

        val id = placeWidget(WidgetMoreProvider::class.java, R.layout.widget_more)
        val screen = configure(id, 2)
        for (service in listOf("First", "Second")) {
            rows(screen).first { it.text(R.id.tv_service) == service }.performClick()
        }
        // With both accounts selected, tv_cancel confirms and fills the widget.
        screen.findViewById<View>(R.id.tv_cancel)!!.performClick()

        val before = codeNow()
        val widget = widgets.getViewFor(id)
        assertEquals(listOf("First", "Second"), listOf(R.id.widget_tv_service_1, R.id.widget_tv_service_2).map { widget.text(it) })
        assertTrue(widget.text(R.id.widget_tv_code_1) in setOf(before, codeNow()))
        // Only the first slot shows a real code; the second is masked with stars in the same
        // spaced format.
        assertEquals("*** ***", widget.text(R.id.widget_tv_code_2))
    }

    @Test
    fun includeNewAccountsAutomaticallyIsKeptAndFillsAWidgetWithRoom() {
        ManageSupport.signIn("auto-" + UUID.randomUUID(), true)
        val id = placeWidget(WidgetMoreProvider::class.java, R.layout.widget_more)

        // Turns the include-new-accounts switch on, destroys the screen and opens a new one. The
        // switch still being on shows the setting is stored outside the activity.
        var settings = Robolectric.buildActivity(WidgetSettingActivity::class.java).setup()
        settings.get().findViewById<View>(R.id.iv_sw)!!.performClick()
        settings.pause().stop().destroy()
        settings = Robolectric.buildActivity(WidgetSettingActivity::class.java).setup()
        val switch = settings.get().findViewById<View>(R.id.iv_sw)!!
        assertTrue(switch.isSelected)

        fun addByHand(service: String) {
            // Built with no extras, so the detail screen creates a new account. Saving goes over
            // the network, and the screen finishes once it is done.
            val detail = Robolectric.buildActivity(AccountDetailActivity::class.java).setup().get()
            detail.findViewById<EditText>(R.id.et_service)!!.setText(service)
            detail.findViewById<EditText>(R.id.et_account)!!.setText("me@x")
            detail.findViewById<EditText>(R.id.et_secret)!!.setText(SECRET)
            detail.findViewById<View>(R.id.tv_save)!!.performClick()
            waitUntil { detail.isFinishing }
        }
        addByHand("On widget")
        // The live second settings screen turns the setting off before the next account is added.
        switch.performClick()
        addByHand("Not on widget")

        // Only the account added while the setting was on went onto the widget, which still had
        // free slots.
        assertEquals(listOf("On widget"), appViewModel().accountsOf(id).map { it.service })
    }
}

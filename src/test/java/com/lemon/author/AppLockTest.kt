/*
 * Exercises the app's auto-lock under Robolectric. Each test signs in a fresh user with lockOn and
 * drives MainActivity, LockActivity or SettingActivity through pause, stop, restart and resume
 * with awayFor. It then reads the LockActivity intents the app started through startedLock.
 * UserSession holds the switch, interval, last active time and token, which tests set directly and
 * read back. The lock screen is driven through the biometric shadow's prompt sessions, and the
 * blur is counted as ImageView children of the decor view.
 */
package com.lemon.author

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ImageView
import androidx.core.view.children
import app.support.SupportActions
import com.lemon.author.activity.LockActivity
import com.lemon.author.activity.MainActivity
import com.lemon.author.activity.SearchAccountActivity
import com.lemon.author.activity.SettingActivity
import com.lemon.author.dialog.SelectorDialog
import com.lemon.author.ext.lockingState
import com.lemon.author.layout.SettingMenuLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import session.UserSession
import java.time.Duration
import java.util.UUID

/** The auto-lock settings and the lock screen, with Robolectric's biometric sensor. */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Only reads TestBackend.server, once for the class before any test, so whatever its
            // initialisation does has happened before the first activity is built.
            TestBackend.server
        }
    }

    /**
     * A getter, so every use returns the application Robolectric created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each test is a new start of the app, but Robolectric keeps library statics between tests: the
     * foreground count that AppUtils' background/foreground callbacks rest on would still hold the
     * activities earlier tests left started.
     */
    @Before
    fun freshForegroundCount() {
        // The tracker's fields are looked up by name, so renaming any of them in the library makes
        // getDeclaredField throw and fails every test before it starts.
        val lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl")
        val instance = lifecycle.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
        // Zero counts and not-in-background are the tracker's state before any activity has
        // started.
        for ((name, value) in listOf("mForegroundCount" to 0, "mConfigCount" to 0, "mIsBackground" to false)) {
            lifecycle.getDeclaredField(name).apply { isAccessible = true }.set(instance, value)
        }
    }

    /**
     * Advances the main looper's clock by millis and runs every task due in that span, so posted
     * delays run without real waiting.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** A logged-in user who has just turned the lock on with [seconds] as the interval. */
    private fun lockOn(seconds: Int) {
        // A random suffix makes the signed-in name differ in every test.
        ManageSupport.signIn("lock-" + UUID.randomUUID(), false)
        UserSession.setAutoLockEnabled(true)
        UserSession.setAutoLockInterval(seconds)
        // Starts the interval from now, so only time spent away afterwards counts toward it.
        UserSession.setLastActiveTime(System.currentTimeMillis())
    }

    /** The app leaves the screen for [millis] and comes back to it (the app reads the wall clock). */
    private fun awayFor(screen: ActivityController<*>, millis: Long) {
        // Stopping first makes the app see itself leave the foreground. The restart and resume
        // that follow bring it back, which is the return the lock check reacts to.
        screen.pause().stop()
        // Sleeping moves the wall clock the app reads. The idle keeps the looper's clock in step
        // by the same amount.
        Thread.sleep(millis)
        idle(millis)
        screen.restart().resume()
    }

    /** The LockActivity intent among the activities started since the last call, if any. */
    private fun startedLock(): Intent? {
        // Drains every activity started since the last call and keeps the last LockActivity
        // intent, or null if there was none. Because it empties the queue, tests call it once
        // before awayFor to discard starts from setup.
        var lock: Intent? = null
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return lock
            if (next.component?.className == LockActivity::class.java.name) lock = next
        }
    }

    /**
     * The !! fails the test at once if the id is not in the layout.
     */
    private fun Activity.menu(id: Int) = findViewById<SettingMenuLayout>(id)!!

    /** The app's toasts carry their text in their own view. */
    private fun toastText(): String? = ShadowToast.getLatestToast()?.view?.let { texts(it) }

    /**
     * Joins the text of every TextView in the tree depth-first with no separator. A view that is
     * neither a TextView nor a group adds nothing.
     */
    private fun texts(view: View): String =
        if (view is TextView) view.text.toString() else (view as? ViewGroup)?.children?.joinToString("") { texts(it) }.orEmpty()

    /**
     * Only direct children of the decor view are looked at.
     */
    private fun blurred(activity: Activity) =
        (activity.window.decorView as ViewGroup).children.any { it is ImageView }

    @Test
    fun locksAfterTheIntervalAndUnlocksAfterAFailureThenASuccess() {
        // The interval is 5 s and the time away is 5.1 s, so this return must start the lock
        // screen.
        lockOn(5)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        startedLock()
        awayFor(main, 5_100)
        val intent = startedLock()
        assertNotNull(intent)

        // Main pauses before the lock screen is created and stops after it, the order Android uses
        // when one activity covers another.
        main.pause()
        val lock = Robolectric.buildActivity(LockActivity::class.java, intent).setup()
        main.stop()
        // Gives the blur time to be added behind the lock screen.
        idle(300)
        assertTrue(blurred(main.get()))
        // Back on the lock screen must not close it.
        lock.get().onBackPressed()
        assertFalse(lock.get().isFinishing)

        // Time on the lock screen is no activity: leaving the app from it keeps the last active time.
        val lastActive = UserSession.getLastActiveTime()
        awayFor(lock, 100)
        assertEquals(lastActive, UserSession.getLastActiveTime())
        // Gives the lock screen a second of looper time before the sensor shadow acts on its
        // prompt session.
        idle(1_000)

        // A single bad reading leaves the lock screen open.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        idle(1_000)
        assertFalse(lock.get().isFinishing)
        // A cancel error ends the session, so no prompt is current. Within a second of looper time
        // a new prompt must appear.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "取消")
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())
        idle(1_000)
        assertNotNull("a failed prompt asks again", ShadowBiometricPrompt.getCurrentPrompt())
        assertFalse(lock.get().isFinishing)

        // A successful reading closes the lock screen and shows the success toast.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle(100)
        assertTrue(lock.get().isFinishing)
        assertEquals(app.getString(R.string.authenticate_successfully), toastText())
        // The lock screen leaves and main comes back in front; the blur must be gone afterwards.
        lock.pause()
        main.restart().resume()
        lock.stop().destroy()
        idle(300)
        assertFalse(blurred(main.get()))

        // Locking reported twice within the blur's 100 ms adds one overlay; an unlock within them adds none.
        lockingState.value = true
        lockingState.value = true
        idle(300)
        // Exactly one ImageView shows that the second report did not stack a second overlay.
        assertEquals(1, (main.get().window.decorView as ViewGroup).children.count { it is ImageView })
        // The sequence false, true, false ends unlocked, so no overlay may remain after the delay.
        lockingState.value = false
        lockingState.value = true
        lockingState.value = false
        idle(300)
        assertFalse(blurred(main.get()))
    }

    @Test
    fun noLockWithinTheIntervalOnExcludedScreensOrWhenLoggedOut() {
        lockOn(5)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        startedLock()
        // One second away is under the 5 s interval, so no lock screen is expected.
        awayFor(main, 1_000)
        assertNull(startedLock())

        // "immediately": any time away locks, but not on the search screen nor for a logged-out user
        UserSession.setAutoLockInterval(0)
        // Search is brought in front of main in the same order Android uses, so the return under
        // test happens on the search screen.
        main.pause()
        val search = Robolectric.buildActivity(SearchAccountActivity::class.java).setup()
        main.stop()
        awayFor(search, 100)
        // Even with interval 0, returning to the search screen starts no lock.
        assertNull(startedLock())
        search.pause()
        main.restart().resume()
        search.stop().destroy()

        // The token is kept so the same user can be restored after logout.
        val token = UserSession.getToken()
        UserSession.logout()
        awayFor(main, 100)
        assertNull(startedLock())
        // Saving the token back restores the logged-in state. A lock on this return shows it was
        // the logout alone that kept the lock away.
        UserSession.saveToken(token)
        awayFor(main, 100)
        assertNotNull(startedLock())
    }

    private fun choose(dialog: SelectorDialog, position: Int) {
        // Lets the dialog show before its list is used.
        idle(100)
        val rv = dialog.binding.rv
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out by hand before the row at position is looked up. The !! fails if that row is not
        // among the laid-out ones.
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 2000)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Picking a row must close the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theDelayChosenOnTheSettingsTabIsTheOneTheLockUses() {
        // Logged in with interval 0, then the switch turned off, so the interval picked below is
        // the only thing that decides the lock.
        lockOn(0)
        UserSession.setAutoLockEnabled(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().binding.menuSetting.performClick()
        idle(100)
        val row = main.get().supportFragmentManager.findFragmentByTag(MainActivity.TAG_SETTING)!!
            .requireView().findViewById<SettingMenuLayout>(R.id.menu_auto_lock)!!
        // Tapping the check of the off switch offers the delays; row 1 must set the interval to 5
        // seconds.
        row.binding.layoutIvCheck.performClick()
        choose(ShadowDialog.getLatestDialog() as SelectorDialog, 1)
        assertEquals(5, UserSession.getAutoLockInterval())
        startedLock()
        // One second is under the 5 s just chosen, so nothing locks.
        awayFor(main, 1_000)
        assertNull(startedLock())

        // A tap on the row while the lock is on offers the delays again.
        row.performClick()
        // Row 0 sets interval 0, so even 100 ms away must lock.
        choose(ShadowDialog.getLatestDialog() as SelectorDialog, 0)
        awayFor(main, 100)
        assertNotNull(startedLock())
    }

    @Test
    fun switchAndIntervalSurviveARestart() {
        UserSession.setAutoLockEnabled(false)
        UserSession.setAutoLockInterval(0)
        var settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        settings.get().menu(R.id.menu_auto_lock).binding.layoutIvCheck.performClick()
        assertTrue(UserSession.isAutoLockEnabled())

        settings.get().menu(R.id.menu_auto_lock_interval).performClick()
        val dialog = ShadowDialog.getLatestDialog() as SelectorDialog
        // The dialog must list exactly these intervals, in this order, through the app's own label
        // function; index 3 is 30.
        val labels = listOf(0, 5, 10, 30, 60, 120, 300, 600, -1).map { SupportActions.getAutoLockLabel(it) }
        assertEquals(labels, dialog.items)
        choose(dialog, 3)
        assertEquals(labels[3], settings.get().menu(R.id.menu_auto_lock_interval).binding.layoutTvDesc.text.toString())

        // A new SettingActivity must read the switch and the chosen interval back from
        // UserSession.
        settings.pause().stop().destroy()
        settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        assertTrue(settings.get().menu(R.id.menu_auto_lock).binding.layoutIvCheck.isSelected)
        assertEquals(labels[3], settings.get().menu(R.id.menu_auto_lock_interval).binding.layoutTvDesc.text.toString())
    }

    @Test
    fun withoutAnEnrolledBiometricTheSwitchOpensEnrolmentAndStaysOff() {
        // The biometric manager shadow reports no enrolled biometric, and BiometricHelper is
        // initialised only after that is set.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(false)
            setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
        }
        BiometricHelper.init(app)
        UserSession.setAutoLockEnabled(false)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.menu_setting)!!.performClick()
        idle(100)
        val tabSwitch = main.supportFragmentManager.findFragmentByTag(MainActivity.TAG_SETTING)!!
            .requireView().findViewById<SettingMenuLayout>(R.id.menu_auto_lock)!!
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val settingsSwitch = settings.menu(R.id.menu_auto_lock)

        // The settings-tab switch and the SettingActivity switch are each tapped in turn, with the
        // queue of started activities cleared first.
        for (switch in listOf(tabSwitch, settingsSwitch)) {
            shadowOf(app).clearNextStartedActivities()
            switch.binding.layoutIvCheck.performClick()
            // Collects the actions of every activity the tap started; the enrolment settings
            // action must be among them.
            val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.action }.toList()
            assertTrue(started.toString(), Settings.ACTION_BIOMETRIC_ENROLL in started)
            // Both the switch and the stored setting stay off.
            assertFalse(switch.binding.layoutIvCheck.isSelected)
            assertFalse(UserSession.isAutoLockEnabled())
        }
        // The interval row is disabled while the lock is off.
        assertFalse(settings.menu(R.id.menu_auto_lock_interval).isEnabled)
    }
}

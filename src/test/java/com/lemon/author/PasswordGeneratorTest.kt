/*
 * Drives the password generator inside the tools tab of a real MainActivity and checks what its
 * text view shows after clicks on the length buttons, the character-set switches, refresh, copy,
 * and the tab between password and user name. Each test first calls generator(), which builds the
 * activity and stores it in main. After every click, idle() runs the main looper so posted work
 * lands before an assertion reads the view. Generated values are random, so the checks match
 * patterns, lengths and word lists rather than exact strings.
 */
package com.lemon.author

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import com.lemon.author.activity.MainActivity
import com.lemon.author.databinding.FragmentPasswordGeneratorBinding
import com.lemon.author.fragment.PasswordGeneratorFragment
import com.lemon.author.vm.PasswordGeneratorViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The password and user-name generator in the tools tab. */
@RunWith(RobolectricTestRunner::class)
class PasswordGeneratorTest {

    /**
     * Reading TestBackend.server forces its lazy start once per class. That start sets the
     * base-URL and public-key system properties before any activity is built.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    /**
     * Set by generator() and read by copied() for the clipboard service, so copied() works only
     * after generator() has run.
     */
    private lateinit var main: MainActivity

    /** The generator as the tools tab hosts it. */
    private fun generator(): FragmentPasswordGeneratorBinding {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.menuTools.performClick()
        // Runs the posted fragment switch; without it the tools fragment and its child would not
        // yet be attached when they are looked up by tag.
        idle()
        val tools = main.supportFragmentManager.findFragmentByTag(MainActivity.TAG_TOOLS)!!
        val fragment = tools.childFragmentManager.findFragmentByTag("password_generator") as PasswordGeneratorFragment
        assertTrue(fragment.isVisible)
        return fragment.binding
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun FragmentPasswordGeneratorBinding.shown(): String = tvPassword.text.toString()

    /**
     * Clicks, then idles, and returns the view itself so calls can chain on one line.
     */
    private fun View.click(): View = also { performClick(); idle() }

    /**
     * Takes the first item of the primary clip; the !! throws if nothing was ever copied.
     */
    private fun copied(): String =
        (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun passwordHonoursLengthAndSetsAndCopies() {
        val b = generator()
        assertEquals("密码设置", b.tvTitle.text.toString())
        // The switches as shown: no letters, digits and symbols.
        assertTrue(b.shown(), b.shown().matches(Regex("[0-9@#$%&*]{12}")))

        // Nine taps down from 12 would reach 3, but the length stops at 5. Nine taps up from 5
        // would reach 14 and stops at 12, so both bounds are checked.
        repeat(9) { b.ivSub.click() }
        assertEquals("5", b.tvPasswordLength.text.toString())
        assertEquals(5, b.shown().length)
        repeat(9) { b.ivAdd.click() }
        assertEquals("12", b.tvPasswordLength.text.toString())
        assertEquals(12, b.shown().length)

        // Turning upper case on and digits and symbols off leaves letters of both cases, as the
        // next regex shows.
        b.switchUpperCase.click()
        b.switchNumbers.click()
        b.switchSpecialChars.click()
        assertTrue(b.shown(), b.shown().matches(Regex("[A-Za-z]{12}")))
        b.switchNumbers.click()
        assertTrue(b.shown(), b.shown().matches(Regex("[A-Za-z0-9]{12}")))

        b.btnCopy.click()
        assertEquals(b.shown(), copied())
        assertEquals("密码已复制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun everyChangeGivesANewValueAndTheLengthStaysInBounds() {
        val b = generator()
        // Keeps every value shown so far; changed() compares only against the latest one.
        val seen = mutableListOf(b.shown())
        fun changed() {
            assertNotEquals(seen.last(), b.shown())
            seen += b.shown()
        }
        b.ivRefresh.click(); changed()
        b.ivSub.click(); changed()
        b.ivAdd.click(); changed()
        // At the top bound the plus button keeps 12 and still makes a new password.
        b.ivAdd.click(); changed()
        assertEquals(12, b.shown().length)
        // With upper case still off, turning symbols off leaves digits only.
        b.switchSpecialChars.click(); changed()
        assertTrue(b.shown(), b.shown().matches(Regex("[0-9]{12}")))
        b.switchUpperCase.click(); changed()

        // Every set off: nothing to draw from.
        b.switchUpperCase.click()
        b.switchNumbers.click()
        assertEquals("", b.shown())
    }

    @Test
    fun userNameFromWordAndNumberSwitches() {
        val b = generator()
        // A separate view-model instance supplies the word list that the user-name word must come
        // from.
        val words = PasswordGeneratorViewModel().wordList.toSet()
        b.tvTypeUsername.click()
        assertEquals("用户名设置", b.tvTitle.text.toString())
        assertEquals(View.VISIBLE, b.layoutUsername.visibility)
        assertEquals(View.GONE, b.layoutPassword.visibility)

        fun parts(): Pair<String, String> {
            // Both groups may be empty, so any shown name splits into a lowercase word part and a
            // digit part; for example "apple123" gives ("apple", "123") and "" gives ("", "").
            val m = Regex("([a-z]*)([0-9]*)").matchEntire(b.shown())!!
            return m.groupValues[1] to m.groupValues[2]
        }
        val (word, number) = parts()
        assertTrue(b.shown(), word in words && number.length in 3..5 && !number.startsWith("0"))

        b.switchNameNumber.click()
        parts().let { (w, n) -> assertTrue(b.shown(), w in words && n.isEmpty()) }
        b.switchNameWord.click()
        assertEquals("", b.shown())
        b.switchNameNumber.click()
        parts().let { (w, n) -> assertTrue(b.shown(), w.isEmpty() && n.length in 3..5) }

        b.btnCopy.click()
        assertEquals(b.shown(), copied())
        assertEquals("用户名已复制", ShadowToast.getTextOfLatestToast())

        // Back on the password tab the password comes back.
        b.tvTypePassword.click()
        assertTrue(b.shown(), b.shown().matches(Regex("[0-9@#$%&*]{12}")))
    }
}

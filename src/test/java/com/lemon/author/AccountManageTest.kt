/*
 * Drives the app under Robolectric through managing existing accounts, checking both the screens
 * and the backend. Each test seeds a signed-in user through ManageSupport, opens MainActivity or
 * AccountDetailActivity and clicks through rows, pop windows and dialogs. Results of one activity
 * are handed to the next by hand with receiveResult, and asynchronous work is awaited with
 * waitUntil. AppViewModel.INSTANCE holds the account list across activities, so tests keep a
 * reference to its current value and wait for a different object to detect a refresh. The backend
 * state is read straight from AccountServer to confirm what was saved, deleted or restored.
 */
package com.lemon.author

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.server.AccountServer
import app.adapter.RecentlyDeletedAdapter
import app.adapter.SystemIconAdapter
import com.blankj.utilcode.util.ClipboardUtils
import com.king.zxing.util.CodeUtils
import com.lemon.author.activity.AccountDetailActivity
import com.lemon.author.activity.MainActivity
import com.lemon.author.activity.RecentlyDeleteActivity
import com.lemon.author.activity.SystemIconActivity
import com.lemon.author.dialog.AlertWithButtonDialog
import com.lemon.author.dialog.MultiFunctionPopWindow
import com.lemon.author.dialog.SelectorDialog
import com.lemon.author.ext.loadIcon
import com.lemon.author.fragment.MainFragment
import com.lemon.author.fragment.SettingFragment
import com.lemon.author.http.response.Account
import com.lemon.author.receiver.WidgetSingleProvider
import com.lemon.author.vm.AccountViewModel
import com.lemon.author.vm.AppViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.time.Duration

/** An account's detail and edit, its icon, the order and widgets through refreshes, delete, and the recycle bin. */
@RunWith(RobolectricTestRunner::class)
class AccountManageTest {

    companion object {
        /**
         * Reads TestBackend.server once before any test in the class runs, so no test pays for its
         * creation partway through.
         */
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    /**
     * Every seeded account has the same secret key; only the service, the account name and the
     * optional backup code differ.
     */
    private fun account(service: String, name: String = "ann", backupCode: String? = null) =
        Account(secretKey = "JBFHX9CSUMMI2IFV", backupCode = backupCode, service = service, account = name)

    /**
     * Only the children the RecyclerView currently has attached, in child index order, so rows
     * scrolled out of view are not included.
     */
    private fun rows(tab: MainFragment): List<View> = (0 until tab.binding.rv.childCount).map { tab.binding.rv.getChildAt(it) }

    /**
     * A child without tv_service, such as an empty-state row, maps to the text "null", because
     * toString on a null value gives that string.
     */
    private fun services(tab: MainFragment) = rows(tab).map { it.findViewById<TextView>(R.id.tv_service)?.text.toString() }

    /**
     * Blocks the test thread on the suspend call and returns the response's data, which is the
     * backend's copy and is independent of what the UI shows.
     */
    private fun serverAccounts() = runBlocking { AccountServer.fetchAccounts().data }

    /**
     * Blocks the same way for the backend's recently deleted list.
     */
    private fun recycleBin() = runBlocking { AccountServer.listRecentlyDeleted().data }

    /** In edit mode: the row's arrow, drag and delete controls. */
    private fun editMode(tab: MainFragment) {
        // The same ivEdit button toggles edit mode; the icon test taps it a second time to leave.
        tab.binding.ivEdit.performClick()
        // The isNotEmpty check is needed because all() is true on an empty list; the wait ends
        // once every attached row shows the drag handle of the edit layout.
        waitUntil { rows(tab).isNotEmpty() && rows(tab).all { it.findViewById<View>(R.id.iv_drag) != null } }
    }

    @Test
    fun detailShowsCopiesAndSavesChanges() {
        ManageSupport.signIn("manage-detail", true, account("A"), account("GitHub", backupCode = "1234 5678"))
        // The controller is kept so that main can be paused while the detail is in front and
        // resumed afterwards, after which a new list value is awaited.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val tab = ManageSupport.accountsTab(main)
        waitUntil { services(tab) == listOf("A", "GitHub") }

        // 长按弹出菜单 → 编辑
        rows(tab)[1].performLongClick()
        (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as MultiFunctionPopWindow).binding.rowEdit.performClick()
        controller.pause()
        // The detail is built from the intent that main started, so it opens the second row's
        // account, the one with a backup code.
        val detail = Robolectric.buildActivity(AccountDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        with(detail.binding) {
            assertEquals("ann", etAccount.text.toString())
            ivCopySecret.performClick()
            assertEquals("JBFHX9CSUMMI2IFV", ClipboardUtils.getText().toString())
            ivCopyBackupCode.performClick()
            assertEquals("1234 5678", ClipboardUtils.getText().toString())
            etAccount.setText("bob")
            // The account name was changed, so leaving by the title bar's left view shows the save
            // prompt instead of finishing.
            titleBar.getLeftView().performClick()
        }
        // 有未保存的修改：询问是否保存 → 保存
        (ShadowDialog.getLatestDialog() as AlertWithButtonDialog).dialogBinding.tvConfirm.performClick()
        // Saving goes to the backend asynchronously, and the activity finishes only after the save
        // completes.
        waitUntil { detail.isFinishing }
        // A reference to the list object shown before the resume, so the identity check below can
        // tell when a new list is posted.
        val shown = AppViewModel.INSTANCE.accountsLiveData.value
        controller.resume()

        // Only the second account's name changed; the first keeps the default name.
        assertEquals(listOf("ann", "bob"), serverAccounts().map { it.account })
        // 刷新后的列表保持用户看到的顺序
        waitUntil { AppViewModel.INSTANCE.accountsLiveData.value !== shown }
        assertEquals(listOf("A", "GitHub"), AppViewModel.INSTANCE.accountsLiveData.value!!.map { it.service })
        // The row is redrawn from the refreshed list, so its account text changes without
        // reopening the screen.
        waitUntil { rows(tab)[1].findViewById<TextView>(R.id.tv_account)!!.text == "bob" }
    }

    @Test
    fun leavingTheDetailAsksOnlyWhenChangedAndDiscardKeepsTheBackend() {
        ManageSupport.signIn("manage-leave", false, account("GitLab"))
        // single() also fails the test unless exactly one account is on the backend.
        val saved = serverAccounts().single()
        val intent = AccountDetailActivity.createIntent(RuntimeEnvironment.getApplication(), saved)

        val unchanged = Robolectric.buildActivity(AccountDetailActivity::class.java, intent).setup().get()
        // With no edits, back finishes at once and shows no dialog.
        unchanged.onBackPressed()
        assertTrue(unchanged.isFinishing)

        val changed = Robolectric.buildActivity(AccountDetailActivity::class.java, intent).setup().get()
        // Picking eight digits counts as an unsaved change, so back keeps the activity open and
        // asks instead.
        changed.findViewById<View>(R.id.rb_digit_8)!!.performClick()
        changed.onBackPressed()
        assertFalse(changed.isFinishing)
        (ShadowDialog.getLatestDialog() as AlertWithButtonDialog).dialogBinding.tvCancel.performClick()
        assertTrue(changed.isFinishing)
        // Cancel discards the change: the backend still has the six digits the account was created
        // with.
        assertEquals(6, serverAccounts().single().digits)
    }

    /** Taps the detail's icon and picks a row of the change-icon dialog (0 photo, 1 system icon); answers the started intent. */
    private fun chooseIcon(detail: AccountDetailActivity, row: Int): Intent {
        detail.binding.ivIcon.performClick()
        val selector = ShadowDialog.getLatestDialog() as SelectorDialog
        // Both rows must be attached and laid out before one is clicked by index.
        waitUntil { selector.binding.rv.childCount == 2 && !selector.binding.rv.isLayoutRequested }
        selector.binding.rv.getChildAt(row).performClick()
        // The started intent serves both to build the next activity and as the request passed back
        // to receiveResult.
        return shadowOf(detail).nextStartedActivity
    }

    @Test
    fun iconFromTheSystemListOrAPhotoIsUploadedSavedAndShown() {
        ManageSupport.signIn("manage-icon", false, account("GitHub"))
        val main = ManageSupport.openMain()
        val tab = ManageSupport.accountsTab(main)
        waitUntil { services(tab) == listOf("GitHub") }

        // 编辑模式 → 箭头 → 详情 → 图标 → 系统图标
        editMode(tab)
        // In edit mode the row's arrow, not a long press, opens the detail.
        rows(tab)[0].findViewById<View>(R.id.iv_arrow)!!.performClick()
        val detail = Robolectric.buildActivity(AccountDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Row 1 of the change-icon dialog starts SystemIconActivity.
        val pick = chooseIcon(detail, 1)
        val icons = Robolectric.buildActivity(SystemIconActivity::class.java, pick).setup().get()
        // 列出 assets/icon 的全部图标；按名称搜索（不分大小写，空格分开的词依次匹配）
        val shown = (icons.binding.rv.adapter as SystemIconAdapter).items
        assertEquals(setOf("Amazon", "GitHub", "Google", "Microsoft"), shown.map { it.name }.toSet())
        // Both words, with their case ignored, appear in the same order in only one of the four
        // names.
        icons.binding.etSearch.setText("MICRO soft")
        assertEquals(setOf("Microsoft"), shown.map { it.name }.toSet())
        // Waits until the recycler has rebound its first row to the filtered item, so the click
        // lands on that item.
        waitUntil { icons.binding.rv.getChildAt(0)?.findViewById<TextView>(R.id.tv_name)?.text == "Microsoft" }
        icons.binding.rv.getChildAt(0).performClick()
        assertTrue(icons.isFinishing)
        // The picker's result code and intent are delivered to the detail by hand, with the same
        // request intent chooseIcon returned.
        shadowOf(detail).receiveResult(pick, shadowOf(icons).resultCode, shadowOf(icons).resultIntent)
        detail.binding.tvSave.performClick()
        waitUntil { detail.isFinishing }

        // 保存的是上传后的地址，地址上是所选图标；退出编辑模式后列表载入它
        val iconUrl = serverAccounts().single().iconUri.toString()
        // The saved address is on the test backend's file path, not an address of the bundled
        // asset.
        assertTrue(iconUrl, iconUrl.startsWith(TestBackend.server.baseUrl() + "file/"))
        val app = RuntimeEnvironment.getApplication()
        val uploaded = URL(iconUrl).openStream().use { BitmapFactory.decodeStream(it) }
        // Downloads the saved image and checks its centre pixel, the same colour the next test
        // expects when the picker draws this icon.
        assertEquals(0xFFF25022.toInt(), uploaded.getPixel(uploaded.width / 2, uploaded.height / 2))
        // The second tap leaves edit mode; the wait then needs both the new address in the list
        // and a non-null result from loadIcon.
        tab.binding.ivEdit.performClick()
        waitUntil { AppViewModel.INSTANCE.accountsLiveData.value!!.single().let { it.iconUri.toString() == iconUrl && it.loadIcon() != null } }

        // 相册里的照片同样经 img-upload 上传后保存
        val photo = File(app.cacheDir, "photo.png")
        // Writes a 200-pixel QR code as a PNG in the cache directory to serve as the picked photo.
        photo.outputStream().use { CodeUtils.createQRCode("photo", 200).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A fresh detail for the account as it is now stored, with the system icon already saved.
        val again = Robolectric.buildActivity(AccountDetailActivity::class.java, AccountDetailActivity.createIntent(app, serverAccounts().single())).setup().get()
        // Row 0 asks for a photo; the answer is RESULT_OK with the PNG's file uri as data.
        shadowOf(again).receiveResult(chooseIcon(again, 0), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        again.binding.tvSave.performClick()
        waitUntil { again.isFinishing }
        // The stored file must match the picked PNG byte for byte, so the upload keeps the bytes
        // as they are.
        assertArrayEquals(photo.readBytes(), URL(serverAccounts().single().iconUri.toString()).readBytes())
    }

    /** The colour [view] draws at its centre. */
    private fun centre(view: View): Int = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        .also { view.draw(Canvas(it)) }.getPixel(view.width / 2, view.height / 2)

    /** The picker and the detail draw the SVG icons; an account without an icon of its own keeps the default one. */
    @Test
    fun iconsAreDrawnAndAFailedLoadKeepsTheDefault() {
        ManageSupport.signIn("manage-icon-drawn", false, account("GitHub"))
        val main = ManageSupport.openMain()
        val tab = ManageSupport.accountsTab(main)
        waitUntil { services(tab) == listOf("GitHub") }
        rows(tab)[0].performLongClick()
        (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as MultiFunctionPopWindow).binding.rowEdit.performClick()
        val detail = Robolectric.buildActivity(AccountDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val pick = chooseIcon(detail, 1)
        val icons = Robolectric.buildActivity(SystemIconActivity::class.java, pick).setup().get()
        icons.binding.etSearch.setText("Microsoft")
        // The ?. keeps the wait polling while the first row is absent, until the row is present
        // and draws the expected colour.
        waitUntil { icons.binding.rv.getChildAt(0)?.let { centre(it.findViewById<View>(R.id.iv_icon)!!) } == 0xFFF25022.toInt() }
        icons.binding.rv.getChildAt(0).performClick()
        shadowOf(detail).receiveResult(pick, shadowOf(icons).resultCode, shadowOf(icons).resultIntent)
        // The detail shows the picked icon before anything is saved.
        waitUntil { centre(detail.binding.ivIcon) == 0xFFF25022.toInt() }
        // 默认图标地址载入失败：行里仍是默认图标
        assertEquals(0xFF5856D6.toInt(), centre(rows(tab)[0].findViewById<View>(R.id.iv_icon)!!))
    }

    @Test
    fun draggedOrderStaysAfterRestart() {
        ManageSupport.signIn("manage-order", true, account("A"), account("B"), account("C"))
        val main = ManageSupport.openMain()
        val tab = ManageSupport.accountsTab(main)
        waitUntil { services(tab) == listOf("A", "B", "C") }
        // C 放在小组件上；列表再从后端刷新一次
        val widget = placeWidget(WidgetSingleProvider::class.java, R.layout.widget_single)
        val shown = AppViewModel.INSTANCE.accountsLiveData.value!!
        AppViewModel.INSTANCE.addWidget(null, widget, arrayOf(shown.last()))
        // A separate AccountViewModel reloads the list from the backend; waiting for the new list
        // object before dragging means a late refresh cannot overwrite the dragged order.
        AccountViewModel().queryAllAccount()
        waitUntil { AppViewModel.INSTANCE.accountsLiveData.value !== shown }

        // 编辑模式下长按第一行并拖到第二行之下
        editMode(tab)
        val rv = tab.binding.rv
        val first = rows(tab)[0]
        // One down time for the whole gesture, because every event in a touch stream carries the
        // time of its ACTION_DOWN.
        val down = SystemClock.uptimeMillis()
        // The gesture starts at the vertical centre of the first row, with x fixed at 20.
        var y = first.top + first.height / 2f
        fun touch(action: Int) = rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 20f, y, 0))
        touch(MotionEvent.ACTION_DOWN)
        // Holding 50 ms past the long-press timeout turns the press into a drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50L))
        // Moves in 10-pixel steps, height / 8 + 2 of them: a 160-pixel row gives 22 steps, or 220
        // pixels, taking the finger from 80 to 300, past the second row's centre at 240.
        repeat(first.height / 8 + 2) {
            y += 10
            touch(MotionEvent.ACTION_MOVE)
            // Idling 20 ms after each move lets the main looper process the move before the next
            // event.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        touch(MotionEvent.ACTION_UP)
        // A second of idle time lets the drop and the resulting list update complete before the
        // order is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("B", "A", "C"), AppViewModel.INSTANCE.accountsLiveData.value!!.map { it.service })

        // 重启：新的 AppViewModel 从本地库读出顺序；主页打开后向后端刷新列表，顺序不变
        main.finish()
        // A new AppViewModel built on the application has a value at once, read from local storage
        // and not from the backend.
        val stored = AppViewModel(RuntimeEnvironment.getApplication()).accountsLiveData.value
        assertEquals(listOf("B", "A", "C"), stored!!.map { it.service })
        assertEquals(listOf("C"), AppViewModel.INSTANCE.accountsOf(widget).map { it.service })
        val tab2 = ManageSupport.accountsTab(ManageSupport.openMain())
        // Opening main again posts a backend refresh; the dragged order must survive it.
        waitUntil { AppViewModel.INSTANCE.accountsLiveData.value !== stored }
        assertEquals(listOf("B", "A", "C"), AppViewModel.INSTANCE.accountsLiveData.value!!.map { it.service })
        waitUntil { services(tab2) == listOf("B", "A", "C") }
    }

    @Test
    fun deleteAsksAndMovesTheAccountToTheRecycleBin() {
        ManageSupport.signIn("manage-delete", false, account("Dropbox"))
        val main = ManageSupport.openMain()
        val tab = ManageSupport.accountsTab(main)
        waitUntil { services(tab) == listOf("Dropbox") }
        editMode(tab)

        rows(tab)[0].findViewById<View>(R.id.iv_delete)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertWithButtonDialog).dialogBinding.tvCancel.performClick()
        // Cancel leaves the account on the backend.
        assertEquals(1, serverAccounts().size)

        rows(tab)[0].findViewById<View>(R.id.iv_delete)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertWithButtonDialog).dialogBinding.tvConfirm.performClick()
        // With no accounts left, the tab swaps in its empty adapter instead of showing an empty
        // list.
        waitUntil { tab.binding.rv.adapter === tab.emptyAdapter }
        assertTrue(serverAccounts().isEmpty())
        // Deleting moves the account into the recycle bin rather than erasing it.
        assertEquals(listOf("Dropbox"), recycleBin().map { it.service })
    }

    @Test
    fun recycleBinListsRestoresAndDeletesForGood() {
        ManageSupport.signIn("manage-bin", true, account("Slack"), account("Zoom"))
        val vm = AccountViewModel()
        // Both accounts are deleted through the view model before any screen opens; call waits for
        // the callback to return the result.
        ManageSupport.call<List<Account>> { vm.deleteAccountBatch(serverAccounts(), false, it) }
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainController.get()
        main.binding.menuSetting.performClick()
        // Idling lets the fragment transaction commit, so the setting fragment can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle()
        (main.supportFragmentManager.findFragmentByTag(MainActivity.TAG_SETTING) as SettingFragment).binding.menuRecentlyDelete.performClick()

        val bin = Robolectric.buildActivity(RecentlyDeleteActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Children without tv_service are skipped; each remaining row reads as its service, a
        // space, then its time text.
        fun binRows() = (0 until bin.binding.rv.childCount).map { bin.binding.rv.getChildAt(it) }
            .filter { it.findViewById<View>(R.id.tv_service) != null }
            .map { it.findViewById<TextView>(R.id.tv_service)!!.text.toString() + " " + it.findViewById<TextView>(R.id.tv_time)!!.text }
        // Accounts deleted just now show 30 days left.
        waitUntil { binRows() == listOf("Slack 30 天", "Zoom 30 天") }

        // 恢复第一个：它回到账号列表
        fun choose(row: Int, action: Int) {
            bin.binding.rv.getChildAt(row).performClick()
            val dialog = ShadowDialog.getLatestDialog() as SelectorDialog
            waitUntil { dialog.binding.rv.childCount == 2 && !dialog.binding.rv.isLayoutRequested }
            dialog.binding.rv.getChildAt(action).performClick()
        }
        choose(0, 0)
        waitUntil { binRows() == listOf("Zoom 30 天") }
        // Restoring puts the account back among the backend's accounts.
        assertEquals(listOf("Slack"), serverAccounts().map { it.service })
        // The pause and resume, then the tap on the main tab, bring the restored account into the
        // shared list.
        mainController.pause().resume()
        main.binding.menuMain.performClick()
        waitUntil { AppViewModel.INSTANCE.accountsLiveData.value!!.map { it.service } == listOf("Slack") }

        // 永久删除第二个：回收站和账号列表都不再有它
        choose(0, 1)
        waitUntil { binRows().isEmpty() }
        assertTrue(recycleBin().isEmpty())
        // Deleting for good changes only the bin; the active accounts stay as they were.
        assertEquals(listOf("Slack"), serverAccounts().map { it.service })
    }

    @Test
    fun daysLeftTurnRedFromThreeDays() {
        // Milliseconds in one day.
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        // Deleted 0, 26.5 and 27.5 days ago, they have 30, 3.5 and 2.5 days left, shown rounded up
        // as 30, 4 and 3.
        val accounts = listOf(
            Account(service = "fresh", deleteTime = now),
            Account(service = "four", deleteTime = now - 26 * day - day / 2),
            Account(service = "three", deleteTime = now - 27 * day - day / 2)
        )
        // A standalone RecyclerView with the real adapter, measured and laid out at 1080 × 3000,
        // so all three rows become attached children without an activity.
        val rv = RecyclerView(RuntimeEnvironment.getApplication())
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = RecentlyDeletedAdapter(accounts)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 3000)
        val times = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_time)!! }
        assertEquals(listOf("30 天", "4 天", "3 天"), times.map { it.text.toString() })
        val normal = rv.context.getColor(R.color.textColor3)
        val alarm = rv.context.getColor(R.color.alarmColor)
        // Only the row showing 3 days uses the alarm colour; 4 days still uses the normal text
        // colour.
        assertEquals(listOf(normal, normal, alarm), times.map { it.currentTextColor })
    }
}

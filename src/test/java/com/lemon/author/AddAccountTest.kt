/*
 * Drives the add-account flows from MainActivity, then checks what the accounts tab, the dialogs
 * and the shared AppViewModel.INSTANCE list show afterwards. The add pop window leads to the
 * scanner, the gallery picker or the manual detail screen. The scanner's camera sees a QR picture
 * whose file path is set in a system property, and every activity result is handed back to main by
 * hand with receiveResult. AccountScreen helpers log in users, seed backend accounts and read
 * rows, codes and toasts. The last test calls OtpAuth.parse directly on single URIs and on the
 * export.
 */
package com.lemon.author

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import app.adapter.BindingAdapter
import com.blankj.utilcode.util.UtilsTransActivity
import com.king.camera.scan.CameraScan
import com.king.zxing.util.CodeUtils
import com.lemon.author.AccountScreen.RFC_SHA1
import com.lemon.author.AccountScreen.RFC_SHA256
import com.lemon.author.AccountScreen.accountRows
import com.lemon.author.AccountScreen.accountTab
import com.lemon.author.AccountScreen.awaitCall
import com.lemon.author.AccountScreen.loginNewUser
import com.lemon.author.AccountScreen.saveOnBackend
import com.lemon.author.AccountScreen.shownCode
import com.lemon.author.AccountScreen.toastText
import com.lemon.author.activity.AccountDetailActivity
import com.lemon.author.activity.MainActivity
import com.lemon.author.activity.QRCodeScanActivity
import com.lemon.author.activity.SubscribeWXActivity
import com.lemon.author.activity.WXLoginActivity
import com.lemon.author.bean.OtpAuth
import com.lemon.author.databinding.EmptyMainBinding
import com.lemon.author.dialog.AlertDialog
import com.lemon.author.dialog.SuccessDialog
import com.lemon.author.ext.otpCode
import com.lemon.author.http.response.Account
import com.lemon.author.receiver.WidgetMoreProvider
import com.lemon.author.vm.AccountViewModel
import com.lemon.author.vm.AppViewModel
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import session.UserSession
import java.io.File

/** Adding accounts by scan, photo, by hand and from a Google Authenticator export. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddAccountTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Reads TestBackend.server once before any test in the class runs.
            TestBackend.server
        }

        /**
         * A TOTP URI with an encoded at-sign in its label and an issuer parameter.
         */
        const val GITHUB = "otpauth://totp/GitHub:alice%40example.com?secret=JBFHX9CSUMMI2IFV&issuer=GitHub"

        /**
         * A Google Authenticator export written byte by byte from its protobuf schema: GitHub alice (SHA1, 6),
         * "Google:bob" (SHA256, 8, RFC 6238's key), Dropbox carol (SHA512, 6), and an HOTP entry of Bank.
         */
        const val MIGRATION = "otpauth-migration://offline?data=Ci0KCkhlbGxvId6tvu8SEWFsaWNlQGV4YW1wbGUuY29tGgZHaXRIdWIg" +
            "ASgBMAIKNAoUMTIzNDU2Nzg5MDEyMzQ1Njc4OTASFkdvb2dsZTpib2JAZXhhbXBsZS5jb20gAigCMAIKKAoQAQIDBAUGBwgJCgsMDQ4PEBIFY2Fy" +
            "b2waB0Ryb3Bib3ggAygBMAIKIAoKYWJjZGVmZ2hpahIEaG90cBoEQmFuayABKAEwATgFEAEYASAAKMDEBw%3D%3D"
    }

    /**
     * The application is read again on each use rather than stored in a field.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun openMain(): ActivityController<MainActivity> {
        // Skips the subscribe step and grants the camera and image-reading permissions before main
        // is set up, so the scan and photo rows reach their screens instead of a permission
        // request.
        UserSession.setSubscribeSkipped(true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** A PNG of a QR code of [text] (or, for null, a plain white picture). */
    private fun qrImage(text: String?): File {
        // Null gives a plain white picture with no code, which the photo test uses to get the
        // no-QR message.
        val bitmap = if (text != null) CodeUtils.createQRCode(text, 400) else
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // nanoTime in the name keeps several pictures made in one test from overwriting each
        // other.
        return File(app.filesDir, "qr-${System.nanoTime()}.png").apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /** Taps a row of the add pop window: 0 scan, 1 photo, 2 by hand. */
    private fun addFromPopWindow(main: MainActivity, row: Int) {
        accountTab(main).binding.ivAdd.performClick()
        val pop = shadowOf(app).latestPopupWindow.contentView
        // The pop window's ids row_copy, row_detail and row_edit stand for scan, photo and by
        // hand, in that index order.
        pop.findViewById<View>(listOf(R.id.row_copy, R.id.row_detail, R.id.row_edit)[row])!!.performClick()
        // Idling runs the work posted by the click, so the started activity is recorded before
        // callers look for it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The scanner with the camera looking at a QR code of [text]; its result goes back to the accounts tab. */
    private fun scan(main: MainActivity, text: String) {
        // The scanner takes its camera image from the file named by this property.
        System.setProperty(CameraScan.CAMERA_IMAGE_PROPERTY, qrImage(text).path)
        addFromPopWindow(main, 0)
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(QRCodeScanActivity::class.java.name, request.intent.component!!.className)
        val scanner = Robolectric.buildActivity(QRCodeScanActivity::class.java, request.intent).setup().get()
        // The scanner finishes on its own once it has decoded the picture.
        waitUntil { scanner.isFinishing }
        // Clearing the application's started activities means a later peek, as in the subscription
        // test, sees only activities started after the scan.
        shadowOf(app).clearNextStartedActivities()
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
    }

    private fun services(main: MainActivity) = accountRows(main).map { it.tvService.text.toString() to it.tvAccount.text.toString() }

    @Test
    fun scanSavesTheAccountAndShowsIt() {
        // A user without a subscription may still save this first account.
        loginNewUser(subscribed = false)
        val main = openMain().get()
        scan(main, GITHUB)

        waitUntil { services(main) == listOf("GitHub" to "alice@example.com") }
        val dialog = ShadowDialog.getLatestDialog() as SuccessDialog
        assertTrue(dialog.isShowing)
        assertEquals("GitHub", dialog.binding.layoutAccount.tvService.text.toString())
        // The dialog's code equals otpCode computed for the first saved account.
        assertEquals(AppViewModel.INSTANCE.accountsLiveData.value!![0].otpCode, shownCode(dialog.binding.layoutAccount))
        dialog.binding.tvDone.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun photoWithQrSavesAndWithoutQrSaysSo() {
        loginNewUser(subscribed = false)
        val main = openMain().get()
        fun pick(image: File) {
            val empty = accountTab(main).binding.rv.let { rv ->
                accountRows(main)
                (rv.getChildViewHolder(rv.getChildAt(0)) as BindingAdapter.BindingViewHolder<*>).binding as EmptyMainBinding
            }
            empty.emptyIvAddPhoto.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val request = shadowOf(main).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
            shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        }

        // The white picture saves nothing, so the empty state is still there for the second pick.
        pick(qrImage(null))
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("未识别到二维码", (ShadowDialog.getLatestDialog() as AlertDialog).binding.tvMsg.text.toString())
        (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()

        pick(qrImage(GITHUB))
        waitUntil { services(main) == listOf("GitHub" to "alice@example.com") }
        assertTrue((ShadowDialog.getLatestDialog() as SuccessDialog).isShowing)
    }

    @Test
    fun manualEntrySavesAndRefusesABadSecret() {
        loginNewUser(subscribed = false)
        val controller = openMain()
        // Row 2 starts the detail screen with a plain startActivity, found on the application
        // rather than as a result request.
        addFromPopWindow(controller.get(), 2)
        val intent = shadowOf(app).nextStartedActivity
        val detail = Robolectric.buildActivity(AccountDetailActivity::class.java, intent).setup().get()
        detail.binding.apply {
            etService.setText("Dropbox")
            etAccount.setText("carol")
            // The hyphen makes the secret invalid: a toast, and the screen stays open.
            etSecret.setText("abc-123")
            tvSave.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("密钥格式错误", toastText())
        assertFalse(detail.isFinishing)

        detail.binding.apply {
            etSecret.setText(RFC_SHA256)
            layoutAdvance.performClick()
            root.findViewById<View>(R.id.rb_sha256)!!.performClick()
            root.findViewById<View>(R.id.rb_digit_8)!!.performClick()
            // Seek progress 60 becomes an interval of 60 seconds.
            seekInterval.progress = 60
            tvSave.performClick()
        }
        waitUntil { detail.isFinishing }
        // The pause and resume make main reload the list after the detail has saved.
        controller.pause().resume()
        // The wait also needs a non-empty secretId, which the account gets once it is saved on the
        // backend.
        waitUntil { AppViewModel.INSTANCE.accountsLiveData.value!!.size == 1 && AppViewModel.INSTANCE.accountsLiveData.value!![0].secretId.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        val saved = AppViewModel.INSTANCE.accountsLiveData.value!!.single()
        // Algorithm 2 is SHA-256, the same mapping otpAuthParse checks (1 SHA-1, 2 SHA-256, 3
        // SHA-512).
        assertEquals(listOf("Dropbox", "carol", RFC_SHA256, 2, 8, 60),
            listOf(saved.service, saved.account, saved.secretKey, saved.algorithm, saved.digits, saved.interval))
        // Eight digits were chosen, so the row shows an eight-character code.
        assertEquals(8, shownCode(accountRows(controller.get())[0]).length)
    }

    @Test
    fun googleExportSavesAllInOneBatch() {
        // Subscribed, so the import is not limited to the free account.
        loginNewUser(subscribed = true)
        val main = openMain().get()
        scan(main, MIGRATION)

        // Four entries go in but only three rows appear, because the HOTP entry is not imported.
        waitUntil { accountRows(main).size == 3 }
        assertEquals(listOf("GitHub" to "alice@example.com", "Google" to "bob@example.com", "Dropbox" to "carol"), services(main))
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        assertEquals("已导入3个账号", alert.binding.tvTitle.text.toString())
    }

    /** Without the camera permission, the scan row asks for it on utilcode's activity, which the manifest declares. */
    @Test
    fun scanAsksForTheCameraPermission() {
        // No permissions are granted here, unlike openMain.
        UserSession.setSubscribeSkipped(true)
        addFromPopWindow(Robolectric.buildActivity(MainActivity::class.java).setup().get(), 0)
        val request = shadowOf(app).nextStartedActivity
        // The request resolves to utilcode's transparent activity; building that activity makes it
        // request the camera permission and nothing else.
        assertEquals(UtilsTransActivity::class.java.name, app.packageManager.resolveActivity(request, 0)!!.activityInfo.name)
        val ask = Robolectric.buildActivity(UtilsTransActivity::class.java, request).setup().get()
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(ask).lastRequestedPermission.requestedPermissions.toList())
    }

    /** Logged out, the scanned account waits for the login, then saves. */
    @Test
    fun scanWhileLoggedOutLogsInFirst() {
        // No login: the scan still shows its dialog, but nothing is saved yet.
        val main = openMain().get()
        scan(main, GITHUB)
        val dialog = ShadowDialog.getLatestDialog() as SuccessDialog
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("马上登录", dialog.binding.tvDone.text.toString())
        dialog.binding.tvDone.performClick()

        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(WXLoginActivity::class.java.name, request.intent.component!!.className)
        // The login page logs in through the view model and answers RESULT_OK (WxAccountTest goes through WeChat).
        awaitCall<String> { AccountViewModel().wxRegisterLogin("wx-scan-" + System.nanoTime(), it) }
        // An OK result with no data is enough for main to save the waiting account.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)

        waitUntil { services(main) == listOf("GitHub" to "alice@example.com") }
    }

    /** A user without a subscription who has used the free account is sent to the subscription page. */
    @Test
    fun scanBeyondTheFreeAccountOpensSubscribe() {
        loginNewUser(subscribed = false)
        // The one backend account uses up the free allowance before the scan.
        saveOnBackend(Account(service = "Dropbox", account = "carol", secretKey = RFC_SHA1))
        val main = openMain().get()
        waitUntil { accountRows(main).size == 1 }
        scan(main, GITHUB)

        // The subscription page opens asynchronously; earlier activities were cleared in scan, so
        // the first one found comes after the scan.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val subscribe = shadowOf(app).nextStartedActivity
        assertEquals(SubscribeWXActivity::class.java.name, subscribe.component!!.className)
        assertEquals("扫描", subscribe.getStringExtra("KEY_FROM_PAGE_TYPE"))
        // The scanned account was not saved, so the list is unchanged.
        assertEquals(listOf("Dropbox" to "carol"), services(main))
        // 没保存，不说“账号已添加”
        assertTrue(ShadowDialog.getShownDialogs().none { it is SuccessDialog && it.isShowing })
    }

    /** With 自动添加到小组件 on, scanned and exported accounts fill a widget's room. */
    @Test
    fun scannedAndExportedAccountsJoinAWidgetWhenAutoAddIsOn() {
        loginNewUser(subscribed = true)
        // Turns on automatic adding to widgets before main opens.
        UserSession.setAutoWidgetEnabled(true)
        val widget = placeWidget(WidgetMoreProvider::class.java, R.layout.widget_more)
        val main = openMain().get()
        scan(main, GITHUB)
        waitUntil { accountRows(main).size == 1 }
        scan(main, MIGRATION)
        waitUntil { accountRows(main).size == 4 }
        waitUntil { AppViewModel.INSTANCE.accountsOf(widget).size == 3 }
        // The widget holds three accounts: the scanned one, then the export's first two, in order;
        // the scan and the export's first entry are the same account, so it appears twice.
        assertEquals(listOf("alice@example.com", "alice@example.com", "bob@example.com"), AppViewModel.INSTANCE.accountsOf(widget).map { it.account })
    }

    /** otpauth:// labels and parameters, and the export's payload. */
    @Test
    fun otpAuthParse() {
        // The issuer parameter is preferred over the label's prefix; the lowercase secret is
        // uppercased and its encoded padding removed; SHA512 maps to 3.
        val full = OtpAuth.parse("otpauth://totp/Label%20Inc:bob?secret=jbakq3syrdoz7pza%3D%3D&issuer=Acme&algorithm=SHA512&digits=8&period=60").single()
        assertEquals(listOf("JBFHX9CSUMMI2IFV", "Acme", "bob", 3, 8, 60),
            listOf(full.secret, full.issuer, full.account, full.algorithm, full.digits, full.period))
        // Without an issuer parameter, the label's prefix becomes the issuer and the account loses
        // its leading encoded space; digits and period default to 6 and 30.
        val label = OtpAuth.parse("otpauth://totp/Label%20Inc:%20bob@example.com?secret=JBFHX9CSUMMI2IFV&algorithm=SHA256").single()
        assertEquals(listOf("Label Inc", "bob@example.com", 2, 6, 30),
            listOf(label.issuer, label.account, label.algorithm, label.digits, label.period))
        // A label without a prefix gives an empty issuer; no algorithm parameter gives 1.
        val bare = OtpAuth.parse("otpauth://totp/bob?secret=JBFHX9CSUMMI2IFV").single()
        assertEquals(listOf("", "bob", 1), listOf(bare.issuer, bare.account, bare.algorithm))
        // HOTP, a missing secret, another scheme and bad percent-encoding each yield an empty list
        // instead of an exception.
        for (text in listOf("otpauth://hotp/bob?secret=JBFHX9CSUMMI2IFV&counter=1", "otpauth://totp/bob", "https://example.com", "otpauth-migration://offline?data=%%")) {
            assertTrue(text, OtpAuth.parse(text).isEmpty())
        }

        // Each export entry's secret comes back as base32 text, with the algorithm mapped to 1, 2
        // or 3 and the period fixed at 30.
        val exported = OtpAuth.parse(MIGRATION).map { listOf(it.secret, it.issuer, it.account, it.algorithm, it.digits, it.period) }
        assertEquals(listOf(
            listOf("JBFHX9CSUMMI2IFV", "GitHub", "alice@example.com", 1, 6, 30),
            listOf(RFC_SHA1, "Google", "bob@example.com", 2, 8, 30),
            listOf("AEBAGBAFAYDQQCIKBMGA2DQPCA", "Dropbox", "carol", 3, 6, 30),
        ), exported)
    }
}

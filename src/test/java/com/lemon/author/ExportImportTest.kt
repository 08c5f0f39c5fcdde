/*
 * Tests account export and import end to end under Robolectric, against a test backend set up once
 * for the class. Each test either signs in with server-side accounts or fills
 * AppViewModel.INSTANCE.accountsLiveData directly. It then clicks through the screens' bindings
 * and builds each next activity from the intent the previous screen started, so the screens run in
 * a fixed order: main, export list, QR code screen; or main, import guide, scanner. Results are
 * checked in three places: the text decoded from the QR image, the view model's lists, and the
 * backend's accounts and recycle bin fetched through AccountServer. The view model and the
 * signed-in session are shared state between steps, and waitUntil polls for work that finishes
 * asynchronously.
 */
package com.lemon.author

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import app.account.server.AccountServer
import app.support.OtpAuthTool
import com.google.protobuf.ByteString
import com.king.camera.scan.CameraScan
import com.king.zxing.util.CodeUtils
import com.lemon.author.activity.ImportGuideActivity
import com.lemon.author.activity.MainActivity
import com.lemon.author.activity.OutportActivity
import com.lemon.author.activity.OutportQRCodeActivity
import com.lemon.author.activity.QRCodeScanActivity
import com.lemon.author.bean.OtpAuth
import com.lemon.author.fragment.ToolsFragment
import com.lemon.author.http.response.Account
import com.lemon.author.receiver.WidgetSingleProvider
import com.lemon.author.vm.AppViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import otp.MigrationPayloadOuterClass.MigrationPayload.OtpParameters
import java.io.File
import java.time.Duration

/** Export to an otpauth-migration QR code, reading it back, and the import guide. */
@RunWith(RobolectricTestRunner::class)
class ExportImportTest {

    /**
     * Reading TestBackend.server once before any test forces that object to be initialised before
     * the first AccountServer call; the value itself is discarded.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    /**
     * Blocks until the backend answers, so the check sees the server's list rather than the app's
     * cached copy in the view model.
     */
    private fun serverAccounts() = runBlocking { AccountServer.fetchAccounts().data }

    /**
     * The backend's recently deleted accounts, where the remove option of the QR screen is
     * expected to put exported accounts.
     */
    private fun recycleBin() = runBlocking { AccountServer.listRecentlyDeleted().data }

    private fun toolsTab(main: MainActivity): ToolsFragment {
        main.binding.menuTools.performClick()
        // The tab switch commits a fragment transaction on the main looper; without idling,
        // findFragmentByTag can return null and the cast throws.
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentByTag(MainActivity.TAG_TOOLS) as ToolsFragment
    }

    /** The export screen with every listed account picked; answers the intent of the QR code screen. */
    private fun exportAll(outport: OutportActivity, count: Int): Intent {
        // getChildAt only reaches rows that are attached, so the test waits until exactly count
        // rows are laid out before it clicks each one to select it.
        waitUntil { outport.binding.rv.childCount == count }
        for (i in 0 until count) outport.binding.rv.getChildAt(i).performClick()
        outport.binding.tvContinue.performClick()
        return shadowOf(outport).nextStartedActivity
    }

    @Test
    fun exportShowsAMigrationQrAndRemovesTheAccounts() {
        // Two accounts: the first with algorithm 2 and 8 digits, the second with neither set, so
        // the read-back check below covers both explicit and default values.
        ManageSupport.signIn(
            "export-remove", true,
            Account(secretKey = "JBFHX9CSUMMI2IFV", algorithm = 2, digits = 8, service = "GitHub", account = "ann"),
            Account(secretKey = "GEZDGNBVGY3TQOJQ", service = "Google", account = "bob")
        )
        val main = ManageSupport.openMain()
        // Sign-in loads the accounts asynchronously; the widget below needs the first entry to
        // exist.
        waitUntil { AppViewModel.INSTANCE.accountsLiveData.value!!.size == 2 }
        val widget = placeWidget(WidgetSingleProvider::class.java, R.layout.widget_single)
        // Binding the first account to a single-account widget lets the test check later that
        // removing the account also empties that widget.
        AppViewModel.INSTANCE.addWidget(null, widget, arrayOf(AppViewModel.INSTANCE.accountsLiveData.value!![0]))
        toolsTab(main).binding.btOutput.performClick()
        // OutportActivity is built from the intent MainActivity started when the tools tab's
        // export button was clicked.
        val outport = Robolectric.buildActivity(OutportActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val qrIntent = exportAll(outport, 2)

        // 二维码就是导出的迁移链接
        val qr = Robolectric.buildActivity(OutportQRCodeActivity::class.java, qrIntent).setup().get()
        waitUntil { qr.binding.ivQrcode.drawable != null }
        // zxing decodes the bitmap actually shown, so the check covers the rendered image and not
        // just the extra that was passed in.
        val text = CodeUtils.parseQRCode((qr.binding.ivQrcode.drawable as BitmapDrawable).bitmap)
        assertEquals(qrIntent.getStringExtra(OutportQRCodeActivity.EXTRA_QR_CODE), text)
        // Worked example: the first account comes back with algorithm 2 and digits 8 as given, and
        // the second, given neither, comes back as 1 and 6.
        assertEquals(listOf("GitHub ann 2 8", "Google bob 1 6"), OtpAuth.parse(text).map { "${it.issuer} ${it.account} ${it.algorithm} ${it.digits}" })

        // 继续 → 选“移除”（默认）→ 完成：账号进回收站，导出页随之关闭
        qr.binding.tvContinue.performClick()
        // The first continue only reveals the choice of what to do with the exported accounts; it
        // does not finish the screen.
        assertEquals(View.VISIBLE, qr.binding.layoutResult.visibility)
        // The second continue applies the default choice, removal. The checks below expect the
        // accounts to be gone from the widget, the view model and the server, and both to appear
        // in the recycle bin.
        qr.binding.tvContinue.performClick()
        waitUntil { qr.isFinishing }
        assertTrue(AppViewModel.INSTANCE.accountsOf(widget).isEmpty())
        assertTrue(AppViewModel.INSTANCE.accountsLiveData.value!!.isEmpty())
        assertTrue(serverAccounts().isEmpty())
        assertEquals(setOf("GitHub", "Google"), recycleBin().map { it.service }.toSet())
        // The QR screen's result is handed to the export list by hand, and the list closes when it
        // receives it.
        shadowOf(outport).receiveResult(qrIntent, shadowOf(qr).resultCode, shadowOf(qr).resultIntent)
        assertTrue(outport.isFinishing)
    }

    @Test
    fun keepingTheExportedAccountsRemovesNothing() {
        ManageSupport.signIn("export-keep", false, Account(secretKey = "JBFHX9CSUMMI2IFV", service = "Slack", account = "ann"))
        val list = serverAccounts()
        // The QR screen is opened directly with the backend's accounts, skipping the export list;
        // this test does not inspect the code image.
        val intent = Intent(RuntimeEnvironment.getApplication(), OutportQRCodeActivity::class.java)
            .putParcelableArrayListExtra(OutportQRCodeActivity.EXTRA_ACCOUNT_LIST, ArrayList(list))
            .putExtra(OutportQRCodeActivity.EXTRA_QR_CODE, "otpauth-migration://offline?data=")
        val qr = Robolectric.buildActivity(OutportQRCodeActivity::class.java, intent).setup().get()
        qr.binding.tvContinue.performClick()
        qr.binding.layoutOther.performClick()
        // Picking the other option moves the selection from the delete mark to the keep mark.
        assertTrue(qr.binding.ivOther.isSelected && !qr.binding.ivDelete.isSelected)
        qr.binding.tvContinue.performClick()
        assertTrue(qr.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(qr).resultCode)
        // A second of looper time lets any delayed removal run, so the checks below that the same
        // secret ids remain in the same order and that the bin is empty are meaningful.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(list.map { it.secretId }, serverAccounts().map { it.secretId })
        assertTrue(recycleBin().isEmpty())
    }

    @Test
    fun exportedLinkReadsBackThroughImportAsTheSameAccounts() {
        // These values stress the link encoding: a longer key with algorithm 2 and 8 digits,
        // non-ASCII text and a space, and algorithm 3 with an empty service and an account
        // containing +, / and =.
        val accounts = listOf(
            Account(secretId = "1", secretKey = "JBFHX9CSUMMI2IFV", service = "GitHub", account = "ann@example.com"),
            Account(secretId = "2", secretKey = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ", algorithm = 2, digits = 8, service = "公司邮箱", account = "张 三"),
            Account(secretId = "3", secretKey = "MFSJSNWCAZFSR2BRCDSH33BXPJYAU50GSJ1DJ1LLNW", algorithm = 3, service = "", account = "a+b/c=d"),
        )
        // No sign-in here: the export list reads only the view model, so setting it is enough.
        AppViewModel.INSTANCE.accountsLiveData.value = accounts.toMutableList()
        val outport = Robolectric.buildActivity(OutportActivity::class.java).setup().get()
        // 一个也没选时不出二维码
        waitUntil { outport.binding.rv.childCount == 3 }
        outport.binding.tvContinue.performClick()
        // With no row selected, continue starts nothing, and nextStartedActivity returns null.
        assertNull(shadowOf(outport).nextStartedActivity)

        val url = exportAll(outport, 3).getStringExtra(OutportQRCodeActivity.EXTRA_QR_CODE)!!
        fun fields(a: Account) = listOf(a.secretKey, a.service, a.account, a.algorithm, a.digits, a.interval)
        // The accounts are compared field by field and in order; secretId is not part of the
        // comparison.
        assertEquals(accounts.map(::fields), OtpAuth.parse(url).map { fields(it.buildAccount()) })
    }

    @Test
    fun importGuideScanIsSavedLikeAScan() {
        ManageSupport.signIn("import-guide", true)
        // 另一个验证器导出的迁移二维码，放在相机前
        fun params(issuer: String, name: String) = OtpParameters.newBuilder()
            .setSecret(ByteString.copyFrom(OtpAuthTool.decodeBase32("JBFHX9CSUMMI2IFV")))
            .setIssuer(issuer).setName(name).setAlgorithmValue(1).setDigitsValue(1).setTypeValue(2).build()
        // The link for two entries that share one secret is rendered as a 600-pixel QR bitmap and
        // written as a PNG in the cache directory.
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "migration.png")
        image.outputStream().use {
            CodeUtils.createQRCode(OtpAuthTool.buildMigrationUrl(listOf(params("Amazon", "ann"), params("Dropbox", "bob"))), 600)
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The scan in QRCodeScanActivity is expected to read its frame from the file named by this
        // property.
        System.setProperty(CameraScan.CAMERA_IMAGE_PROPERTY, image.path)

        val main = ManageSupport.openMain()
        toolsTab(main).binding.btImport.performClick()
        val guideIntent = shadowOf(main).nextStartedActivity
        val guide = Robolectric.buildActivity(ImportGuideActivity::class.java, guideIntent).setup().get()
        guide.binding.layoutScan.performClick()
        val scanIntent = shadowOf(guide).nextStartedActivity
        // Because the guide starts the scanner with FORWARD_RESULT, the scan result goes to
        // MainActivity, which started the guide, and not to the guide itself.
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, scanIntent.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        val scanner = Robolectric.buildActivity(QRCodeScanActivity::class.java, scanIntent).setup().get()
        // The scanner finishes on its own once it has decoded the image.
        waitUntil { scanner.isFinishing }

        // FORWARD_RESULT：扫码结果交给打开引导页的主页（Robolectric 不转发，这里照 Android 的做法交付）
        shadowOf(main).receiveResult(guideIntent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        // Saving happens through MainActivity's result handling; the backend must end up with
        // exactly these two service and account pairs.
        waitUntil { serverAccounts().map { "${it.service} ${it.account}" }.toSet() == setOf("Amazon ann", "Dropbox bob") }
        waitUntil { AppViewModel.INSTANCE.accountsLiveData.value!!.size == 2 }

        // The scanner's own link to the guide hands its caller on to the guide.
        val fromScanner = Robolectric.buildActivity(QRCodeScanActivity::class.java).setup().get()
        // Opening the guide from the scanner's help link forwards the result and finishes the
        // scanner, so the scanner's caller receives whatever the guide's flow returns.
        fromScanner.binding.ivHowImport.performClick()
        val toGuide = shadowOf(fromScanner).nextStartedActivity
        assertEquals(ImportGuideActivity::class.java.name, toGuide.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, toGuide.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        assertTrue(fromScanner.isFinishing)
    }
}

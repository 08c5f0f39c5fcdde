package com.lemon.author.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ImageUtils
import com.king.camera.scan.CameraScan
import com.king.zxing.util.CodeUtils
import com.lemon.author.databinding.ActivityQrcodeScanBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.launchActivity

/**
 * 扫码页：相机扫到的或相册图片里的二维码文本作为结果返回，由 handlerScanData 解析保存
 */
class QRCodeScanActivity : BaseActivity<ActivityQrcodeScanBinding>() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, QRCodeScanActivity::class.java)
    }

    private val cameraScan by lazy { CameraScan(binding.previewView) }

    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { decodeImage(it) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            titleBar.getLeftView().setOnClickListener { finish() }
            ivPhoto.setOnClickListener { pickImageLauncher.launch("image/*") }
            layoutManually.setOnClickListener {
                // Manual entry saves on the detail screen itself, so the scanner is closed.
                startActivity(AccountDetailActivity.createIntent(this@QRCodeScanActivity))
                finish()
            }
            ivHowImport.setOnClickListener {
                // The guide takes over this scanner's caller, so a scan started from the guide still returns there.
                startActivity(Intent(this@QRCodeScanActivity, ImportGuideActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
                finish()
            }
            tvHelp.setOnClickListener { launchActivity(FAQGuideActivity::class.java) }
        }
        cameraScan.setOnScanResultCallback { result ->
            onScanResult(result, "扫描二维码")
        }.startCamera()
    }

    /**
     * The image is decoded off the main thread. A picture without a QR code returns a null result,
     * which handlerScanData reports as "no QR code found".
     */
    private fun decodeImage(uri: Uri) {
        activityScope.launch {
            loadingDialog.show()
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    contentResolver.openInputStream(uri).use { stream ->
                        CodeUtils.parseQRCode(ImageUtils.getBitmap(stream))
                    }
                }.getOrNull()
            }
            loadingDialog.dismiss()
            onScanResult(result, "选择照片")
        }
    }

    private fun onScanResult(text: String?, addType: String) {
        // Only the first result is returned.
        if (isFinishing) {
            return
        }
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra(CameraScan.SCAN_RESULT, text)
                .putExtra("KEY_ADD_TYPE", addType)
        )
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraScan.release()
    }
}

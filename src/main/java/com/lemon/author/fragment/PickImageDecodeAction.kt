/*
 * Reads a picked image from its content URI and decodes a QR code from it on the IO dispatcher.
 * The decoded text goes to the shared scan handler in an intent under the scanner library's result
 * key, with the add type marked as a photo pick.
 */
package com.lemon.author.fragment

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ImageUtils
import com.king.camera.scan.CameraScan
import com.lemon.author.ext.handlerScanData
import com.king.zxing.util.CodeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PickImageDecodeAction(private val fragment: MainFragment, private val uri: Uri) {
    suspend operator fun invoke() {
        // The stream is closed by use once handling returns, including when decoding or handling
        // throws.
        fragment.requireContext().contentResolver.openInputStream(uri).use { stream ->
            val result = withContext(Dispatchers.IO) { CodeUtils.parseQRCode(ImageUtils.getBitmap(stream)) }
            // Only the decode moves to IO; building the intent and handling it run on the caller's
            // dispatcher.
            val intent = Intent()
                .putExtra(CameraScan.SCAN_RESULT, result)
                .putExtra("KEY_ADD_TYPE", "选择照片")
            fragment.handlerScanData(
                intent,
                loginLauncher = fragment.saveLauncher,
                successDialog = fragment.successDialog,
                loadingDialog = fragment.loadingDialog,
                accountViewModel = fragment.accountViewModel,
                alertDialog = fragment.alertDialog,
            )
        }
    }
}

package com.lemon.author.fragment

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ImageUtils
import com.king.camera.scan.CameraScan
import com.lemon.author.ext.handlerScanData
import cyg.bqn_2

class PickImageDecodeAction(private val fragment: MainFragment, private val uri: Uri) {
    suspend operator fun invoke() {
        // use closes the stream once decoding and handling finish, even on exception.
        fragment.requireContext().contentResolver.openInputStream(uri).use { stream ->
            val result = bqn_2.qoa(ImageUtils.getBitmap(stream))
            val intent = Intent()
                .putExtra(CameraScan.SCAN_RESULT, result)
                .putExtra("KEY_ADD_TYPE", "选择照片")
            fragment.handlerScanData(
                intent,
                launcher = fragment.saveLauncher,
                successDialog = successDialog(fragment),
                loadingDialog = fragment.loadingDialog,
                vm = fragment.accountViewModel,
                onErrorAction = onErrorAction(fragment),
            )
        }
    }
}

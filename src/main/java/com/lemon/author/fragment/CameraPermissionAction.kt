/*
 * Requests the camera permission when invoked as a no-argument function, then passes the callback
 * result to launchScanIfGranted, which opens the QR code scan screen through the fragment's
 * scanLauncher.
 */
package com.lemon.author.fragment

import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.lemon.author.activity.QRCodeScanActivity

class CameraPermissionAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        PermissionUtils.permission(PermissionConstants.CAMERA)
            .callback { isAllGranted, granted, deniedForever, denied ->
                launchScanIfGranted(fragment, isAllGranted, granted, deniedForever, denied)
            }
            .request()
    }

    companion object {
        fun launchScanIfGranted(
            fragment: MainFragment,
            isAllGranted: Boolean,
            granted: MutableList<String>,
            deniedForever: MutableList<String>,
            denied: MutableList<String>,
        ) {
            // Only the overall flag decides the outcome. If any permission is denied, even
            // permanently, nothing is launched and no message is shown.
            if (isAllGranted) {
                val intent =
                    QRCodeScanActivity.createIntent(fragment.requireContext())
                fragment.scanLauncher.launch(intent)
            }
        }
    }
}

/*
 * Asks for the image-reading permission that fits the running Android version and reports to the
 * callback whether it was granted.
 */
package com.lemon.author.ext

import android.Manifest
import android.os.Build
import com.blankj.utilcode.util.PermissionUtils

fun requestImagePermission(callback: (Boolean) -> Unit) {
    // TIRAMISU and later use READ_MEDIA_IMAGES; earlier versions use READ_EXTERNAL_STORAGE.
    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    PermissionUtils.permission(permission).callback(object : PermissionUtils.SimpleCallback {
        override fun onGranted() {
            callback(true)
        }

        override fun onDenied() {
            callback(false)
        }
    }).request()
}

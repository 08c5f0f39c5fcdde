package com.lemon.author.vm

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.net.toFile
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.aqq_2
import com.blankj.utilcode.util.mdt_2
import com.blankj.utilcode.util.rx_2
import com.lemon.author.ext.app
import com.lemon.author.http.exception.ApiException
import com.lemon.author.http.response.Account
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * An asset, content or file icon is uploaded and replaced by the returned address. Any other icon,
 * null included, gets the default icon URL. A subscription error calls needSubscribeCallback;
 * other errors show a toast.
 */
suspend fun AccountViewModel.saveAccountWithUpload(scope: CoroutineScope, dataCallback: BaseViewModel.Callback<Account>, account: Account, needSubscribeCallback: (() -> Unit)?) {
    try {
        val uriString = account.iconUri?.toString().orEmpty()
        // The asset check matches anywhere in the string, so a "file" URI pointing into
        // android_asset still takes the asset branch.
        val isAsset = uriString.contains("android_asset")
        val isContent = uriString.startsWith("content://")
        val isFile = uriString.startsWith("file")
        if (isAsset || isContent || isFile) {
            val imageFile = if (isAsset || isContent) {
                // Asset and content images are copied into a local file and shrunk to at most 256x256
                val file = mdt_2.amc(account.iconUri)
                // The name is fixed, so each call overwrites the previous upload copy.
                val uploadFile = File(scope.app().context().filesDir, "upload.png")
                aqq_2.ikk(uploadFile)
                if (isAsset) {
                    // Only the URI's file name is kept; the image is read from the icon/ asset
                    // folder.
                    val inputStream = scope.app().context().assets.open("icon/" + account.iconUri!!.toFile().name)
                    rx_2.gct(uploadFile, inputStream)
                } else {
                    aqq_2.bqn(file, uploadFile)
                }
                val size = ImageUtils.glc(uploadFile)
                // Either side over 256 triggers a resize: 300x200 is shrunk, 256x256 is left as
                // is.
                if (size[0] > 256 || size[1] > 256) {
                    val bmp = ImageUtils.ucu(uploadFile)
                    val resizeBmp =
                        ImageUtils.mlg(bmp, 256, 256, true)
                    ImageUtils.bnx(
                        resizeBmp,
                        uploadFile,
                        Bitmap.CompressFormat.PNG,
                        true
                    )
                }
                uploadFile
            } else {
                account.iconUri!!.toFile()
            }
            val uploadImg = status.uploadImage(imageFile)
            // The account is then saved with the server address, not the local URI.
            account.iconUri = Uri.parse(uploadImg.data)
        } else {
            account.iconUri = Uri.parse(getDefaultIconUrl())
        }
        val result = status.saveAccount(account)
        dataCallback.onSuccess(result.data)
    } catch (e: Throwable) {
        dataCallback.onError(e.message.orEmpty())
        if (e is ApiException) {
            if (e.code == "SUBSCRIBE_COMPLETE_PLEASE") {
                needSubscribeCallback?.invoke()
            } else {
                ToastUtils.vel(e.message.orEmpty())
            }
        } else {
            ToastUtils.vel(e.message.orEmpty())
        }
    }
    dataCallback.onStart()
}

/*
 * Saves one account with an icon resolved into a server URL. The code classifies the icon URI by
 * its string. An asset or content image is first copied into files/upload.png and scaled down if
 * large. A file image is uploaded as it is, and anything else gets the default icon. After the
 * icon is resolved, saveAccount sends the account, and the saved account comes back through
 * onSuccess. Errors go through the same onError, subscribe-or-toast and onFinish sequence as the
 * batch save.
 */
package com.lemon.author.vm

import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import androidx.core.net.toFile
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import com.lemon.author.ext.appViewModel
import com.lemon.author.http.exception.ApiException
import com.lemon.author.http.response.Account
import kotlinx.coroutines.CoroutineScope
import java.io.File

suspend fun AccountViewModel.saveAccountWithUpload(scope: CoroutineScope, dataCallback: BaseViewModel.Callback<Account>, account: Account, needSubscribeCallback: (() -> Unit)?) {
    try {
        // A null icon URI becomes an empty string here, so it matches none of the three checks and
        // falls through to the default icon.
        val uriString = account.iconUri?.toString().orEmpty()
        val isAsset = uriString.contains("android_asset")
        val isContent = uriString.startsWith("content://")
        val isFile = uriString.startsWith("file")
        if (isAsset || isContent || isFile) {
            val imageFile = if (isAsset || isContent) {
                // Asset and content images are copied into a local file and shrunk to at most 256x256
                val file = UriUtils.uri2File(account.iconUri)
                // Every call reuses this one fixed file name. Deleting the old file first keeps
                // bytes from an earlier upload from being mixed in.
                val uploadFile = File(appViewModel().app.filesDir, "upload.png")
                FileUtils.createFileByDeleteOldFile(uploadFile)
                if (isAsset) {
                    // Only the last path segment of the URI is used, looked up under the assets
                    // "icon/" folder.
                    val inputStream = appViewModel().app.assets.open("icon/" + account.iconUri!!.toFile().name)
                    if (uriString.endsWith(".svg")) {
                        // SVG 图标像 AssetSvgLoader 那样先渲染成位图，存成 PNG 再上传
                        val svg = SVG.getFromInputStream(inputStream).renderToPicture(RenderOptions())
                        ImageUtils.save(ConvertUtils.drawable2Bitmap(PictureDrawable(svg)), uploadFile, Bitmap.CompressFormat.PNG, true)
                    } else {
                        FileIOUtils.writeFileFromIS(uploadFile, inputStream)
                    }
                } else {
                    FileUtils.copy(file, uploadFile)
                }
                val size = ImageUtils.getSize(uploadFile)
                // Scaling sets both sides to 256, so aspect ratio is not kept. For example,
                // 512x128 becomes 256x256, while 200x100 is left untouched.
                if (size[0] > 256 || size[1] > 256) {
                    val bmp = ImageUtils.getBitmap(uploadFile)
                    val resizeBmp =
                        ImageUtils.scale(bmp, 256, 256, true)
                    ImageUtils.save(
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
            val uploadImg = server.uploadImage(imageFile)
            // The server's returned URL replaces the local URI, so the saved account points at the
            // uploaded copy.
            account.iconUri = Uri.parse(uploadImg.data)
        } else {
            account.iconUri = Uri.parse(defaultIconUrl)
        }
        val result = server.saveAccount(account)
        dataCallback.onSuccess(result.data)
    } catch (e: Throwable) {
        dataCallback.onError(e.message.orEmpty())
        if (e is ApiException) {
            if (e.code == "SUBSCRIBE_COMPLETE_PLEASE") {
                needSubscribeCallback?.invoke()
            } else {
                ToastUtils.showShort(e.message.orEmpty())
            }
        } else {
            ToastUtils.showShort(e.message.orEmpty())
        }
    }
    dataCallback.onFinish()
}

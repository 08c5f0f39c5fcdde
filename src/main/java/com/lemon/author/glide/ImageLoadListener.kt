/*
 * Glide RequestListener that copies each successfully loaded Drawable into the CacheDoubleUtils
 * cache as a Bitmap. The key is the string form of the request model, which lets SvgFetcher find
 * the image on later loads. Both callbacks return false, so Glide still delivers the result or
 * error to its target.
 */
package com.lemon.author.glide

import android.graphics.drawable.Drawable
import android.net.Uri
import com.blankj.utilcode.util.CacheDoubleUtils
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * 加载你图片成功后，保存本地
 */
class ImageLoadListener() : RequestListener<Drawable> {
    // 图片加载成功回调
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // 保存到缓存
        var imageUrl: String = when(model) {
            is AssetSvgLoader.UriModel -> model.uri.toString()
            else -> ""
        }
        // A plain Uri model sets the key too; any other model type leaves it empty.
        if (model is Uri) {
            imageUrl = model.toString()
        }
        if (imageUrl.isNotEmpty()) {
            CacheDoubleUtils.getInstance().put(imageUrl, ConvertUtils.drawable2Bitmap(resource))
        } else {
            // Models that yield no key are all stored under the literal key "null", each replacing
            // the last.
            CacheDoubleUtils.getInstance().put("null", ConvertUtils.drawable2Bitmap(resource))
        }
        // Returning false lets Glide go on to set the resource on the target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        return false // 表示没有处理失败情况
    }
}

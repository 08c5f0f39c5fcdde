/*
 * Loads SVG files from the app's asset folder as Bitmaps for Glide. UriModel wraps a Uri and
 * serves as both the request model and the cache key. handles admits only asset SVG paths, and
 * buildLoadData pairs the model with an SvgFetcher. The fetcher first looks in the
 * CacheDoubleUtils cache under the full uri string. On a miss it opens the asset, renders it to a
 * Picture, converts that to a Bitmap, stores it under the same key and passes it to Glide.
 */
package com.lemon.author.glide

import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import com.blankj.utilcode.util.CacheDoubleUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.Model
import com.bumptech.glide.load.model.ModelLoader
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import java.security.MessageDigest

// ModelLoader用于决定模型对象如何加载为目标对象，通常涉及从数据源fetch数据并将其转换为合适的类型
class AssetSvgLoader : ModelLoader<AssetSvgLoader.UriModel, Bitmap> {
    override fun buildLoadData(
        model: UriModel,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Bitmap> {
        // The model is also the source key, so Glide's caching for this load depends on UriModel's
        // string-based equals, hashCode and disk key.
        return ModelLoader.LoadData(model, SvgFetcher(model))
    }

    override fun handles(model: UriModel): Boolean {
        return runCatching {
            val path = model.uri.path
            path?.contains("android_asset") == true && path.endsWith(".svg")
        }.getOrElse {
            false
        }
    }

    class SvgFetcher(private val model: UriModel) : DataFetcher<Bitmap> {
        /**
         * 将数据加载完成
         */
        override fun loadData(
            priority: Priority,
            callback: DataFetcher.DataCallback<in Bitmap>
        ) {
            val urlStr = model.uri.toString()
            val cache = CacheDoubleUtils.getInstance()
            // A cache hit returns at once without opening the asset. The key is the full uri
            // string, the same one written below and by ImageLoadListener.
            val bitmap = cache.getBitmap(urlStr)
            if (bitmap != null) {
                callback.onDataReady(bitmap)
                return
            }
            // For example, "/android_asset/icons/a.svg" becomes "icons/a.svg", a path relative to
            // the asset root as AssetManager.open expects.
            val path = model.uri.path?.substringAfter("/android_asset/") ?: ""

            // use closes the asset stream whether rendering finishes or throws.
            Utils.getApp().assets.open(path).use {
                // Default RenderOptions are used, so the width and height passed to buildLoadData
                // play no part in the rendered size.
                val svg = SVG.getFromInputStream(it).renderToPicture(RenderOptions())
                val drawable = PictureDrawable(svg)
                val svgBitmap = ConvertUtils.drawable2Bitmap(drawable)
                cache.put(urlStr, svgBitmap)
                callback.onDataReady(svgBitmap)
            }
        }

        /**
         * 发起加载的源 本地
         */
        override fun getDataSource(): DataSource {
            return DataSource.LOCAL
        }

        // 用于声明数据类型
        override fun getDataClass(): Class<Bitmap> {
            return Bitmap::class.java
        }

        /**
         * 清理资源
         */
        override fun cleanup() {

        }

        /**
         * 取消加载操作
         */
        override fun cancel() {
        }

    }

    /**
     * Equality, hash code and disk cache key all derive from uri.toString(), so two instances
     * wrapping equal URI strings count as the same image.
     */
    class UriModel(val uri: Uri) : Model, Key {
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(uri.toString().toByteArray())
        }

        // 比较两个UriModel的相同
        override fun equals(other: Any?): Boolean {
            return if (other is UriModel) {
                uri.toString() == other.uri.toString()
            } else false
        }

        // 数据 hashCode，便于缓存比较
        override fun hashCode(): Int {
            return uri.toString().hashCode()
        }

        /**
         * Uses the same string comparison as equals.
         */
        override fun isEquivalentTo(other: Any?): Boolean {
            return if (other is UriModel) {
                return uri.toString() == other.uri.toString()
            } else false
        }
    }
}

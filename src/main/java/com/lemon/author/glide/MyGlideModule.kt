/*
 * Glide application module. The @GlideModule annotation lets Glide's annotation processor find it.
 * registerComponents appends a factory that maps UriModel to Bitmap, so loads of a UriModel are
 * routed to AssetSvgLoader.
 */
package com.lemon.author.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.module.AppGlideModule

@GlideModule
open class MyGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // append places this loader after the already registered loaders for the same model and
        // data types.
        registry.append(AssetSvgLoader.UriModel::class.java, Bitmap::class.java, SvgLoaderFactory())
    }

    // ModelLoaderFactory，用于创建自定义的ModelLoader实例
    class SvgLoaderFactory : ModelLoaderFactory<AssetSvgLoader.UriModel, Bitmap> {
        /**
         * Each call returns a new AssetSvgLoader, which holds no state, so teardown has nothing to
         * release.
         */
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<AssetSvgLoader.UriModel, Bitmap> {
            return AssetSvgLoader()
        }

        override fun teardown() {

        }

    }
}

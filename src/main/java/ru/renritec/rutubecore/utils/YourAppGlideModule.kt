/*
 * Sets Glide's app-wide disk cache to 15 MiB (15,728,640 bytes) in the app's internal cache
 * directory; the GlideModule annotation lets Glide's annotation processor find this module.
 */
package ru.renritec.rutubecore.utils

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class YourAppGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 15L * 1024 * 1024))
    }
}

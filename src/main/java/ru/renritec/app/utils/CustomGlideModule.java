/*
 * Configures Glide's caches at startup: a fixed memory cache, a disk cache in the app's internal
 * cache directory, and a bitmap pool sized from the device's screen.
 */
package ru.renritec.app.utils;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;

public class CustomGlideModule extends AppGlideModule {

    /**
     * Disk cache limit in bytes: 100 * 1024 * 1024 = 104,857,600.
     */
    private static final int cacheSize = 100 * 1024 * 1024; // 100 MB

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Memory cache holds up to 10 * 1024 * 1024 = 10,485,760 bytes of decoded resources.
        builder.setMemoryCache(new LruResourceCache(10 * 1024 * 1024))
                .setDiskCache(new InternalCacheDiskCacheFactory(context, cacheSize));

        // Sizes the bitmap pool to hold about two screens' worth of bitmaps.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setBitmapPoolScreens(2)
                .build();

        int memoryCacheSize = calculator.getMemoryCacheSize();

        int bitmapPoolSize = calculator.getBitmapPoolSize();

        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));

    }

    @Override
    public boolean isManifestParsingEnabled() {
        // False stops Glide from scanning the manifest for older-style module declarations.
        return false;
    }
}

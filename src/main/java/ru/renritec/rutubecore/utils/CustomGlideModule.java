/*
 * Configures Glide's caches for the app: a fixed-size memory cache, a fixed-size disk cache in the
 * app's internal cache directory, and a bitmap pool sized from the device screen.
 */
package ru.renritec.rutubecore.utils;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;

public class CustomGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Set memory cache to 10 MB
        builder.setMemoryCache(new LruResourceCache(10 * 1024 * 1024));

        // Set disk cache to 100 MB
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024));

        // The fixed cache sizes above work out to 10,485,760 bytes of memory cache and 104,857,600
        // bytes of disk cache, whatever the device. The bitmap pool, by contrast, is sized by
        // Glide's calculator as two screens' worth of bitmaps. For example, a 1080x1920 screen at
        // 4 bytes per pixel needs 8,294,400 bytes per screen, or 16,588,800 for two, before any
        // limit the calculator applies.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setBitmapPoolScreens(2)
                .build();
        calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
        // The pool evicts the least recently used bitmaps once their total size would exceed the
        // computed byte count.
        builder.setBitmapPool(new LruBitmapPool(defaultBitmapPoolSize));
    }

    /**
     * Returning false tells Glide not to look for modules declared in the Android manifest, so
     * only this annotation-based module configures it.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

}

package unnamed

import android.content.Context
import okio.Path.Companion.toOkioPath

/** Makes the image loader's caches: kind 0 the memory cache, kind 1 the disk cache. */
class CacheFactory(private val context: Context, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> coil3.memory.MemoryCache.Builder().maxSizePercent(context).build()
        else -> coil3.disk.DiskCache.Builder()
            .directory(context.cacheDir.resolve("image_cache").toOkioPath())
            .build()
    }
}

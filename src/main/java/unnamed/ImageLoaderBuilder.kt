/*
 * Parts are held as Any and cast only inside build(). A part of the wrong type throws
 * ClassCastException there, not when it is assigned. A part left null is skipped, so the loader's
 * own default stays in effect.
 */
package unnamed

import android.content.Context
import coil3.ComponentRegistry
import coil3.EventListener
import coil3.ImageLoader
import coil3.disk.DiskCache
import coil3.memory.MemoryCache

/**
 * Collects the image loader's parts, then build() makes the loader from them. extras is the
 * loader builder's own extras, so keys set there reach every request.
 */
class ImageLoaderBuilder(context: Context, private val kind: Int) {
    private val builder = ImageLoader.Builder(context)

    val extras: Any = builder.extras
    var memoryCacheLazy: Lazy<Any>? = null
    var diskCacheLazy: Lazy<Any>? = null
    var components: Any? = null
    var handlerChainFactory: Any? = null
    var defaults: Any = RequestDefaults()

    fun build(): ImageLoader {
        // Handing Coil a lambda keeps the cache lazy: the Lazy is first read when the loader first
        // asks for its cache.
        memoryCacheLazy?.let { lazyCache -> builder.memoryCache { lazyCache.value as MemoryCache } }
        diskCacheLazy?.let { lazyCache -> builder.diskCache { lazyCache.value as DiskCache } }
        (components as ComponentRegistry?)?.let { builder.components(it) }
        (handlerChainFactory as EventListener.Factory?)?.let { builder.eventListenerFactory(it) }
        // defaults must be a RequestDefaults. Each of its coroutine contexts that is null leaves
        // the loader's default context for that stage.
        val requestDefaults = defaults as RequestDefaults
        requestDefaults.fetcherContext?.let { builder.fetcherCoroutineContext(it) }
        requestDefaults.decoderContext?.let { builder.decoderCoroutineContext(it) }
        requestDefaults.interceptorContext?.let { builder.interceptorCoroutineContext(it) }
        return builder.build()
    }
}

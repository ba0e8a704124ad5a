/*
 * Fetches like-icon image data from the repository and warms Coil's memory cache with it. preload
 * launches a coroutine in the main-dispatcher scope the class delegates to, reads the repository
 * result and enqueues one image request per returned entry.
 */
package ru.renritec.common.likes.main.preloader

import android.content.Context
import coil.Coil
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.likes.repository.LikesPreloaderRepository

/**
 * Preloads like icons
 */
internal class LikesPreloaderImpl(
    private val context: Context,
    private val likesPreloaderRepository: LikesPreloaderRepository,
) : LikesPreloader, CoroutineScope by CoroutineScope(Dispatchers.Main) {

    private val imageLoader: ImageLoader = Coil.imageLoader(context)

    /**
     * Puts every like icon returned by the repository into the memory cache
     */
    fun preload() {
        launch {
            // A failed result gives null here, so no request is enqueued.
            likesPreloaderRepository.getImages().getOrNull()?.forEach {
                val request = ImageRequest
                    .Builder(context)
                    .data(it)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .build()

                // Enqueue does not wait, so the loop ends before images finish loading.
                imageLoader.enqueue(request)
            }
        }
    }
}

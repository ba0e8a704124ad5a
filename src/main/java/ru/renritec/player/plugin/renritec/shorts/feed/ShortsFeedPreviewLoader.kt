/*
 * Supplies seek-preview frames for the shorts player. It builds a thumbnail URL from the player's
 * base URL, the feed's current manifest and the seek position. It then loads that URL as a Bitmap
 * through Coil's shared image loader. The latest request is kept in an atomic reference so that
 * clear() can cancel a load still in flight.
 */
package ru.renritec.player.plugin.renritec.shorts.feed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import coil3.SingletonImageLoader
import coil3.request.Disposable
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import preview.PreviewLoader
import ru.renritec.player.plugin.renritec.shorts.utils.ShortsManifestUtils
import ru.renritec.player.plugin.renritec.shorts.v2.feed.FeedLoader

class ShortsFeedPreviewLoader(
    private val context: Context,
    private val videoPlayerDelegate: ShortsVideoPlayerDelegate,
    private val feedLoader: FeedLoader,
) : PreviewLoader {
    private val imageLoader = SingletonImageLoader.get(context)
    private val currentRequest = AtomicReference<Disposable?>(null)

    override suspend fun loadPreview(
        uri: Uri,
        positionMs: Long,
    ): Bitmap? {
        val id = feedLoader.currentManifest
            ?: return null
        val baseUrl = videoPlayerDelegate.player.parameters.value.baseUrl
        // The position is truncated to whole seconds, so 2999 ms asks for second 2's thumbnail; a
        // null URL means no preview.
        val url = ShortsManifestUtils.getThumbnailUrl(
            baseUrl = baseUrl,
            manifest = id,
            seconds = TimeUnit.MILLISECONDS.toSeconds(positionMs),
        ) ?: return null
        val loadRequest = ImageRequest.Builder(context)
            .data(url)
            .build()
        currentRequest.set(imageLoader.enqueue(loadRequest))
        // The request is re-read from the reference, so a clear() between set and get yields null
        // and no preview.
        when (val result = currentRequest.get()?.job?.await()) {
            is SuccessResult -> {
                return result.image.toBitmap()
            }
            is ErrorResult,
            null -> {}
        }
        return null
    }

    override fun clear() {
        currentRequest.get()?.job?.cancel()
        currentRequest.set(null)
    }
}

/*
 * Turns a picked uri and its media type into a gallery entry. The item provider reads the item;
 * images map straight to an image entry, and videos must first pass a size and a duration limit.
 * Any exception on the way, or a video over a limit, gives a failure entry that carries the
 * content path and a localized error text.
 */
package ru.renritec.common.mediapicker.providers

import android.net.Uri
import ru.renritec.common.mediapicker.R
import ru.renritec.rutubecore.model.gallery.BaseMediaGallery
import ru.renritec.common.mediapicker.model.FailureItemGallery
import ru.renritec.rutubecore.model.gallery.ImageItemGallery
import ru.renritec.common.mediapicker.model.MediaItem
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaType
import ru.renritec.rutubecore.model.gallery.VideoItemGallery
import ru.renritec.core.ResourcesProvider
import ru.renritec.core.utils.formatTimeForPlayer

class MediaGalleryProviderImpl(
    private val mediaItemProvider: MediaItemProvider,
    private val resourcesProvider: ResourcesProvider,
) : MediaGalleryProvider {

    override fun getMediaGallery(uri: Uri, mediaType: MediaType): BaseMediaGallery =
        try {
            // Any exception thrown while reading or mapping lands in the catch branch below, not
            // just MediaItemException.
            mapToBaseMediaGallery(mediaItemProvider.getMediaItem(uri, mediaType))
        } catch (e: Exception) {
            FailureItemGallery(
                uri.toString(),
                resourcesProvider.getString(R.string.media_picker_item_error),
            )
        }


    private fun mapToBaseMediaGallery(item: MediaItem): BaseMediaGallery =
        when (item) {
            is MediaItem.Image -> ImageItemGallery(item.contentPath, item.orientation)
            is MediaItem.Video -> createVideoOrFailureMediaItem(item)
        }

    private fun createVideoOrFailureMediaItem(item: MediaItem.Video): BaseMediaGallery =
        if (item.size != null && item.size > MAX_VIDEO_SIZE_ALLOWED || item.durationInMs > MAX_VIDEO_DURATION_ALLOWED) {
            FailureItemGallery(
                item.contentPath,
                resourcesProvider.getString(R.string.video_size_or_size_too_big_error),
            )
        } else {
            VideoItemGallery(
                item.contentPath,
                formatTimeForPlayer(item.durationInMs),
                item.displayName,
                item.durationInMs,
                item.size
            )
        }

    private companion object {
        /**
         * 300 minutes in milliseconds, which is 18,000,000.
         */
        const val MAX_VIDEO_DURATION_ALLOWED = 300 * 60_000L
        /**
         * Only the last factor is Long, so 10*1024*1024 stays an Int (10485760) and the final
         * product, 10737418240, is computed as a Long without overflow.
         */
        const val MAX_VIDEO_SIZE_ALLOWED = 10 * 1024 * 1024 * 1024L
    }
}

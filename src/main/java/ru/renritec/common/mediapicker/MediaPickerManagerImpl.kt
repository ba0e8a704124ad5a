/*
 * Loads a media gallery by handing the provider the MediaStore external files URI and the
 * requested type, running the call on the IO dispatcher. Any exception thrown along the way is
 * turned into a null result.
 */
package ru.renritec.common.mediapicker

import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.rutubecore.model.gallery.BaseMediaGallery
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaType
import ru.renritec.common.mediapicker.providers.MediaGalleryProvider

class MediaPickerManagerImpl(
    private val mediaGalleryProvider: MediaGalleryProvider,
) : MediaPickerManager {

    @Suppress("TooGenericExceptionCaught")
    override suspend fun getMediaGalleryOrNull(mediaType: MediaType): BaseMediaGallery? {
        // Any failure while reading the gallery is reported as a missing gallery
        return try {
            // One content URI is passed for every media type, so the provider gets the type and
            // chooses what to read.
            getMediaGalleryInternal(MediaStore.Files.getContentUri("external"), mediaType)
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun getMediaGalleryInternal(
        uri: Uri,
        mediaType: MediaType,
    ): BaseMediaGallery? = withContext(Dispatchers.IO) {
        mediaGalleryProvider.getMediaGallery(uri, mediaType)
    }
}

/*
 * Declares a suspending lookup that returns the media gallery for a media type, or null.
 */
package ru.renritec.common.mediapicker

import ru.renritec.rutubecore.model.gallery.BaseMediaGallery
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaType

interface MediaPickerManager {
    suspend fun getMediaGalleryOrNull(
        mediaType: MediaType
    ): BaseMediaGallery?
}

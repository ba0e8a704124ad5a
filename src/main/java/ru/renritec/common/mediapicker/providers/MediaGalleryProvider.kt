/*
 * Abstracts reading a media gallery from a content URI for a given media type, where the result
 * may be null.
 */
package ru.renritec.common.mediapicker.providers

import android.net.Uri
import ru.renritec.rutubecore.model.gallery.BaseMediaGallery
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaType

interface MediaGalleryProvider {
    fun getMediaGallery(uri: Uri, mediaType: MediaType): BaseMediaGallery?
}

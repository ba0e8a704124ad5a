package ru.renritec.common.mediapicker.providers

import android.net.Uri
import ru.renritec.common.mediapicker.model.BaseMediaGallery
import ru.renritec.common.mediapicker.model.MediaType

interface MediaGalleryProvider {
    /**
     * Synchronous and may return null; MediaPickerManagerImpl runs it on Dispatchers.IO.
     */
    fun getMediaGallery(uri: Uri, mediaType: MediaType): BaseMediaGallery?
}

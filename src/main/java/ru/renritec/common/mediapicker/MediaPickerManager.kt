package ru.renritec.common.mediapicker

import ru.renritec.common.mediapicker.model.BaseMediaGallery
import ru.renritec.common.mediapicker.model.MediaType

interface MediaPickerManager {
    /**
     * Suspends; a null result means no gallery could be provided.
     */
    suspend fun getMediaGalleryOrNull(
        mediaType: MediaType
    ): BaseMediaGallery?
}

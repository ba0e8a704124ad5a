/*
 * Reads one media item from a content uri and declares MediaItemException when the item cannot be
 * read.
 */
package ru.renritec.common.mediapicker.providers

import android.net.Uri
import ru.renritec.common.mediapicker.model.MediaItem
import ru.renritec.common.mediapicker.model.MediaItemException
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaType

interface MediaItemProvider {
    @Throws(MediaItemException::class)
    fun getMediaItem(uri: Uri, mediaType: MediaType): MediaItem
}

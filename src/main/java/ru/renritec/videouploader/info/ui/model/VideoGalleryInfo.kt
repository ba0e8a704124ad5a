// The gallery video picked for upload, written from its callers (UploadVideoInfoApi and the upload-info module); its fields are those of the media picker's MediaItem.Video.
package ru.renritec.videouploader.info.ui.model

import java.io.Serializable

/** Serializable so it can travel in the upload-info fragment's arguments. */
data class VideoGalleryInfo(
    val contentPath: String,
    val displayName: String,
    val durationInMs: Long,
    val size: Long?,
) : Serializable

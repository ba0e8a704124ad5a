package ru.renritec.rutubecore.model.gallery

/**
 * Gallery item with a display name, text and millisecond durations, and an optional size.
 */
class VideoItemGallery(
    contentPath: String,
    val duration: String,
    val displayName: String,
    val durationInMs: Long,
    val size: Long?
) : BaseMediaGallery(contentPath)

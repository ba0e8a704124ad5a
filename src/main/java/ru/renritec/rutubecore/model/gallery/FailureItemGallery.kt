package ru.renritec.rutubecore.model.gallery

/**
 * Gallery item pairing a content path with a message string.
 */
class FailureItemGallery(
    contentPath: String,
    val message: String
): BaseMediaGallery(contentPath)

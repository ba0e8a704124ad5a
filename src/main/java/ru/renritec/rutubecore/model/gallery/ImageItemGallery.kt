package ru.renritec.rutubecore.model.gallery

/**
 * Gallery item pairing a content path with an integer orientation value.
 */
class ImageItemGallery(
    contentPath: String,
    val orientation: Int
): BaseMediaGallery(contentPath)

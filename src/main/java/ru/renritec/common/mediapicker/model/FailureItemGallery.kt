package ru.renritec.common.mediapicker.model

/**
 * Gallery entry for contentPath that holds a failure message instead of media.
 */
class FailureItemGallery(
    contentPath: String,
    val message: String,
) : BaseMediaGallery(contentPath)

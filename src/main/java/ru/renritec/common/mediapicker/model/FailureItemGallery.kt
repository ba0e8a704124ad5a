/*
 * Gallery item that pairs a content path with a message string.
 */
package ru.renritec.common.mediapicker.model

import ru.renritec.rutubecore.model.gallery.BaseMediaGallery

class FailureItemGallery(
    contentPath: String,
    val message: String,
) : BaseMediaGallery(contentPath)

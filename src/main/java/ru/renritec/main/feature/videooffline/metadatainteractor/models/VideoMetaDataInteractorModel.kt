package ru.renritec.main.feature.videooffline.metadatainteractor.models

/**
 * Not a data class, and only authorAvatar and previewUrl are readable outside; the other fields
 * are private.
 */
class VideoMetaDataInteractorModel(
    private val videoId: String,
    private val authorName: String,
    private val authorId: Int,
    private val title: String,
    private val description: String,
    private val authorSiteUrl: String?,
    private val isOfficial: Boolean,
    val authorAvatar: String?,
    val previewUrl: String?,
    private val publicationTs: String,
    private val duration: Int,
    private val pgRating: Int,
)

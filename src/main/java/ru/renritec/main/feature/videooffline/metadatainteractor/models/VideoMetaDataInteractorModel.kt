package ru.renritec.main.feature.videooffline.metadatainteractor.models

/**
 * Not a data class; the interactor reads every field when it saves the metadata.
 */
class VideoMetaDataInteractorModel(
    val videoId: String,
    val authorName: String,
    val authorId: Int,
    val title: String,
    val description: String,
    val authorSiteUrl: String?,
    val isOfficial: Boolean,
    val authorAvatar: String?,
    val previewUrl: String?,
    val publicationTs: String,
    val duration: Int,
    val pgRating: Int,
)

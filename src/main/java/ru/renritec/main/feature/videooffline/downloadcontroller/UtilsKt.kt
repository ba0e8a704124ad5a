/*
 * Converts a video description response into the metadata interactor model. It returns null if any
 * required field is absent: id, author name, author id, title, a timestamp, duration or PG rating
 * age.
 */
package ru.renritec.main.feature.videooffline.downloadcontroller

import ru.renritec.main.feature.videooffline.metadatainteractor.models.VideoMetaDataInteractorModel
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse

@Suppress("ComplexCondition")
internal fun RtVideoDescriptionResponse.toVideoMetaDataInteractorModelOrNull(): VideoMetaDataInteractorModel? {
    val id = id ?: return null
    val authorName = authorName ?: return null
    val authorId = author?.id ?: return null
    val title = title ?: return null

    // Optional fields get defaults instead of failing the conversion: the description becomes
    // empty and isOfficial becomes false.
    val description = fullDescription ?: ""

    val siteUrl = author?.siteUrl
    val isOfficial: Boolean = isOfficial ?: false
    val avatarUrl = author?.avatarUrl
    // The preview falls back to pictureUrl and may still be null.
    val thumbnailUrl = thumbnailUrl ?: pictureUrl
    // Creation time stands in for publication time, and the conversion fails only if both are
    // missing.
    val publicationTs = publicationTs
        ?: createdTs
        ?: return null

    val duration = duration ?: return null
    val age = pgRating?.age ?: return null

    return VideoMetaDataInteractorModel(
        videoId = id,
        authorName = authorName,
        authorId = authorId,
        title = title,
        description = description,
        authorSiteUrl = siteUrl,
        isOfficial = isOfficial,
        authorAvatar = avatarUrl,
        previewUrl = thumbnailUrl,
        publicationTs = publicationTs,
        duration = duration,
        pgRating = age,
    )
}

/*
 * Holds the metadata of one downloaded video as an immutable value whose equality covers every
 * field.
 */
package ru.renritec.mutliplatform.shared.video.offline.videometadata.data.models

/**
 * Fields follow the SavedVideoMetadata columns in order; the two stat lists correspond to TEXT
 * columns there, and isOfficial to an INTEGER one.
 */
data class DownloadVideoMetaData(
    val id: String,
    val dateWhenAdded: String,
    val userId: String,
    val title: String,
    val description: String,
    val authorId: Int,
    val authorName: String,
    val authorAvatar: String,
    val authorSiteUrl: String,
    val isOfficial: Boolean,
    val previewUrl: String,
    val publicationTs: String,
    val duration: Int,
    val pgRating: Int,
    val statDataOfflineList: List<StatData>,
    val statApiDataOfflineList: List<StatApiData>
)

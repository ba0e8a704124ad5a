/*
 * Holds the metadata of one saved video as immutable values, and renders them as a multi-line
 * block that names every field.
 */
package ru.renritec.player.downloadmanager.local

/**
 * Метаданные сохранённого видео
 */
data class SavedVideoMetadata(
    val metaId: String,
    val dateWhenAdded: String,
    val videoId: String,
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
    val statDataOffline: String,
    val statApiDataOffline: String,
) {
    /**
     * Replaces the data-class default, which prints all fields on a single line.
     */
    override fun toString(): String {
        // trimMargin cuts each line up to and including "|" and drops the blank first and last
        // lines, so output starts "SavedVideoMetadata [" with fields indented two spaces.
        return """
  |SavedVideoMetadata [
  |  metaId: $metaId
  |  dateWhenAdded: $dateWhenAdded
  |  videoId: $videoId
  |  userId: $userId
  |  title: $title
  |  description: $description
  |  authorId: $authorId
  |  authorName: $authorName
  |  authorAvatar: $authorAvatar
  |  authorSiteUrl: $authorSiteUrl
  |  isOfficial: $isOfficial
  |  previewUrl: $previewUrl
  |  publicationTs: $publicationTs
  |  duration: $duration
  |  pgRating: $pgRating
  |  statDataOffline: $statDataOffline
  |  statApiDataOffline: $statApiDataOffline
  |]
  """.trimMargin()
    }
}

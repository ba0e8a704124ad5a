/*
 * Holds one saved video's metadata in sixteen read-only fields: strings, except the Int author id,
 * duration and rating and the Boolean official flag. Value equality is written by hand: equals and
 * hashCode use the same sixteen fields, so instances with matching values act as one key in sets
 * and maps. toString prints one field per line. Dates and timestamps are strings, so they compare
 * as text.
 */
package ru.renritec.mutliplatform.shared.video.offline.videometadata.local

class SavedVideoMetadata(
    val id: String,
    val dateWhenAdded: String ,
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
    val statApiDataOffline: String
    ) {

    /**
     * trimMargin strips everything up to each leading bar and drops the blank first and last
     * lines, leaving a block that starts at "SavedVideoMetadata [".
     */
    override fun toString() = """
  |SavedVideoMetadata [
  |  id: $id
  |  dateWhenAdded: $dateWhenAdded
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

    /**
     * Fields are checked in declaration order, and the first mismatch returns false; a different
     * type or null also gives false.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            if (other !is SavedVideoMetadata) false else {
                val metadata = other as SavedVideoMetadata
                if (id != metadata.id) false else if (dateWhenAdded != metadata.dateWhenAdded) false else
                    if (userId != metadata.userId) false else if (title != metadata.title) false else
                        if (description != metadata.description) false else if (authorId != metadata.authorId) false else
                            if (authorName != metadata.authorName) false else if (authorAvatar != metadata.authorAvatar) false else
                                if (authorSiteUrl != metadata.authorSiteUrl) false else if (isOfficial != metadata.isOfficial) false else
                                    if (previewUrl != metadata.previewUrl) false else if (publicationTs != metadata.publicationTs) false else
                                        if (duration != metadata.duration) false else if (pgRating != metadata.pgRating) false else
                                            if (statDataOffline != metadata.statDataOffline) false else if (statApiDataOffline != metadata.statApiDataOffline) false else
                                                true
            }
        }
    }

    /**
     * Rolling base-31 hash over the same fields equals uses, in the same order, so equal objects
     * hash alike. Int arithmetic wraps silently on overflow. Example: for id "a" (97) and
     * dateWhenAdded "b" (98), the hash after the second step is 31*97+98 = 3105.
     */
    override fun hashCode(): Int {
        var hash = id.hashCode()
        hash = 31 * hash + dateWhenAdded.hashCode()
        hash = 31 * hash + userId.hashCode()
        hash = 31 * hash + title.hashCode()
        hash = 31 * hash + description.hashCode()
        hash = 31 * hash + authorId.hashCode()
        hash = 31 * hash + authorName.hashCode()
        hash = 31 * hash + authorAvatar.hashCode()
        hash = 31 * hash + authorSiteUrl.hashCode()
        val officialFlag = if (isOfficial) 1 else 0
        // The flag contributes 1 when isOfficial is true and 0 when it is false.
        hash = 31 * hash + if (officialFlag != 0) 1 else officialFlag
        hash = 31 * hash + previewUrl.hashCode()
        hash = 31 * hash + publicationTs.hashCode()
        hash = 31 * hash + duration.hashCode()
        hash = 31 * hash + pgRating.hashCode()
        hash = 31 * hash + statDataOffline.hashCode()
        hash = 31 * hash + statApiDataOffline.hashCode()
        return hash
    }
}

/*
 * Builds a SavedVideoMetadata from the sixteen column values of one row, passing each argument
 * straight through in the same order. Its invoke is the default row mapper for selectAll() in
 * VideoMetadataDatabaseQueriesImpl.
 */
package ru.renritec.multiplatform.shared.video.offline.videometadata.local.videometadata

import kotlin.jvm.functions.Function16
import ru.renritec.mutliplatform.shared.video.offline.videometadata.local.SavedVideoMetadata

internal object SelectAllMapper : Function16<String, String, String, String, String, Int, String,
    String, String, Boolean, String, String, Int, Int, String, String, SavedVideoMetadata> {
  /**
   * The parameter order must match the cursor order read in selectAll, because every value is
   * positional and many share the type String, so a swap would compile without error.
   */
  override fun invoke(
    id: String,
    dateWhenAdded: String,
    userId: String,
    title: String,
    description: String,
    authorId: Int,
    authorName: String,
    authorAvatar: String,
    authorSiteUrl: String,
    isOfficial: Boolean,
    previewUrl: String,
    publicationTs: String,
    duration: Int,
    pgRating: Int,
    statDataOffline: String,
    statApiDataOffline: String
  ): SavedVideoMetadata = SavedVideoMetadata(
    id,
    dateWhenAdded,
    userId,
    title,
    description,
    authorId,
    authorName,
    authorAvatar,
    authorSiteUrl,
    isOfficial,
    previewUrl,
    publicationTs,
    duration,
    pgRating,
    statDataOffline,
    statApiDataOffline
  )
}

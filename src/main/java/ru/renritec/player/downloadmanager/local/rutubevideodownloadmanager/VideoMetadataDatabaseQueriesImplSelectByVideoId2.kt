/*
 * Packs seventeen values read from a row into a SavedVideoMetadata, passing them to its
 * constructor without reordering or conversion.
 */
package ru.renritec.player.downloadmanager.local.rutubevideodownloadmanager

import ru.renritec.player.downloadmanager.local.SavedVideoMetadata

/**
 * Declared as an object, it keeps no state, so one shared instance can map rows from separate
 * queries.
 */
internal object VideoMetadataDatabaseQueriesImplSelectByVideoId2 : Function17<String, String,
    String, String, String, String, Int, String, String, String, Boolean, String, String, Int, Int,
    String, String, SavedVideoMetadata> {
  /**
   * The argument order must stay aligned with the column order the cursor reader emits.
   */
  public override operator fun invoke(
    metaId: String,
    dateWhenAdded: String,
    videoId_: String,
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
      metaId,
      dateWhenAdded,
      videoId_,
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

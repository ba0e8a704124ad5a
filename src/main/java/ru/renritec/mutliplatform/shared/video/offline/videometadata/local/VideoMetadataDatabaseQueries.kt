/*
 * Declares the queries on the downloaded video metadata table. Each select comes in two forms: one
 * takes a mapper that receives the sixteen columns as typed arguments and returns any non-null
 * type, and one returns rows as SavedVideoMetadata. Inheriting Transacter lets callers group these
 * calls in a transaction.
 */
package ru.renritec.mutliplatform.shared.video.offline.videometadata.local

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * The queries of VideoMetadataDatabase.sq, as the SQLDelight plugin declares them; the generated
 * VideoMetadataDatabaseQueriesImpl implements them.
 */
interface VideoMetadataDatabaseQueries : Transacter {
    /**
     * The mapper's parameters arrive in column order, so a function reference passed here must
     * declare the same order and types, as MetaDataDataSource.toMetaData does.
     */
    fun <T : Any> selectAll(
        mapper: (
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
            statApiDataOffline: String,
        ) -> T,
    ): Query<T>

    fun selectAll(): Query<SavedVideoMetadata>

    fun <T : Any> selectByVideoId(
        id: String,
        mapper: (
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
            statApiDataOffline: String,
        ) -> T,
    ): Query<T>

    fun selectByVideoId(id: String): Query<SavedVideoMetadata>

    fun removeByVideoId(id: String)

    /**
     * The two stat columns take text that is already encoded; this interface does no JSON
     * handling.
     */
    fun insertNewMeta(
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
        statApiDataOffline: String,
    )

    fun clear()
}

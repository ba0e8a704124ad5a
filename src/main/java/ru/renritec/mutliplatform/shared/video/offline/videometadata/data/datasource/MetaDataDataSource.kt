/*
 * Persists downloaded videos' metadata through SQLDelight. A save flattens a DownloadVideoMetaData
 * into one row and turns its two stat lists into JSON strings. A read maps each row back through
 * toMetaData, which parses those strings again. Calls run on the caller's thread, with no
 * dispatcher switch.
 */
package ru.renritec.mutliplatform.shared.video.offline.videometadata.data.datasource

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import ru.renritec.multiplatform.shared.video.offline.videometadata.local.VideoMetadataDatabase
import ru.renritec.mutliplatform.core.localstorage.sqldatabase.DatabaseDriverFactory
import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.models.DownloadVideoMetaData
import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.models.StatApiData
import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.models.StatData

/**
 * The downloaded videos' metadata in the video metadata database; a video's offline stats are kept as JSON text.
 */
internal class MetaDataDataSource(driverFactory: DatabaseDriverFactory) {

    private val queries = VideoMetadataDatabase(
        driverFactory.create(VideoMetadataDatabase.Schema, "video_metadata.db"),
    ).videoMetadataDatabaseQueries

    /**
     * Both serializers are built once and shared by the encode in saveVideoMeta and the decode in
     * toMetaData, so the stored JSON format is the same on both sides.
     */
    private val statDataSerializer = ListSerializer(StatData.serializer())
    private val statApiDataSerializer = ListSerializer(StatApiData.serializer())

    fun saveVideoMeta(item: DownloadVideoMetaData) = with(item) {
        // Arguments must follow insertNewMeta's parameter order exactly, since most are plain
        // Strings or Ints that the compiler cannot tell apart.
        queries.insertNewMeta(
            id, dateWhenAdded, userId, title, description, authorId, authorName, authorAvatar, authorSiteUrl,
            isOfficial, previewUrl, publicationTs, duration, pgRating,
            Json.encodeToString(statDataSerializer, statDataOfflineList),
            Json.encodeToString(statApiDataSerializer, statApiDataOfflineList),
        )
    }

    /**
     * Takes the first row if several share the id, and null when none does.
     */
    fun getVideoMetaById(id: String): DownloadVideoMetaData? =
        queries.selectByVideoId(id, ::toMetaData).executeAsList().firstOrNull()

    fun getAllVideosMeta(): List<DownloadVideoMetaData> = queries.selectAll(::toMetaData).executeAsList()

    fun deleteVideoMetaById(id: String) = queries.removeByVideoId(id)

    fun clear() = queries.clear()

    /**
     * If either stat column fails to decode, the whole query throws, so one unreadable row makes
     * getAllVideosMeta fail for every video.
     */
    private fun toMetaData(
        id: String, dateWhenAdded: String, userId: String, title: String, description: String, authorId: Int,
        authorName: String, authorAvatar: String, authorSiteUrl: String, isOfficial: Boolean, previewUrl: String,
        publicationTs: String, duration: Int, pgRating: Int, statDataOffline: String, statApiDataOffline: String,
    ) = DownloadVideoMetaData(
        id, dateWhenAdded, userId, title, description, authorId, authorName, authorAvatar, authorSiteUrl, isOfficial,
        previewUrl, publicationTs, duration, pgRating,
        Json.decodeFromString(statDataSerializer, statDataOffline),
        Json.decodeFromString(statApiDataSerializer, statApiDataOffline),
    )
}

/*
 * Runs DeleteExpiredDownloadContentsUseCase over one expired entry of each kind, against fakes
 * that append every removal to one shared list, then compares that list with the exact expected
 * sequence. The video repository reports preview and avatar images for any video, and the playlist
 * repository reports a cover for any playlist. The download manager is a reflective proxy
 * recording removeDownload, and image deletion is a lambda recording the path. An entry flagged as
 * now playing must cause no call at all.
 */
package ru.renritec.player.downloadmanager.domain

import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.player.downloadmanager.data.VideoMetadataRepository
import ru.renritec.player.downloadmanager.data.model.DownloadedVideoMetadata
import ru.renritec.player.downloadmanager.domain.model.DownloadedPlaylistMetadataModel
import ru.renritec.player.downloadmanager.domain.model.ExpiredDownloadedContent
import ru.renritec.player.downloadmanager.domain.playlist.PlaylistMetadataRepository
import ru.renritec.player.offline.core.PlayerDownloadManager

@RunWith(RobolectricTestRunner::class)
class DeleteExpiredDownloadContentsUseCaseTest {

    /**
     * The list is shared by all the fakes, so the final assertion checks both which deletions
     * happen and in what order.
     */
    private val calls = mutableListOf<String>()

    @Test
    fun expiredContentIsDeletedAndThePlayingVideoKept() {
        val videos = object : VideoMetadataRepository {
            override val allMetadataAsStateFlow = MutableStateFlow(emptyList<DownloadedVideoMetadata>())
            override val isUpdating = MutableStateFlow(false)
            // Every video's metadata carries the same preview and avatar paths, which is why those
            // two image deletions come before the metadata deletion in the expected list.
            override suspend fun getMetadata(videoId: String, playlistId: String?, userId: Long) = Result.success(
                DownloadedVideoMetadata(metaId = videoId, videoId = videoId, previewUrl = "preview", authorAvatar = "avatar",
                    stats = emptyList(), statsApi = emptyList()),
            )
            override suspend fun deleteMetadata(videoId: String, playlistId: String?, userId: Long) =
                Result.success(Unit).also { calls += "video meta $videoId" }
        }
        val playlists = object : PlaylistMetadataRepository {
            override val allMetadataAsStateFlow = MutableStateFlow<List<DownloadedPlaylistMetadataModel>?>(null)
            override val isUpdating = MutableStateFlow(false)
            override suspend fun getMetadata(playlistId: String, userId: Long) = Result.success(
                DownloadedPlaylistMetadataModel(metaId = playlistId, dateWhenAdded = "0", playlistId = playlistId, userId = "5",
                    title = "", description = "", authorId = 0, authorName = "", authorAvatar = "", isOfficial = false,
                    previewPath = "cover", playlistVideoList = emptyList()),
            )
            override suspend fun deleteMetadata(playlistId: String, userId: Long) =
                Result.success(Unit).also { calls += "playlist meta $playlistId" }
        }
        // A dynamic proxy implements the whole PlayerDownloadManager interface; it records only
        // removeDownload, by the string form of its first argument, and returns null from every
        // method.
        val downloads = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlayerDownloadManager::class.java)) { _, method, args ->
            if (method.name == "removeDownload") calls += "download ${args[0]}"
            null
        } as PlayerDownloadManager
        // The third argument is the image deleter; it is called with each image path to remove.
        val useCase = DeleteExpiredDownloadContentsUseCase(videos, playlists, { path -> Result.success(Unit).also { calls += "image $path" } }, downloads)

        runBlocking {
            // Video b is marked as now playing, so no entry of the expected list mentions it.
            useCase(listOf(
                ExpiredDownloadedContent.Video("a", null, isNowPlaying = false),
                ExpiredDownloadedContent.Video("b", "p1", isNowPlaying = true),
                ExpiredDownloadedContent.Video("c", "p2", isNowPlaying = false),
                ExpiredDownloadedContent.Metadata(5, "c", "p2", isNowPlaying = false),
                ExpiredDownloadedContent.PlaylistMetadata(5, "p2"),
            ))
        }

        // Trace: a has no playlist, so it is removed as a Video download; c belongs to p2, so it
        // is removed as a Playlist download. The metadata entry for c deletes its preview and
        // avatar images and then the video metadata, and the playlist entry deletes the cover and
        // then the playlist metadata, all in the order the entries were given.
        assertEquals(
            listOf(
                "download Video(videoId=a)", "download Playlist(videoId=c, playlistId=p2)",
                "image preview", "image avatar", "video meta c", "image cover", "playlist meta p2",
            ),
            calls,
        )
    }
}

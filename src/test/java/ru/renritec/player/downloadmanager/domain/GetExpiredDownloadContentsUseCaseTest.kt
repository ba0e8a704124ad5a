/*
 * Feeds GetExpiredDownloadContentsUseCase fixed video and playlist metadata whose added dates lie
 * a set number of days in the past. Storage limits of 30 days for videos and 7 for playlists come
 * from a proxied feature provider; the download list is empty and a provider names the playing
 * video. The test checks the exact list of expired entries returned. The use case runs on an IO
 * thread while the test thread pumps the main looper, so any work it posts there can complete.
 */
package ru.renritec.player.downloadmanager.domain

import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider
import ru.renritec.player.downloadmanager.data.VideoMetadataRepository
import ru.renritec.player.downloadmanager.data.model.DownloadedVideoMetadata
import ru.renritec.player.downloadmanager.domain.model.DownloadedPlaylistMetadataModel
import ru.renritec.player.downloadmanager.domain.model.ExpiredDownloadedContent
import ru.renritec.player.downloadmanager.domain.playlist.PlaylistMetadataRepository
import ru.renritec.player.offline.core.PlayerDownloadContent
import ru.renritec.player.offline.core.PlayerDownloadManager

@RunWith(RobolectricTestRunner::class)
class GetExpiredDownloadContentsUseCaseTest {

    /**
     * Dates are whole seconds since the epoch, stored as strings; for example, daysAgo(31) is now
     * minus 2_678_400 seconds.
     */
    private val now = System.currentTimeMillis() / 1000
    private fun daysAgo(days: Long) = (now - TimeUnit.DAYS.toSeconds(days)).toString()

    /**
     * userId is the string "5", and the expected entries carry it as the number 5.
     */
    private fun video(id: String, added: String, playlistId: String? = null) = DownloadedVideoMetadata(
        metaId = id, dateWhenAdded = added, videoId = id, userId = "5",
        stats = emptyList(), statsApi = emptyList(), playlistId = playlistId,
    )

    private fun playlist(id: String, added: String, videos: List<String>) = DownloadedPlaylistMetadataModel(
        metaId = id, dateWhenAdded = added, playlistId = id, userId = "5", title = "", description = "",
        authorId = 0, authorName = "", authorAvatar = "", isOfficial = false, previewPath = "", playlistVideoList = videos,
    )

    /** Remote feature values: videos are kept 30 days, playlists 7. */
    private val features = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureProvider::class.java)) { _, method, _ ->
        when (method.name) {
            "getMyDownloadsPersistenceDays" -> 30
            "getMyDownloadsPlaylistPersistenceDays" -> 7
            else -> null
        }
    } as FeatureProvider

    @Test
    fun contentPastItsStorageTimeIsExpiredAndTheRestIsKept() {
        val videos = object : VideoMetadataRepository {
            // old, at 31 days, is past the 30-day video limit; new, at 1 day, is within it;
            // inList, at 10 days, is within it but belongs to playlist p1.
            override val allMetadataAsStateFlow = MutableStateFlow(
                listOf(video("old", daysAgo(31)), video("new", daysAgo(1)), video("inList", daysAgo(10), "p1")),
            )
            override val isUpdating = MutableStateFlow(false)
            override suspend fun getMetadata(videoId: String, playlistId: String?, userId: Long) = Result.success(null)
            override suspend fun deleteMetadata(videoId: String, playlistId: String?, userId: Long) = Result.success(Unit)
        }
        val playlists = object : PlaylistMetadataRepository {
            // p1, at 10 days, is past the 7-day playlist limit; p2, at 1 day, is within it, so its
            // video fresh never appears in the result.
            override val allMetadataAsStateFlow = MutableStateFlow<List<DownloadedPlaylistMetadataModel>?>(
                listOf(playlist("p1", daysAgo(10), listOf("inList")), playlist("p2", daysAgo(1), listOf("fresh"))),
            )
            override val isUpdating = MutableStateFlow(false)
            override suspend fun getMetadata(playlistId: String, userId: Long) = Result.success(null)
            override suspend fun deleteMetadata(playlistId: String, userId: Long) = Result.success(Unit)
        }
        // No video is in the download manager's list.
        val downloads = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlayerDownloadManager::class.java)) { _, method, _ ->
            if (method.name == "getDownloadContentList") MutableStateFlow(emptyList<PlayerDownloadContent>()) else null
        } as PlayerDownloadManager
        // The playing-video provider names old, which sets isNowPlaying on old's entry rather than
        // leaving the entry out.
        val useCase = GetExpiredDownloadContentsUseCase(
            videoMetadataRepository = videos,
            playlistMetadataRepository = playlists,
            playerDownloadManager = downloads,
            getDataPersistenceTimeUseCase = GetDataPersistenceTimeUseCase(features),
            getPlaylistDataPersistenceTimeUseCase = GetPlaylistDataPersistenceTimeUseCase(features),
            downloadedVideoPlayingProvider = { "old" },
        )

        // Running the use case off the test thread lets this thread keep idling the main looper,
        // since work posted to the main thread runs only while the looper is idled.
        val result = GlobalScope.async(Dispatchers.IO) { useCase() }
        val deadline = System.currentTimeMillis() + 10_000
        // Polls in 10 ms steps for up to 10 seconds; on timeout the loop simply ends, and the
        // await below blocks until the result arrives.
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        }

        // Trace: old expires by its own date and appears only as metadata, flagged as playing.
        // p1's expiry adds metadata and a Video entry for its video inList, although inList is not
        // expired by its own date, and then the playlist's metadata. The lists are compared in
        // order.
        assertEquals(
            listOf(
                ExpiredDownloadedContent.Metadata(5, "old", null, isNowPlaying = true),
                ExpiredDownloadedContent.Metadata(5, "inList", "p1", isNowPlaying = false),
                ExpiredDownloadedContent.Video("inList", "p1", isNowPlaying = false),
                ExpiredDownloadedContent.PlaylistMetadata(5, "p1"),
            ),
            runBlocking { result.await() },
        )
    }
}

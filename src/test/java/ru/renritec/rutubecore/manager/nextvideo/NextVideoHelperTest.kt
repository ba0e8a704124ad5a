/*
 * Tests NextVideoHelper with a Koin graph holding only a GetNextVideoUseCase over a fake
 * NextVideoRepository, whose answer each test chooses and which records every id it is asked for.
 * playlistsFor sets a playlist, waits until enough listener callbacks and at least one query have
 * arrived, waits half a second more to catch extra callbacks, then releases the helper. The
 * expected lists show that only the last video's id is queried and that a failed answer brings no
 * second callback.
 */
package ru.renritec.rutubecore.manager.nextvideo

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import ru.renritec.multiplatform.shared.video.nextvideo.data.repository.NextVideoRepository
import ru.renritec.multiplatform.shared.video.nextvideo.domain.GetNextVideoUseCase
import ru.renritec.multiplatform.shared.video.nextvideo.models.NextVideo
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * The player presenter's next-video helper: a set playlist reaches the player as it is, then again
 * with the video recommended after its last one; a failed recommendation leaves the list alone.
 */
class NextVideoHelperTest {

    /**
     * Thread-safe because the repository may be called off the test thread while the test reads
     * the list.
     */
    private val asked = CopyOnWriteArrayList<String>()

    private fun startWith(answer: (String) -> Result<NextVideo?>) {
        val repository = object : NextVideoRepository {
            override suspend fun getNextVideo(videoId: String): Result<NextVideo?> {
                asked.add(videoId)
                return answer(videoId)
            }
        }
        // A fresh global Koin per test; tearDown stops it so the next startKoin does not meet an
        // already started context.
        startKoin { modules(module { single { GetNextVideoUseCase(repository) } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun playlistsFor(videos: List<RtVideo>, count: Int): List<List<String>> {
        val playlists = CopyOnWriteArrayList<List<String>>()
        val helper = NextVideoHelper()
        helper.setOnPlaylistChangedListener { list -> playlists.add(list.map { it.videoHash }) }
        helper.setPlaylist(videos)
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20)
        // Waits for count callbacks and at least one query, or 20 s; on timeout it just falls
        // through to the assertions.
        while ((playlists.size < count || asked.isEmpty()) && System.nanoTime() < deadline) Thread.sleep(20)
        // The extra 500 ms lets any unexpected further callback arrive, so the equality checks
        // would catch it.
        Thread.sleep(500)
        helper.release()
        return playlists
    }

    @Test
    fun playlistIsExtendedWithTheVideoRecommendedAfterItsLastOne() {
        // Answers with id next-of plus the asked id, so the third entry shows which video was
        // queried: next-of-b means b.
        startWith { Result.success(NextVideo(id = "next-of-$it", title = "Next")) }

        val playlists = playlistsFor(listOf(RtVideo("a"), RtVideo("b")), count = 2)

        assertEquals(listOf("b"), asked)
        assertEquals(listOf(listOf("a", "b"), listOf("a", "b", "next-of-b")), playlists)
    }

    @Test
    fun failedRecommendationLeavesThePlaylistAsSet() {
        startWith { Result.failure(IllegalStateException("no answer")) }

        val playlists = playlistsFor(listOf(RtVideo("a")), count = 1)

        assertEquals(listOf("a"), asked)
        assertEquals(listOf(listOf("a")), playlists)
    }
}

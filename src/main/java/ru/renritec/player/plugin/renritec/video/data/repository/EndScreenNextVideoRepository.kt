/*
 * Turns the end-screen request into a Result that carries a NextVideo mapped field by field from
 * the response. A response without nextVideo becomes a failure holding NoSuchElementException. Any
 * other thrown error also becomes a failure, but CancellationException is rethrown, so a cancelled
 * coroutine stops instead of returning a failure.
 */
package ru.renritec.player.plugin.renritec.video.data.repository

import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import ru.renritec.player.plugin.renritec.video.data.datasource.EndScreenNextVideoDataSource
import ru.renritec.player.plugin.renritec.video.model.NextVideo

class EndScreenNextVideoRepository internal constructor(
    private val dataSource: EndScreenNextVideoDataSource,
) {

    suspend fun getNextVideo(videoId: String): Result<NextVideo> {
        return try {
            val nextVideoResponse = dataSource.getNextVideo(
                videoId = videoId,
            )
            val nextVideo = nextVideoResponse.nextVideo ?: throw NoSuchElementException("Next video is not exists")
            // ageRestriction is null when the response has no ratingInfo, and the author name is
            // taken from the nested author.
            Result.success(
                NextVideo(
                    id = nextVideo.id,
                    authorName = nextVideo.author.name,
                    isAdult = nextVideo.isAdult,
                    isLivestream = nextVideo.isLivestream,
                    thumbnailUrl = nextVideo.thumbnailUrl,
                    title = nextVideo.title,
                    duration = nextVideo.duration,
                    hits = nextVideo.hits,
                    publicationTs = nextVideo.publicationTs,
                    ageRestriction = nextVideo.ratingInfo?.age,
                    isOfficial = nextVideo.isOfficial,
                )
            )
        } catch (e: CancellationException) {
            // Отмена корутины пробрасывается дальше
            throw e
        } catch (e: Throwable) {
            // Catching Throwable also wraps Errors, not just exceptions, so callers see every
            // non-cancellation problem only through the Result.
            Result.failure(e)
        }
    }
}

/*
 * Loads the next video shown on the end screen for a video id and returns it as a Result. The
 * response's next video is mapped into a NextVideo on success. A missing next video or any other
 * error becomes a failure. Coroutine cancellation is rethrown instead of being captured.
 */
package unnamed

import java.util.NoSuchElementException
import java.util.concurrent.CancellationException

import ru.renritec.player.plugin.renritec.video.model.EndScreenNextVideoResponse
import ru.renritec.player.plugin.renritec.video.model.NextVideo

/**
 * Загрузчик следующего видео
 */
internal class NextVideoFetcher(val repository: EndScreenApi) {

    suspend fun fetchNextVideo(videoId: String): Result<NextVideo> =
        try {
            // Запрашиваем информацию о следующем видео с конечного экрана
            val response: EndScreenNextVideoResponse = repository.fetchEndScreenNextVideo(videoId)

            // Выбрасываем исключение в случае отсутствия следующего видео или парсим полученные данные
            Result.success(
                response.nextVideo?.let {
                    // A missing rating info gives a null age. The author is read without a null
                    // check.
                    NextVideo(
                        it.id,
                        it.author.name,
                        it.isAdult,
                        it.isLivestream,
                        it.thumbnailUrl,
                        it.title,
                        it.duration,
                        it.hits,
                        it.publicationTs,
                        it.ratingInfo?.age,
                        it.isOfficial
                    )
                }
                    ?: throw NoSuchElementException("Next video is not exists")
            )
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation propagating. Without this branch, the Throwable catch
            // below would turn cancellation into an ordinary failure result.
            throw e
        } catch (e: Throwable) {
            // Every other error, including the NoSuchElementException above, is returned rather
            // than thrown.
            Result.failure(e)
        }
}

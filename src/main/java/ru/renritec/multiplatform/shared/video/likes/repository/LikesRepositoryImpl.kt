/*
 * Adapts the likes data source to the repository interface and wraps each call's outcome in a
 * Result. Every public method makes one data-source call, converts the response into a domain
 * model, and passes any thrown exception through a shared helper. That helper replaces the
 * exception with a call-specific LikeException. Reaction responses become Emoji values through a
 * private mapper.
 */
package ru.renritec.multiplatform.shared.video.likes.repository

import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import ru.renritec.multiplatform.shared.video.likes.api.LikesRepository
import ru.renritec.multiplatform.shared.video.likes.datasourse.LikesDataSource
import ru.renritec.multiplatform.shared.video.likes.datasourse.VideoLike
import ru.renritec.multiplatform.shared.video.likes.datasourse.response.GetReactionsResponse
import ru.renritec.multiplatform.shared.video.likes.exceptions.LikeException
import ru.renritec.multiplatform.shared.video.likes.models.Emoji
import ru.renritec.multiplatform.shared.video.likes.models.EmojiList
import ru.renritec.multiplatform.shared.video.likes.models.LikesStats
import ru.renritec.multiplatform.shared.video.likes.models.SelectedEmoji

class LikesRepositoryImpl(
    private val dataSource: LikesDataSource,
) : LikesRepository {

    /**
     * Builds the emoji list from a single reactions request, keeping the default positive and
     * negative ids and mapping both reaction lists element by element.
     */
    override suspend fun getEmojiList(): Result<EmojiList> {
        return runCatching(exceptionMapper = { LikeException.LikeResponseException(it) }) {
            val result = dataSource.getReactions()
            EmojiList(
                result.defaultPositiveId,
                result.defaultNegativeId,
                result.positive.map { it.toEmoji() },
                result.negative.map { it.toEmoji() },
            )
        }
    }

    override suspend fun getLikesStats(
        videoId: String,
    ): Result<LikesStats> {
        return runCatching(exceptionMapper = { LikeException.LikeResponseException(it) }) {
            dataSource.getLikesStats(videoId).let { response ->
                LikesStats(
                    positive = response.positive,
                    negative = response.negative,
                )
            }
        }
    }

    override suspend fun getLike(videoId: String): Result<SelectedEmoji> {
        // Only a ResponseException carries an HTTP status; any other failure yields a null code
        // and so falls to the generic response exception, as does every status other than 401.
        return runCatching({ e ->
            val code = (e as? ResponseException)?.response?.status
            if (code == HttpStatusCode.Unauthorized) {
                LikeException.NotAuthorized(e)
            } else {
                LikeException.LikeResponseException(e)
            }
        }) {
            SelectedEmoji(dataSource.getLike(videoId).emojiId)
        }
    }

    override suspend fun setLike(emojiId: Int, videoId: String): Result<Unit> {
        return runCatching({
            LikeException.SetLikeFailedException(it)
        }) {
            // The data source takes the video id first, so the arguments are passed in the reverse
            // of this method's parameter order.
            dataSource.setLike(videoId, VideoLike(emojiId))
        }
    }

    override suspend fun deleteLike(videoId: String): Result<Unit> {
        return runCatching({
            LikeException.DeleteLikeFailedException(it)
        }) {
            dataSource.deleteLike(videoId)
        }
    }

    /** Runs [block], turning any failure into a failed result holding the exception built by [exceptionMapper]. */
    private suspend fun <T, R : Throwable> runCatching(
        exceptionMapper: (Throwable) -> R,
        block: suspend () -> T,
    ): Result<T> {
        // Throwing inside recoverCatching is itself caught, so the result becomes a failure
        // holding the mapped exception instead of the original one.
        return kotlin.runCatching { block() }
            .recoverCatching { throw exceptionMapper(it) }
    }

    private fun GetReactionsResponse.Reaction.toEmoji(): Emoji =
        Emoji(
            id = id ?: -1,
            url = url,
            name = name,
            tooltip = tooltip,
            contrastColor = contrastColor,
        )
}

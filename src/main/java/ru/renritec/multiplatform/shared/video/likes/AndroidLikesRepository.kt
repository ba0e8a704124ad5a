/*
 * Turns reaction network calls into Kotlin Result values for the likes feature. Each method builds
 * one request object and runs it through the shared network executor. Most requests also take the
 * platform. Each method then maps the response: a failed response becomes Result.failure with a
 * LikeException subtype that wraps the response's exception, and a successful one becomes a model
 * or Unit. The class holds only its two constructor dependencies, so its methods keep no state
 * between calls and need no call order.
 */
package ru.renritec.multiplatform.shared.video.likes

import ru.renritec.multiplatform.shared.video.likes.api.LikesRepository
import ru.renritec.multiplatform.shared.video.likes.exceptions.LikeException
import ru.renritec.multiplatform.shared.video.likes.models.Emoji
import ru.renritec.multiplatform.shared.video.likes.models.EmojiList
import ru.renritec.multiplatform.shared.video.likes.models.LikesStats
import ru.renritec.multiplatform.shared.video.likes.models.SelectedEmoji
import ru.renritec.multiplatform.shared.video.likes.network.Reaction
import ru.renritec.multiplatform.shared.video.likes.network.ReactionApiPlatform
import ru.renritec.multiplatform.shared.video.likes.network.delete.DeleteLikeRequest
import ru.renritec.multiplatform.shared.video.likes.network.getlike.GetVideoLike
import ru.renritec.multiplatform.shared.video.likes.network.reactionslist.GetReactionsRequest
import ru.renritec.multiplatform.shared.video.likes.network.setlike.SetLikeRequest
import ru.renritec.multiplatform.shared.video.likes.network.stats.GetLikesStatsRequest
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.utils.executeCancellableSuspended

/**
 * Реализация [LikesRepository]
 */
class AndroidLikesRepository(private val platform: ReactionApiPlatform,
                             private val networkExecutor: RtNetworkExecutor) : LikesRepository {
    /**
     * Builds EmojiList from the default positive and negative ids plus both reaction lists, with
     * each reaction converted through toEmoji.
     */
    override suspend fun getEmojiList(): Result<EmojiList> {
        return networkExecutor.executeCancellableSuspended(GetReactionsRequest(platform))
            .let {
                when {
                    !it.isSuccess() -> Result.failure(LikeException.LikeResponseException(it.exception))

                    else -> EmojiList(
                        it.defaultPositiveId,
                        it.defaultNegativeId,
                        positive = it.positive.map { reaction -> reaction.toEmoji() },
                        negative = it.negative.map { reaction -> reaction.toEmoji() }
                    ).toSuccess()
                }
            }
    }

    /**
     * On success, the response's emojiId is wrapped in SelectedEmoji.
     */
    override suspend fun getLike(videoId: String): Result<SelectedEmoji> {
        return networkExecutor.executeCancellableSuspended(GetVideoLike(videoId, platform))
            .let {
                when {
                    !it.isSuccess() -> {
                        val code = it.code
                        // Only code 401 maps to NotAuthorized. Every other failing code, for
                        // example 500, maps to LikeResponseException.
                        if (code == 401) {
                            Result.failure(LikeException.NotAuthorized(it.exception))
                        } else {
                            Result.failure(LikeException.LikeResponseException(it.exception))
                        }
                    }

                    else -> SelectedEmoji(it.emojiId).toSuccess()
                }

            }
    }

    /**
     * Unlike the other requests, the stats request is built without the platform. Positive and
     * negative counts are passed to LikesStats in that order.
     */
    override suspend fun getLikesStats(videoId: String): Result<LikesStats> {
        return networkExecutor.executeCancellableSuspended(GetLikesStatsRequest(videoId))
            .let {
                when {
                    !it.isSuccess() -> Result.failure(LikeException.LikeResponseException(it.exception))

                    else -> LikesStats(
                        it.positive,
                        it.negative,
                    ).toSuccess()
                }

            }
    }

    /**
     * Success carries no data. Failures are wrapped in SetLikeFailedException, which sets them
     * apart from read failures.
     */
    override suspend fun setLike(emojiId: Int, videoId: String): Result<Unit> {
        return networkExecutor.executeCancellableSuspended(SetLikeRequest(emojiId, videoId, platform))
            .let {
                when {
                    !it.isSuccess() -> Result.failure(LikeException.SetLikeFailedException(it.exception))
                    else -> Result.success(Unit)
                }
            }
    }

    /**
     * Works like setLike, but failures become DeleteLikeFailedException.
     */
    override suspend fun deleteLike(videoId: String): Result<Unit> {
        return networkExecutor.executeCancellableSuspended(DeleteLikeRequest(videoId, platform))
            .let {
                when {
                    !it.isSuccess() -> Result.failure(LikeException.DeleteLikeFailedException(it.exception))
                    else -> Result.success(Unit)
                }
            }
    }

    /**
     * A null reaction id becomes -1, so a reaction with id null maps to an Emoji with id -1. The
     * other fields are passed through unchanged.
     */
    private fun Reaction.toEmoji(): Emoji =
        Emoji(id ?: -1, url, name, tooltip, contrastColor)

    /**
     * Generic helper that wraps any receiver, such as the models built above, in Result.success.
     */
    private fun <T> T.toSuccess() = Result.success(this)

    companion object
}

/*
 * Wraps a reactions data source in calls that return Result, for the positive count, the current
 * user's reaction and setting that reaction. Each call runs through runCatchingWithRecover, so any
 * thrown exception becomes a failed Result holding a reactions exception whose cause is the
 * original. Reading the user's reaction first asks the authorization manager whether the user is
 * logged in.
 */
package ru.renritec.multiplatform.shared.video.reactions.repository

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.reactions.api.VideoReactionsRepository
import ru.renritec.multiplatform.shared.video.reactions.datasourse.SetUserReactionRequestBody
import ru.renritec.multiplatform.shared.video.reactions.datasourse.VideoReactionsDataSource
import ru.renritec.multiplatform.shared.video.reactions.exceptions.VideoReactionsException.InitializeVideoReactionsFailed
import ru.renritec.multiplatform.shared.video.reactions.exceptions.VideoReactionsException.NotAuthorized
import ru.renritec.multiplatform.shared.video.reactions.exceptions.VideoReactionsException.SetUserReactionFailed
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo

/**
 * Репозиторий для работы с данными реакций на видео
 */
class VideoReactionsRepositoryImpl(
    private val dataSource: VideoReactionsDataSource,
    private val authorizationManager: AuthorizationManager,
) : VideoReactionsRepository {

    override suspend fun getPositiveReactionsCount(videoId: String): Result<Int> = runCatchingWithRecover(
        exceptionMapper = ::InitializeVideoReactionsFailed
    ) {
        // A missing positive count is reported as 0 rather than as a failure.
        dataSource.getReactionsCount(videoId).positive ?: 0
    }

    override suspend fun getUserReaction(videoId: String): Result<UserReactionToVideo> = runCatchingWithRecover(
        exceptionMapper = { exception: Throwable ->
            if (exception is NotAuthorized) {
                NotAuthorized(cause = exception)
            } else {
                InitializeVideoReactionsFailed(cause = exception)
            }
        }
    ) {
        // Checked before any data source call, so a logged-out user never triggers the request.
        if (authorizationManager.isLoggedIn().not()) throw NotAuthorized(cause = IllegalStateException("The user is unauthorized"))
        UserReactionToVideo.fromResponse(dataSource.getUserReaction(videoId))
    }

    override suspend fun setUserReaction(
        reaction: UserReactionToVideo,
        videoId: String,
    ): Result<Unit> = runCatchingWithRecover(
        exceptionMapper = ::SetUserReactionFailed
    ) {
        dataSource.setUserReaction(
            SetUserReactionRequestBody(
                videoId = videoId,
                reaction = reaction.mapToSetUserReactionNetworkRequestString()
            )
        )
    }

    // Runs the block and replaces any failure with the exception produced by the mapper
    private suspend fun <T, R : Throwable> runCatchingWithRecover(
        exceptionMapper: (Throwable) -> R,
        block: suspend () -> T,
    ): Result<T> {
        // recoverCatching catches the exception thrown from the mapper and returns it as the
        // failure, so the caller gets the mapped exception and not the raw one.
        return runCatching { block() }.recoverCatching { throw exceptionMapper(it) }
    }
}

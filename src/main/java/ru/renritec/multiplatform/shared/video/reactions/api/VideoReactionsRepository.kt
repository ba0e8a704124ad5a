/*
 * Reads and writes a user's reaction to a video and reads the video's positive-reaction count,
 * each suspend call wrapping its outcome in Result.
 */
package ru.renritec.multiplatform.shared.video.reactions.api

import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo

interface VideoReactionsRepository {

    suspend fun getUserReaction(videoId: String): Result<UserReactionToVideo>

    suspend fun setUserReaction(reaction: UserReactionToVideo, videoId: String): Result<Unit>

    suspend fun getPositiveReactionsCount(videoId: String): Result<Int>
}

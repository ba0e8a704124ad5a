package ru.renritec.multiplatform.shared.video.top.repository

/**
 * The signed-in user's "Top" rating of a video on the host (TopRepositoryImpl).
 */
interface TopRepository {
    suspend fun getRating(videoId: String): Result<TopRating>

    suspend fun setRating(videoId: String): Result<TopRating>
}

/*
 * Data-layer contract for remote progress reads; both return Result, and history comes back as a
 * map from String keys to Long values.
 */
package ru.renritec.multiplatform.shared.video.progressmanager.remote.data.repository

import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api.response.VideoProgressResponse

interface VideoProgressRemoteRepository {

    suspend fun getProgress(videoId: String): Result<VideoProgressResponse>

    suspend fun getVideoHistory(): Result<Map<String, Long>>
}

/*
 * Implements the repository by delegating each call to the API inside runCatching, so an exception
 * from the request or from response handling becomes a failed Result.
 */
package ru.renritec.multiplatform.shared.video.progressmanager.remote.data.repository

import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api.VideoProgressRemoteApi
import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api.response.VideoProgressResponse
import ru.renritec.mutliplatform.core.platformutils.getSystemTimeInSec

internal class VideoProgressRemoteRepositoryImpl(
    private val dataSource: VideoProgressRemoteApi
) : VideoProgressRemoteRepository {

    override suspend fun getProgress(
        videoId: String,
    ): Result<VideoProgressResponse> = runCatching {
        // The time is read just before the request and sent via toString, so a time of 1234
        // seconds goes out as t=1234.
        val systemTimeInSec = getSystemTimeInSec()
        dataSource.getProgress(videoId, currentTimestampInSec = systemTimeInSec.toString())
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getVideoHistory(): Result<Map<String, Long>> = runCatching {
        // The cast is unchecked, so the entries of videoHistory are not verified as Long values
        // here.
        dataSource.getVideoHistory().videoHistory as Map<String, Long>
    }
}

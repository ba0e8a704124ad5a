/*
 * Contract for loading the next video by video id, with outcomes wrapped in Result.
 */
package ru.renritec.multiplatform.shared.video.nextvideo.data.repository

import ru.renritec.multiplatform.shared.video.nextvideo.models.NextVideo

interface NextVideoRepository {

    suspend fun getNextVideo(videoId: String): Result<NextVideo?>

}

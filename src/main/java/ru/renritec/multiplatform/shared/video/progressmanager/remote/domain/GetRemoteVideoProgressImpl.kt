/*
 * Loads one video's saved playback position from the remote repository and combines it with the
 * duration the caller passes in to build a VideoProgress. The result is null when the user is
 * logged out, the video position feature is disabled, the request fails or the stored values are
 * negative.
 */
package ru.renritec.multiplatform.shared.video.progressmanager.remote.domain

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.video.progressmanager.models.VideoProgress
import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.repository.VideoProgressRemoteRepository

internal class GetRemoteVideoProgressImpl(
    private val repository: VideoProgressRemoteRepository,
    private val featureProvider: CoreFeatureProvider,
    private val authorizationManager: AuthorizationManager,
) : GetRemoteVideoProgress {
    override suspend fun invoke(videoId: String, duration: Long): VideoProgress? {
        if (!authorizationManager.isLoggedIn(false) || !featureProvider.getIsVideoPositionFeatureEnabled()) {
            return null
        }

        val progressInfo = repository.getProgress(videoId).getOrNull()
        // A negative position or timestamp is treated as if no progress had been saved.
        if (progressInfo == null || progressInfo.positionSec < 0 || progressInfo.timestampInSec < 0) {
            return null
        }

        return VideoProgress(videoId, progressInfo.positionSec, duration, progressInfo.timestampInSec)
    }
}

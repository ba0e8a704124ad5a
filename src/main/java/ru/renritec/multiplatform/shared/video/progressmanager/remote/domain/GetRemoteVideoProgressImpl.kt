package ru.renritec.multiplatform.shared.video.progressmanager.remote.domain

import progress.VideoProgressRecord
import auth.AuthorizationManager
import features.FeatureProvider
import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.repository.RemoteProgressRepository

internal class GetRemoteVideoProgressImpl(
    private val repository: RemoteProgressRepository,
    private val featureProvider: FeatureProvider,
    private val authorizationManager: AuthorizationManager,
) : GetRemoteVideoProgress {
    override suspend fun invoke(videoId: String, duration: Long): VideoProgressRecord? {
        // No request is made unless the user is signed in and remote progress is enabled.
        if (!authorizationManager.isAuthorized(false) || !featureProvider.isRemoteProgressEnabled()) {
            return null
        }

        val progressInfo = repository.getProgressRange(videoId).getOrNull()
        // A negative range or progress is treated like a failed load, so the caller gets null
        // instead of an unusable record.
        if (progressInfo == null || progressInfo.range < 0 || progressInfo.progress < 0) {
            return null
        }

        return VideoProgressRecord(videoId, progressInfo.range, duration, progressInfo.progress)
    }
}

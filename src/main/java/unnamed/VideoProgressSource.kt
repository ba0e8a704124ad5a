/*
 * Looks up a video's saved playback position from a video id and a duration. It returns null
 * unless the user is authorized, the position flag is on, the fetch succeeds, and both the
 * position and the timestamp are non-negative.
 */
package unnamed

import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api.response.VideoProgressResponse
import ru.renritec.multiplatform.shared.video.progressmanager.models.VideoProgress as ProgressItem

class VideoProgressSource(
    val api: VideoProgressRepository,
    val featureFlags: BannerStore,
    val authChecker: SavedStateUtil,
) : suspend (String, Long) -> ProgressItem? {

    override suspend operator fun invoke(videoId: String, durationSec: Long): ProgressItem? {
        if (!authChecker.isAuthorized() ||
            !((featureFlags as FeatureFlagProvider).getFlag(FeatureFlag.GET_VIDEO_POSITION) as Boolean)
        ) {
            return null
        }

        val response: VideoProgressResponse = api.fetchVideoProgress(videoId).getOrNull() ?: return null

        if (response.positionSec < 0 || response.timestampInSec < 0) {
            return null
        }

        // The duration comes from the caller, not from the response.
        return ProgressItem(
            videoId,
            response.positionSec,
            durationSec,
            response.timestampInSec
        )
    }
}

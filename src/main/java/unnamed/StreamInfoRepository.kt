/*
 * Wraps three API calls so that any thrown failure becomes a fallback: null for the start date and
 * the thumbnail URL, None for the update action.
 */
package unnamed

import ru.renritec.player.plugin.renritec.stub.data.model.UserStreamInfoResponse.StubUpdateAction as PlayOptionsResult

class StreamInfoRepository(val api: VideoApi) {
    suspend fun fetchStartDateMillis(id: Long?): Long? {
        // A null id is sent as -1.
        return runCatching { api.getAclBlockingRule(id ?: -1L) }.getOrNull()?.startDateMillis
    }

    suspend fun fetchUpdateAction(url: String): PlayOptionsResult {
        return runCatching { api.getUserStreamInfo(url) }.getOrNull()?.updateAction ?: PlayOptionsResult.None
    }

    suspend fun fetchThumbnailUrl(url: String): String? {
        return runCatching { api.getVideoThumbnail(url) }.getOrNull()?.url
    }
}

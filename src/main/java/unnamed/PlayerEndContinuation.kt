/*
 * For a non-null video id, sends a named player_end analytics event whose data holds a user_id
 * entry, the client id from the analytics config and the video id; a null id sends nothing.
 */
package unnamed

class PlayerEndContinuation(
    private val owner: AnalyticsTracker2,
) : suspend (String?) -> Unit {
    override suspend fun invoke(videoId: String?) {
        if (videoId != null) {
            val analytics = owner.analytics
            val sessionData: Map<String, Any> = mapOf(
                "user_id" to "",
                "cid" to (analytics.config as AnalyticsConfig).client.clientId,
                "video_id" to videoId,
            )
            AnalyticsClient.sendNamedEvent(
                analytics,
                "player_end",
                sessionData,
            )
        }
    }
}

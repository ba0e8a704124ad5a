/*
 * Adds the item to the queue, then sends the item's named event with the session cid, an empty
 * user_id and the video id.
 */
package unnamed

internal suspend fun PlayerMediaSession.trackingContinuation(item: DownloadItem) {
    queue.add(item)

    analytics.sendNamedEvent(
        name = item.eventName(),
        params = mapOf(
            "cid" to (analytics.provider as SessionProvider).constructionSession.cid,
            "user_id" to "",
            "video_id" to videoId
        )
    )
}

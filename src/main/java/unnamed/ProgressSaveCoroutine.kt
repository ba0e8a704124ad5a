/*
 * Hands the progress channel one item holding the video id, position and duration in seconds, and
 * a creation time taken at the moment of the call.
 */
package unnamed

public suspend fun ProgressSaveCoroutine(
    manager: ProgressManager,
    videoId: String,
    progressSecond: Long,
    durationSecond: Long,
) {
    manager.progressChannel.handle(
        ProgressItem(
            id = videoId,
            progress = progressSecond,
            duration = durationSecond,
            createdAt = TimeProvider.now()
        )
    )
}

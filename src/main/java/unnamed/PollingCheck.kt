/*
 * Checks whether the current video is paid subscription content, rechecking twice after 8-second
 * pauses; a missing or blank video id counts as true.
 */
package unnamed

import kotlinx.coroutines.delay

class PollingCheck(private val paidContent: PaidContentViewModel) {

    private companion object {
        const val RETRY_INTERVAL_MS = 8 * 1000L
        const val RETRY_ATTEMPTS = 2
    }

    suspend operator fun invoke(): Boolean {
        val videoId = paidContent.videoId ?: return true
        if (videoId.isBlank()) return true

        if (paidContent.isPaidSubscriptionContent(videoId)) return true

        // Worst case is one immediate check plus two retries, about 16 seconds of delay, before
        // returning false.
        repeat(RETRY_ATTEMPTS) {
            delay(RETRY_INTERVAL_MS)
            if (paidContent.isPaidSubscriptionContent(videoId)) return true
        }
        return false
    }
}

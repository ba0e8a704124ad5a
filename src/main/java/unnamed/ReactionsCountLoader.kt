/*
 * Fetches the reaction counts for one video and returns the response's positive count.
 */
package unnamed

import ru.renritec.multiplatform.shared.video.reactions.datasourse.response.GetReactionsCountResponse

class ReactionsCountLoader(
    private val owner: SuspendInvoker,
    private val videoId: String,
) {
    suspend fun load(): Int  {
        val getReactionsCountResponse: GetReactionsCountResponse = owner
            .invokeRequest
            .voteOnVideo(
                videoId,
            )
        // A missing positive value counts as 0, so callers always get an Int.
        val countOfDislikes = getReactionsCountResponse.positive ?: 0
        return countOfDislikes
    }
}

/*
 * Fetches the user's reaction to a video and maps the nullable isPositive flag onto three reaction
 * states. An unauthorized user gets a NotAuthorized exception before any request is made.
 */
package unnamed

import ru.renritec.multiplatform.shared.video.reactions.exceptions.VideoReactionsException

class UserReactionCoroutine(
    private val owner: VideoReactionsRepository,
    private val videoId: String,
) : suspend () -> ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo {

    override suspend fun invoke(): ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo {
        if (!AuthHolder.isAuthorized(owner.authState)) {
            // The IllegalStateException is kept as the cause, so callers can match on the
            // NotAuthorized type.
            throw VideoReactionsException.NotAuthorized(IllegalStateException("The user is unauthorized"))
        }
        val rawReaction = owner.galaxyApi.getUserReaction(videoId)
        // A null flag means no reaction was recorded, so it maps to ABSENCE rather than to an
        // error.
        return when (rawReaction.isPositive) {
            true -> ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo.POSITIVE
            false -> ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo.NEGATIVE
            null -> ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo.ABSENCE
        }
    }
}

/*
 * Sends a like or dislike for a video through the invoker's request API.
 */
package unnamed

import ru.renritec.multiplatform.shared.video.reactions.datasourse.SetUserReactionRequestBody
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo as Sign

suspend fun SetReactionCoroutine(
    videoId: String,
    reaction: Sign,
    invoker: SuspendInvoker
) {
    val reaction = when (reaction) {
        Sign.POSITIVE -> "like"
        Sign.NEGATIVE -> "dislike"
        // ABSENCE has no request value, so asking to set it throws before any request is sent.
        Sign.ABSENCE -> throw IllegalStateException("No reaction to set")
    }

    invoker.invokeRequest.setUserReaction(
        SetUserReactionRequestBody(
            videoId,
            reaction
        )
    )
}

package unnamed

import ru.renritec.multiplatform.shared.video.reactions.datasourse.SetUserReactionRequestBody

suspend fun SetReactionCoroutine(
    videoId: String,
    reaction: Sign,
    invoker: SuspendInvoker
) {
    val reaction = when (reaction) {
        Sign.LIKE -> "like"
        Sign.DISLIKE -> "dislike"
        // This call cannot clear a reaction. Sign.NO throws before any request is sent.
        Sign.NO -> throw IllegalStateException("No reaction to set")
    }

    invoker.invokeRequest.setUserReaction(
        SetUserReactionRequestBody(
            videoId,
            reaction
        )
    )
}

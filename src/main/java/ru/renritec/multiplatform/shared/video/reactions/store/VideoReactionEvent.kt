/*
 * Reaction events: a like, a dislike, or a rollback that carries both a like flag and a dislike
 * flag.
 */
package ru.renritec.multiplatform.shared.video.reactions.store

sealed class VideoReactionEvent {

    data object Like : VideoReactionEvent()

    data object Dislike : VideoReactionEvent()

    data class RollbackReaction(
        val like: Boolean,
        val dislike: Boolean
    ) : VideoReactionEvent()
}

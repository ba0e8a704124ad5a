/*
 * Reaction actions for the comments screen: a marker that a reaction is being sent, the chosen
 * reaction state for one comment, and an error with text and an optional status.
 */
package ru.renritec.multiplatform.shared.video.comments

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

sealed interface ReactionAction : CommentsAction {

    object SetReactionSending : ReactionAction
    data class SetReaction(val comment: CommentItem, val reaction: CommentItem.ReactionState) :
        ReactionAction

    data class Error(val errorText: String, val status: Int?) : ReactionAction
}

/*
 * Immutable state of a comments screen, implementing the State interface: flags for loading and
 * sending, the top-level comment list in ParentCommentsState, an optional open replies thread in
 * RepliesState, and the text input in InputState. Changes come from building new copies, and
 * ParentCommentsState derives its display list once, when it is constructed.
 */
package ru.renritec.multiplatform.shared.video.comments

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.multiplatform.core.mvicore.State
import ru.renritec.multiplatform.shared.video.comments.domain.models.UserBannedModel
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

data class CommentsScreenState(
    val isAuthor: Boolean = false,
    val videoAuthorId: Long? = null,
    val videoId: String = "",
    val publicationTs: String? = null,
    val isLoading: Boolean = true,
    val isCommentSending: Boolean = false,
    val isReactionSending: Boolean = false,
    val isNeedOpenCommentsScreenAfterAuthFlow: Boolean = false,
    val parentCommentsState: ParentCommentsState = ParentCommentsState(),
    val repliesState: RepliesState? = null,
    val inputState: InputState = InputState(),
    val pendingAction: CommentsAction? = null,
    val isOpened: Boolean = false,
    val userBannedModel: UserBannedModel = UserBannedModel(false),
) : State {
    /** Replies of a comment are open while their state is held. */
    val isRepliesOpened get() = repliesState != null

    /**
     * The parent comment is required, so a replies thread cannot exist without one.
     */
    data class RepliesState(
        val repliesCount: Long = 0L,
        val title: String = "",
        val parentComment: CommentItem.ParentComment,
        val nextPageUrl: String? = null,
        val comments: ImmutableList<CommentItem> = persistentListOf(),
    ) {
        /** The parent comment first, then its replies. */
        val commentsWithParentComment: ImmutableList<CommentItem>
            get() = (listOf(parentComment) + comments).toImmutableList()
    }

    data class ParentCommentsState(
        val commentsCount: Long = 0L,
        val commentsCountTitle: String = "",
        val pinnedComment: CommentItem? = null,
        val nextPageUrl: String? = null,
        val comments: ImmutableList<CommentItem> = persistentListOf(),
    ) {
        /**
         * Declared in the body, so it is left out of equals, hashCode and copy, but copy still
         * runs init again and rebuilds it.
         */
        val commentsWithPinnedComment: ImmutableList<CommentItem>

        init {
            // Pinned comment goes first; duplicates by id are dropped
            val fullCommentsList = comments.toMutableList()
            if (pinnedComment != null) {
                fullCommentsList.add(0, pinnedComment)
            }
            // Only the first item with a given id is kept; for example, comments [A(1), B(2)] with
            // pinned B become [B, A, B] and then [B, A].
            val uniqueCommentIds = hashSetOf<Any?>()
            val uniqueComments = mutableListOf<CommentItem>()
            for (comment in fullCommentsList) {
                if (uniqueCommentIds.add(comment.id)) {
                    uniqueComments.add(comment)
                }
            }
            commentsWithPinnedComment = uniqueComments.toImmutableList()
        }
    }

    /**
     * The messageLength and isSendButtonEnabled fields are stored apart from text, and nothing
     * here keeps them in step with it.
     */
    data class InputState(
        val text: String = "",
        val placeholderText: String = "",
        val avatarUrl: String? = null,
        val messageLengthLimit: Int = 6000,
        val messageLength: Int = 0,
        /** Where the cursor goes in the input text. */
        val selectionEnd: Int = 0,
        val isSendButtonEnabled: Boolean = false,
        val targetComment: CommentItem? = null,
        val editComment: CommentItem? = null,
        val withMention: Boolean = false,
        val mentionText: String = "",
        val isExternalInputOpened: Boolean = false,
        val isNeedShowToolTip: Boolean = false,
    ) {
        /**
         * False for empty or whitespace-only text.
         */
        val isNewComment get() = text.isNotBlank()
        val isEditing get() = editComment != null

        companion object
    }
}

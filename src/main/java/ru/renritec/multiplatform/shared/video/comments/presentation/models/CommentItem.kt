/*
 * Models the three kinds of comment the screen shows behind one set of abstract fields, so lists,
 * and code that needs only the shared fields, can hold them all as CommentItem. Each kind is a
 * data class, and copyComment picks the kind's own copy, so a changed comment keeps its kind and
 * its kind-only fields. The class and User implement java.io.Serializable, so a whole comment can
 * be written in serialized form.
 */
package ru.renritec.multiplatform.shared.video.comments.presentation.models

/**
 * A comment as the comments screen shows it: a top-level comment, a reply to it, or a reply to
 * another reply (a "bro" reply, which names the user it answers).
 */
sealed class CommentItem : java.io.Serializable {
    abstract val id: String
    abstract val replyTime: String
    abstract val createdTsReal: Int
    abstract val likesCount: Long
    abstract val dislikesCount: Long
    abstract val user: User
    abstract val text: String
    /**
     * Holds one of three states, so a comment is never both liked and disliked by the user.
     */
    abstract val reactionState: ReactionState

    /**
     * The reply count exists only on a top-level comment, and copyComment leaves it unchanged.
     */
    data class ParentComment(
        override val id: String,
        override val replyTime: String,
        override val createdTsReal: Int,
        override val likesCount: Long,
        override val dislikesCount: Long,
        override val user: User,
        override val text: String,
        override val reactionState: ReactionState,
        val replCount: Long,
    ) : CommentItem()

    data class ParentReplyComment(
        val parentId: String,
        override val id: String,
        override val replyTime: String,
        override val createdTsReal: Int,
        override val likesCount: Long,
        override val dislikesCount: Long,
        override val user: User,
        override val text: String,
        override val reactionState: ReactionState,
    ) : CommentItem()

    data class BroReplyComment(
        val broId: String,
        val parentId: String,
        val broUser: User,
        override val id: String,
        override val replyTime: String,
        override val createdTsReal: Int,
        override val likesCount: Long,
        override val dislikesCount: Long,
        override val user: User,
        override val text: String,
        override val reactionState: ReactionState,
    ) : CommentItem()

    /**
     * Serializable because every CommentItem holds a User, and Java serialization of a comment
     * would otherwise fail on this field. profileSiteUrl defaults to null, so it may be left out.
     */
    data class User(
        val id: Long,
        val name: String,
        val avatarUrl: String?,
        val profileSiteUrl: String? = null,
    ) : java.io.Serializable

    enum class ReactionState { NONE, LIKED, DISLIKED }

    /** A copy of this comment, of the same kind, with the given fields changed. */
    fun copyComment(
        text: String = this.text,
        modified_at: String = this.replyTime,
        likesCount: Long = this.likesCount,
        dislikesCount: Long = this.dislikesCount,
        reactionState: ReactionState = this.reactionState,
    ): CommentItem = when (this) {
        is ParentComment -> copy(text = text, replyTime = modified_at, likesCount = likesCount,
            dislikesCount = dislikesCount, reactionState = reactionState)
        is ParentReplyComment -> copy(text = text, replyTime = modified_at, likesCount = likesCount,
            dislikesCount = dislikesCount, reactionState = reactionState)
        is BroReplyComment -> copy(text = text, replyTime = modified_at, likesCount = likesCount,
            dislikesCount = dislikesCount, reactionState = reactionState)
    }
}

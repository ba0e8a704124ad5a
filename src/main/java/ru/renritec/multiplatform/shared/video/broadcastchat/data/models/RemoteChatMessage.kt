/*
 * Kotlinx.serialization models for one chat message decoded from JSON: an envelope with a type
 * string, a string and a numeric creation time, and a payload holding the author, text, reply and
 * reaction counters, and the current user's like or dislike flags; the payload nests User and an
 * optional BroUser.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property maps to the JSON key in its SerialName, or to its own name when none is given.
 */
@Serializable
data class RemoteChatMessage(
    val type: String,

    @SerialName("created_ts")
    val createdTimestampGMT: String,

    @SerialName("created_ts_real")
    val createdTimestampUTC: Long,

    val payload: MessagePayload,
) {
    /**
     * Only bro_id, bro_user and parent_id have defaults, so only they may be absent;
     * edited_ts_real may be null but, lacking a default, must still appear under default Json
     * settings.
     */
    @Serializable
    data class MessagePayload(
        val id: String,

        val user: User,

        val text: String,

        @SerialName("created_ts")
        val createdTimestampGMT: String,

        @SerialName("created_ts_real")
        val createdTimestampUTC: Long,

        @SerialName("edited_ts_real")
        val editedTimestampUTC: Long?,

        @SerialName("updated_ts_real")
        val updatedTimestampUTC: Long,

        @SerialName("bro_id")
        val broId: String? = null,

        @SerialName("bro_user")
        val broUser: BroUser? = null,

        @SerialName("parent_id")
        val parentId: String? = null,

        @SerialName("replies_number")
        val repliesNumber: Int,

        @SerialName("likes_number")
        val likesCount: Int,

        @SerialName("dislikes_number")
        val dislikesCount: Int,

        @SerialName("author_replied")
        val isAuthorReplied: Boolean,

        @SerialName("current_user_liked")
        val isCurrentUserLiked: Boolean,

        @SerialName("current_user_disliked")
        val isCurrentUserDisliked: Boolean,
    )

    @Serializable
    data class BroUser(
        val id: String,
        val name: String,
    )

    /**
     * The avatar_url key must be present, though its value may be null.
     */
    @Serializable
    data class User(
        val id: String,

        val name: String,

        @SerialName("site_url")
        val siteUrl: String,

        @SerialName("avatar_url")
        val avatarUrl: String?,

        @SerialName("is_official")
        val isOfficial: Boolean,
    )
}

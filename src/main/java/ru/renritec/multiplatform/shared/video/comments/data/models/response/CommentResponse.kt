/*
 * Describes one comment as decoded from a JSON response with kotlinx.serialization, together with
 * its author and an optional bro user. The @SerialName annotations map snake_case JSON keys onto
 * camelCase properties.
 */
package ru.renritec.multiplatform.shared.video.comments.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys with a default of null may be missing from the JSON; any property without a default must be
 * present, or decoding throws. createdTs is kept as a String, while the *_real timestamps are Int.
 */
@Serializable
public data class CommentResponse(
    public val id: String,
    public val text: String,
    @SerialName("created_ts")
    public val createdTs: String,
    @SerialName("created_ts_real")
    public val createdTsReal: Int? = null,
    @SerialName("updated_ts_real")
    public val updatedTsReal: Int? = null,
    @SerialName("edited_ts_real")
    public val editedTsReal: Int? = null,
    @SerialName("parent_id")
    public val parentId: String? = null,
    @SerialName("bro_id")
    public val broId: String? = null,
    public val user: User,
    @SerialName("bro_user")
    public val broUser: BroUser? = null,
    @SerialName("replies_number")
    public val repliesNumber: Long,
    @SerialName("likes_number")
    public val likesNumber: Long,
    @SerialName("dislikes_number")
    public val dislikesNumber: Long,
    @SerialName("author_replied")
    public val authorReplied: Boolean,
    @SerialName("current_user_liked")
    public val currentUserLiked: Boolean,
    @SerialName("current_user_disliked")
    public val currentUserDisliked: Boolean
) {
    /**
     * Every field here is required, so a missing author key makes the whole comment fail to
     * decode.
     */
    @Serializable
    public data class User(
        public val id: Long,
        public val name: String,
        @SerialName("site_url")
        public val siteUrl: String,
        @SerialName("avatar_url")
        public val avatarUrl: String,
        @SerialName("is_official")
        public val isOfficial: Boolean
    )

    /**
     * Only id and name are declared; any other key fails decoding unless the Json instance ignores
     * unknown keys.
     */
    @Serializable
    public data class BroUser(
        public val id: Long,
        public val name: String,
    )
}

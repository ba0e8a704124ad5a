/*
 * Presentation model of one broadcast chat message, where isOfficial and editedTimestamp are
 * private and readable only within this class.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models

public data class BroadcastChatMessage(
    public val id: String,
    public val text: String,
    public val userName: String?,
    public val userAvatarUrl: String?,
    private val isOfficial: Boolean,
    private val editedTimestamp: Long?,
    public val createdTimestamp: Long,
    public val updatedTimestamp: Long,
)

/*
 * Models one decoded page of notifications with the unread count, a bell flag and paging data.
 */
package ru.renritec.multiplatform.notificationsmanager.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.multiplatform.notificationsmanager.data.model.NotificationItem

/**
 * Missing keys decode to defaults: null results, zero unread, no next page and 20 per page.
 */
@Serializable
data class NotificationsResponse(
    val results: List<NotificationItem>? = null,
    @SerialName("unread_count") val unreadCount: Int = 0,
    @SerialName("bell_marker") var bellMarker: Boolean? = null,
    @SerialName("has_next") var hasNext: Boolean = false,
    val next: String? = null,
    @SerialName("per_page") val perPage: Int = 20
)

/*
 * Describes one notification record decoded by kotlinx serialization from snake_case keys such as
 * created_ts and was_read.
 */
package ru.renritec.multiplatform.notificationsmanager.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the payload decode as null, and only
 * wasRead is var, so read state can change on a decoded item.
 */
@Serializable
data class NotificationItem(
    @SerialName("created_ts")
    val createdTs: String? = null,

    @SerialName("notification_type")
    val notificationType: String? = null,

    @SerialName("target_data")
    val targetData: NotificationItemData? = null,

    @SerialName("target_id")
    val targetId: String? = null,

    @SerialName("target_specifier")
    val targetSpecifier: String? = null,

    @SerialName("target_type")
    val targetType: String? = null,

    @SerialName("task_id")
    val taskId: Long? = null,

    @SerialName("user_reason")
    val userReason: String? = null,

    @SerialName("user_reason_id")
    val userReasonId: Int? = null,

    @SerialName("was_read")
    var wasRead: Boolean? = null,
)

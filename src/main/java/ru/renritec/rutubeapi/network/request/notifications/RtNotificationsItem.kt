/*
 * One notification as parsed from JSON, with nullable fields named after the snake_case keys.
 */
package ru.renritec.rutubeapi.network.request.notifications

import java.io.Serializable

/**
 * was_read is the only var, so read state can change on an existing instance.
 */
data class RtNotificationsItem(
    val created_ts: String? = null,
    val notification_type: String? = null,
    val target_data: RtNotificationsItemData? = null,
    val target_id: String? = null,
    val target_specifier: String? = null,
    val target_type: String? = null,
    val task_id: Int? = null,
    val user_reason: String? = null,
    val user_reason_id: Int? = null,
    var was_read: Boolean? = null
) : Serializable

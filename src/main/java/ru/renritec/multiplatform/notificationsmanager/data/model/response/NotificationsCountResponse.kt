/*
 * Wraps a single nullable notification count decoded from a serialized response.
 */
package ru.renritec.multiplatform.notificationsmanager.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class NotificationsCountResponse(
    val count: Int?
)

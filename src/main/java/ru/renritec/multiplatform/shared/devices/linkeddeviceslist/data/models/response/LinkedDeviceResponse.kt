/*
 * Serializable model of one linked-device entry read from a response body.
 */
package ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkedDeviceResponse(
    val id: Int,
    val user: Int,
    val name: String,
    val description: String,
    @SerialName("created_ts")
    val createdTs: String,
)

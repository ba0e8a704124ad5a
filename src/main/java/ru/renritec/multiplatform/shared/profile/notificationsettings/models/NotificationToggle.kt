/*
 * Holds one notification switch as kotlinx-serializable data, with the serialized field "state"
 * mapped to isSelected.
 */
package ru.renritec.multiplatform.shared.profile.notificationsettings.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationToggle(
    val code: String,
    val name: String,
    val description: String,
    @SerialName("state")
    val isSelected: Boolean
)

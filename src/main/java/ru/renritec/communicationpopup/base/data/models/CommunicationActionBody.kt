/*
 * Serializable body pairing an action id with whether that action was pressed.
 */
package ru.renritec.communicationpopup.base.data.models

import kotlinx.serialization.Serializable

@Serializable
data class CommunicationActionBody(
    val actionId: Int,
    val isPressed: Boolean,
)

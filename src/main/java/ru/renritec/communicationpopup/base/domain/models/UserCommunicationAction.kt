/*
 * Immutable value pairing an action id with a flag recording whether it was pressed.
 */
package ru.renritec.communicationpopup.base.domain.models

data class UserCommunicationAction(
    val actionId: Int,
    val isPressed: Boolean
)

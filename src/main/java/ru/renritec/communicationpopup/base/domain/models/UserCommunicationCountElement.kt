/*
 * Immutable per-element record holding shown and finished flags plus the pressed state of each
 * action.
 */
package ru.renritec.communicationpopup.base.domain.models

data class UserCommunicationCountElement(
    val elementId: Int,
    val isShown: Boolean,
    val isFinished: Boolean,
    val actions: List<UserCommunicationAction>
)

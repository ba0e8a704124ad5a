/*
 * Serializable per-element part of a count request, built from a domain element by copying its id
 * and its shown and finished flags.
 */
package ru.renritec.communicationpopup.base.data.models

import kotlinx.serialization.Serializable
import ru.renritec.communicationpopup.base.domain.models.UserCommunicationCountElement

@Serializable
data class CommunicationCountElementBody(
    val elementId: Int,
    val isShown: Boolean,
    val isFinished: Boolean,
    val actions: List<CommunicationActionBody>,
) {
    /**
     * Each domain action becomes a CommunicationActionBody holding only its actionId and
     * isPressed, in the same order, and an empty action list gives an empty list.
     */
    companion object {
        /** The request body of a counted popup element, with its actions. */
        fun toBody(element: UserCommunicationCountElement) = CommunicationCountElementBody(
            elementId = element.elementId,
            isShown = element.isShown,
            isFinished = element.isFinished,
            actions = element.actions.map { CommunicationActionBody(it.actionId, it.isPressed) },
        )
    }
}

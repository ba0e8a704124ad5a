/*
 * Wraps the list of popups; an absent result field decodes to null.
 */
package ru.renritec.communicationpopup.base.data.models

import kotlinx.serialization.Serializable

@Serializable
data class UserCommunicationResponse(
    val result: List<PopupModelResponse>? = null
)

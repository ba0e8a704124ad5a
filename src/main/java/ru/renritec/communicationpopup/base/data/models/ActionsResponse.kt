/*
 * Serializable action record that turns itself into the domain Action, converting type through its
 * domainModel property and actionType through domainModel().
 */
package ru.renritec.communicationpopup.base.data.models

import kotlinx.serialization.Serializable
import ru.renritec.communicationpopup.base.domain.models.Action

@Serializable
data class ActionsResponse(
    val actionId: Int,
    val type: TypeResponse,
    val actionType: String? = null,
    val title: String? = null,
    val url: String? = null,
    val sortOrder: Int,
) {
    fun toDomainModel(): Action {
        // A null actionType stays null, since the safe call only converts a present string; the
        // other fields are copied unchanged.
        return Action(
            actionId = actionId,
            type = type.domainModel,
            actionType = actionType?.domainModel(),
            title = title,
            url = url,
            sortOrder = sortOrder,
        )
    }
}

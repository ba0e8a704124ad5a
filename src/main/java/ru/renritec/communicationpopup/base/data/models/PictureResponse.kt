/*
 * Holds one decoded picture entry and maps it to a domain Picture, converting its type through
 * domainModel and passing sortOrder through, null included.
 */
package ru.renritec.communicationpopup.base.data.models

import kotlinx.serialization.Serializable
import ru.renritec.communicationpopup.base.domain.models.Picture

@Serializable
data class PictureResponse(
    val type: PictureTypeResponse,
    val url: String,
    val sortOrder: Int? = null
) {
    fun toDomainModel() = Picture(
        type = type.domainModel,
        url = url,
        sortOrder = sortOrder
    )
}

package ru.renritec.communicationpopup.base.data.models

import kotlinx.serialization.Serializable
import ru.renritec.communicationpopup.base.domain.models.Element

@Serializable
data class ElementsResponse(
    val elementId: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val disclaimer: String? = null,
    val crossButton: Boolean? = false,
    @Serializable(with = PictureResponseListSerializer::class)
    val pictures: List<PictureResponse> = emptyList(),
    val actions: List<ActionsResponse>? = null,
    val advertisingInfo: String? = null,
    val ageRestriction: Int? = null
) {
    /**
     * Mapped pictures are placed in a new ArrayList, while subtitle, disclaimer and ageRestriction
     * pass through and may stay null.
     */
    fun toDomainModel() = Element(
        elementId = elementId,
        title = title.orEmpty(),
        subtitle = subtitle,
        disclaimer = disclaimer,
        crossButton = crossButton ?: false,
        advertisingInfo = advertisingInfo.orEmpty(),
        ageRestriction = ageRestriction,
        pictures = ArrayList(pictures.map { pictureResponse -> pictureResponse.toDomainModel() }),
        actions = actions?.map { actionsResponse -> actionsResponse.toDomainModel() } ?: listOf(),
    )
}

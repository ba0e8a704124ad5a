/*
 * Turns a communication response from the network layer into the domain UserCommunication shown as
 * a showcase banner, or null when the payload can't be used. The public entry maps the top-level
 * DTO, then each element, and each element maps its pictures and actions. At every level, a DTO
 * that lacks a required field is dropped rather than filled in. Unknown picture or action type
 * strings also drop the item, so a banner survives only if at least one element does.
 */
package ru.renritec.app.ui.fragment.showcase.adbanner

import ex.ActionType
import ex.PictureType
import qe0.ActionDto
import qe0.CommunicationDto
import qe0.CommunicationResponse
import qe0.ElementDto
import qe0.PictureDto
import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.communicationpopup.base.domain.models.Element
import ru.renritec.communicationpopup.base.domain.models.Picture
import ru.renritec.communicationpopup.base.domain.models.UserCommunication

/**
 * Returns null when communication is null or lacks id, meta, meta.version or title, or when no
 * element survives mapping. For example, two elements, one without an id, yield a banner with one
 * element. A missing meta.text becomes an empty description, while type, style and priority pass
 * through unchecked.
 */
internal fun CommunicationResponse.toBannerCommunicationOrNull(): UserCommunication? = communication.let { dto: CommunicationDto? ->
    if (dto != null) {
        val id = dto.id ?: return null
        val meta = dto.meta ?: return null
        val version = meta.version ?: return null
        val objectType = dto.type
        val style = dto.style
        val title = dto.title ?: return null
        val priority = dto.priority
        val description = meta.text ?: ""
        val elements =
            dto.elements
                .mapNotNull { it.toDomainOrNull() }
                .takeIf { it.isNotEmpty() } ?: return null

        UserCommunication(
            id = id,
            objectType = objectType,
            kind = style,
            title = title,
            elements = elements,
            description = description,
            version = version,
            priority = priority,
        )
    } else {
        null
    }
}

/**
 * Null or unlisted strings give null, which makes the caller drop the picture.
 */
private fun String?.toPictureTypeResponseOrNull(): PictureType? =
    when (this) {
        "tv" -> PictureType.TV
        "app_vertical" -> PictureType.AppVertical
        "app_horizontal" -> PictureType.AppHorizontal
        "android_tv" -> PictureType.ANDROID_TV
        "tablet_vertical" -> PictureType.TabletVertical
        "tablet_horizontal" -> PictureType.TabletHorizontal
        else -> null
    }

/**
 * Null or unlisted strings give null, which makes the caller drop the action.
 */
private fun String?.toTypeResponseOrNull(): ActionType? =
    when (this) {
        "cancel_button" -> ActionType.CancelButton
        "activate_button" -> ActionType.ActivateButton
        "checkbox" -> ActionType.Checkbox
        "external_link" -> ActionType.ExternalLink
        "internal_link" -> ActionType.InternalLink
        else -> null
    }

/**
 * Only a missing id drops the element. isMain is false unless the DTO says true, and a null
 * description becomes empty text. Pictures keep their DTO order, while actions are sorted by
 * ascending order.
 */
private fun ElementDto.toDomainOrNull(): Element? {
    val id = id ?: return null
    val subtitle = subtitle
    val caption = caption
    val description = description
    val isMain = isMain == true
    val text = description ?: ""
    val order = rank

    val pictures =
        pictures
            .mapNotNull { it.toDomainOrNull() }

    val actions =
        actions
            .mapNotNull { it.toDomainOrNull() }.sortedBy { it.order }

    return Element(
        id = id,
        title = title,
        subtitle = subtitle,
        caption = caption,
        isMain = isMain,
        description = text,
        rank = order,
        pictures = pictures,
        actions = actions,
    )
}

/**
 * The picture's type is the variant of the matched PictureType. A null url or an unknown type
 * string drops the picture.
 */
private fun PictureDto.toDomainOrNull(): Picture? {
    val type = type.toPictureTypeResponseOrNull() ?: return null
    val format = type.variant
    val url = url ?: return null

    return Picture(
        type = format,
        url = url,
        priority = priority,
    )
}

/**
 * Needs a known type, an id and an order, while text and url may be null. The third Action
 * argument is always null here.
 */
private fun ActionDto.toDomainOrNull(): Action? {
    val type = type.toTypeResponseOrNull() ?: return null
    val actionType = type.value
    val url = url
    val text = text
    val id = id ?: return null
    val order = order ?: return null

    return Action(id, actionType, null, text, url, order)
}

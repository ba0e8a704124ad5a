package ru.renritec.showcase.data.model.mediaproduct

import kotlinx.serialization.Serializable

/**
 * Видео в табе
 * @param id Идентификатор видео
 * @param media Медиа
 */
@Serializable
data class RtProductItem(
    val id: Int? = null,
    val media: RtProductMedia? = null
) : java.io.Serializable

package ru.renritec.showcase.data.model.mediaproduct

import kotlinx.serialization.Serializable

/**
 * Контент таба
 * @param description Описание таба
 * @param id Id таба
 * @param images Обложки таба
 * @param name Название таба
 * @param picture Обложка таба
 * @param showcase Id витрины
 */
@Serializable
data class RtProductMedia(
    val description: String? = null,
    val id: Int? = null,
    val images: List<RtProductImage>? = null,
    val name: String? = null,
    val picture: String? = null,
    val showcase: Int? = null
) : java.io.Serializable

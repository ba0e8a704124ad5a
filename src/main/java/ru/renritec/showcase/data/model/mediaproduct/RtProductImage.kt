package ru.renritec.showcase.data.model.mediaproduct

import kotlinx.serialization.Serializable

/**
 * Обложка таба
 * @param image Ссылка на изображение
 * @param type Тип изображения
 */
@Serializable
data class RtProductImage(
    val image: String? = null,
    val type: String? = null
) : java.io.Serializable

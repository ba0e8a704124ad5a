package ru.renritec.common.showcase.data.model

import kotlinx.serialization.Serializable

/**
 * Модель ссылки вкладки
 */
@Serializable
data class RtTabLink(
    val url: String? = null,
)

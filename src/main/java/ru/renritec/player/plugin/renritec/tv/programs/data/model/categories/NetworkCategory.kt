package ru.renritec.player.plugin.renritec.tv.programs.data.model.categories

import kotlinx.serialization.Serializable

/**
 * Категория эфира
 * @property id - ID категории
 * @property name - название категории
 */
@Serializable
internal data class NetworkCategory(
    val id: Int,
    val name: String,
)

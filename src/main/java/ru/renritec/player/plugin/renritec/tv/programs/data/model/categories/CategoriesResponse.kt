package ru.renritec.player.plugin.renritec.tv.programs.data.model.categories

import kotlinx.serialization.Serializable

/**
 * Ответ категории эфира
 */
@Serializable
internal data class CategoriesResponse(
    val results: List<NetworkCategory> = emptyList()
)

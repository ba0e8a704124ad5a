package ru.renritec.rutubecore.model.search.filter

import java.io.Serializable

/**
 * Фильтры, доступные пользователю на экране выдачи результатов поиска по видео.
 */
data class SearchFilters(
    val order: SearchFilterOrder = SearchFilterOrder.RELEVANCE,
    val date: SearchFilterDate = SearchFilterDate.ANY,
    val duration: SearchFilterDuration = SearchFilterDuration.ANY,
) : Serializable

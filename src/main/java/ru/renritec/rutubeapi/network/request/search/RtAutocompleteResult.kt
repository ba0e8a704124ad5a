package ru.renritec.rutubeapi.network.request.search

import kotlinx.serialization.Serializable

/**
 * Результат в ответе из метода автокомплита
 */
@Serializable
data class RtAutocompleteResult(
	val value: String? = null
)

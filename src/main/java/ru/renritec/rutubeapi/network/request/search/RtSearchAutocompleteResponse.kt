package ru.renritec.rutubeapi.network.request.search

import kotlinx.serialization.Serializable

/**
 * Модель ответа из метода автокомплита
 */
@Serializable
internal class RtSearchAutocompleteResponse {
	/**
	 * Both stay null when the response omits them; outside code cannot reassign them.
	 */
	var results: List<RtAutocompleteResult>? = null
		private set
	var next: String? = null
		private set
}

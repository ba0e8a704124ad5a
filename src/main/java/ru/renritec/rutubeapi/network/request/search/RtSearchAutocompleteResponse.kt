/*
 * Serializable model of an autocomplete response: suggestion results and a next value, extending
 * BaseJsonResponse.
 */
package ru.renritec.rutubeapi.network.request.search

import kotlinx.serialization.Serializable
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * Модель ответа из метода автокомплита
 */
@Serializable
class RtSearchAutocompleteResponse : BaseJsonResponse() {
	/**
	 * Private setters keep both fields read-only outside the class; each stays null when absent.
	 */
	var results: List<RtAutocompleteResult>? = null
		private set
	var next: String? = null
		private set
}

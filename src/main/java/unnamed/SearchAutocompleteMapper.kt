/*
 * Fetches video autocomplete results for a query and maps them to SearchSuggestions holding their
 * values plus the response's next field.
 */
package unnamed

import ru.renritec.multiplatform.core.resources.ResourcesProvider as ResourceProvider
import ru.renritec.mutliplatform.shared.search.suggestions.models.SearchAutocompleteResponse

class SearchAutocompleteMapper(
    val api: AutocompleteApi,
    resourceProvider: ResourceProvider
) : SuggestionsSource {
    suspend fun getSuggestions(query: String): SearchSuggestions {
        val response: SearchAutocompleteResponse = api.autocompleteVideo(query)

        val responseList = response.results
        // A null results list yields empty suggestions, and entries with a null value are dropped.
        val suggestions1: List<String> = responseList?.mapNotNull { it.value } ?: emptyList()

        return SearchSuggestions(
            suggestions1,
            response.next
        )
    }
}

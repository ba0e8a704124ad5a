/*
 * Turns data-source responses into domain suggestion models. Search suggestions are mapped through
 * resourcesProvider, and autocomplete results are reduced to their values plus the response's next
 * field. Failures in getSuggestions give an empty result, while the autocomplete calls let
 * exceptions reach the caller.
 */
package ru.renritec.mutliplatform.shared.search.suggestions

import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.mutliplatform.shared.search.suggestions.models.SearchAutocompleteResponse
import ru.renritec.mutliplatform.shared.search.suggestions.models.SearchSuggestionsResponse
import ru.renritec.mutliplatform.shared.search.suggestions.models.toDomain

class SuggestionsRepositoryImpl(
    private val api: SuggestionsDataSource,
    private val resourcesProvider: ResourcesProvider,
) : SearchSuggestionsRepository {

    // Any failure falls back to an empty suggestions list.
    override suspend fun getSuggestions(query: String): SearchSuggestions {
        return try {
            api.getSuggestions(query).toSearchSuggestions()
        } catch (e: Throwable) {
            SearchSuggestions()
        }
    }

    private fun SearchSuggestionsResponse.toSearchSuggestions(): SearchSuggestions {
        return SearchSuggestions(
            results?.mapNotNull { it.toDomain(resourcesProvider) } ?: emptyList()
        )
    }

    override suspend fun getAutocompleteSuggestions(query: String): SearchAutocompleteSuggestions {
        // No try/catch here, so data-source errors propagate, unlike getSuggestions.
        return api.getAutocompleteSuggestions(query).toSearchSuggestions()
    }

    /**
     * Not part of SearchSuggestionsRepository, so callers need this concrete type to use it.
     */
    suspend fun getNextAutocompleteSuggestions(link: String): SearchAutocompleteSuggestions {
        return api.getNextSuggestions(link).toSearchSuggestions()
    }

    private fun SearchAutocompleteResponse.toSearchSuggestions(): SearchAutocompleteSuggestions {
        // Entries with a null value are dropped, and next is passed through unchanged.
        return SearchAutocompleteSuggestions(
            results?.mapNotNull { it.value } ?: emptyList(),
            next
        )
    }
}

/*
 * Declares Ktorfit HTTP calls for search: two send the user's text as the query parameter to fixed
 * paths, and one fetches a caller-given URL. All three return network response models, not the
 * domain types.
 */
package ru.renritec.mutliplatform.shared.search.suggestions

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Query
import de.jensklingenberg.ktorfit.http.Url

import ru.renritec.mutliplatform.shared.search.suggestions.models.SearchAutocompleteResponse
import ru.renritec.mutliplatform.shared.search.suggestions.models.SearchSuggestionsResponse

interface SuggestionsDataSource {

    /**
     * The relative path is resolved against the Ktorfit base URL built from the Renritec host.
     */
    @GET("api/search/autocomplete/video/")
    suspend fun getAutocompleteSuggestions(@Query("query") query: String): SearchAutocompleteResponse

    @GET("api/search/suggest")
    suspend fun getSuggestions(@Query("query") query: String): SearchSuggestionsResponse

    @GET
    suspend fun getNextSuggestions(@Url nextUrl: String): SearchAutocompleteResponse
}

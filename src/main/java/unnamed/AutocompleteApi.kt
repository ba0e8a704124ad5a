/*
 * Declares a Ktorfit GET call that sends the search text as the "query" parameter and returns
 * video autocomplete suggestions.
 */
package unnamed

import de.jensklingenberg.ktorfit.http.GET as qh5
import de.jensklingenberg.ktorfit.http.Query as cta
import ru.renritec.mutliplatform.shared.search.suggestions.models.SearchAutocompleteResponse

interface AutocompleteApi {
    @qh5("api/search/autocomplete/video/")
    suspend fun autocompleteVideo(@cta("query") query: String): SearchAutocompleteResponse
}

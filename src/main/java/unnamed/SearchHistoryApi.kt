/*
 * Declares the Ktorfit endpoints for search history: a GET that reads the history and a POST that
 * deletes all of it.
 */
package unnamed

import ru.renritec.mutliplatform.shared.search.history.datasource.remote.SearchHistoryResponse
import de.jensklingenberg.ktorfit.http.POST as te9
import de.jensklingenberg.ktorfit.http.GET as qh5

public interface SearchHistoryApi {
    @qh5("api/v2/search/history/")
    public suspend fun getSearchHistory(): SearchHistoryResponse

    @te9("api/search/history/delete_all")
    public suspend fun deleteAllSearchHistory()
}

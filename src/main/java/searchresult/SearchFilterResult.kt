package searchresult

import ru.renritec.common.navigation.ScreenResultDispatcher
import searchfilters.SearchFilters

/**
 * What the search filter screen hands back through the [ScreenResultDispatcher] when it closes:
 * [success] is true when the user applied the filters, and only then [filters] holds the
 * selection (back leaves it null). Written from the filter screen, which dispatches it, and the
 * search view model, which reads it.
 */
data class SearchFilterResult(
    val success: Boolean,
    val filters: SearchFilters?,
) : ScreenResultDispatcher.Result

package searchfilters

import java.io.Serializable

/**
 * The search filters of the mobile search screen, each held as the ordinal of its option
 * ([SearchOrder], [SearchPeriod], [SearchDuration]); written from the filter screen, which builds
 * it from the selected option ordinals, and the search view model, which maps them to URL
 * parameters. Serializable because the filter screen receives it in its arguments.
 */
data class SearchFilters(
    val orderId: Int,
    val dateId: Int,
    val durationId: Int,
) : Serializable

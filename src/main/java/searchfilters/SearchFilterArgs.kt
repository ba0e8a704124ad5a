package searchfilters

/**
 * Arguments of the search filter screen: the filters the search currently applies, which the
 * screen starts its selection from. Written from the search view model, which opens the screen
 * with them, and the filter screen, which puts [filters] into its arguments.
 */
data class SearchFilterArgs(
    val filters: SearchFilters,
)

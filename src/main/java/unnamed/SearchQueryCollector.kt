/*
 * Passes every received search query string unchanged to the view model's search controller.
 */
package unnamed

internal class SearchQueryCollector(
    private val viewModel: SearchViewModel,
) : suspend (String) -> Unit {
    override suspend fun invoke(value: String) {
        viewModel.searchController.onQueryChanged(
            searchQuery = value,
        )
    }
}

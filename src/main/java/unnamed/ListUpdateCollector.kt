/*
 * Forwards each collected list to the view model's item loader with false.
 */
package unnamed

class ListUpdateCollector(
    private val viewModel: SearchViewModel4,
) {

    suspend fun collect(value: List<Any?>) {
        viewModel.loadItems(value, false)
    }
}

/*
 * Reloads the category page, fetches details for the selected key, then clears the refreshing
 * flag.
 */
package unnamed

class CategoryLoader(
    private val viewModel: ChannelViewModel,
    private val selectedCategoryId: Int,
) {
    suspend operator fun invoke() {
        viewModel.loadPage(
            pageNumber = selectedCategoryId,
            categoryId = viewModel.selectedItemId
        )

        // With no selected key it returns early, and refreshing stays set.
        val channelId = viewModel.selectedKey.value ?: return

        viewModel.fetchDetails(channelId)

        viewModel.setRefreshing(false)
    }
}

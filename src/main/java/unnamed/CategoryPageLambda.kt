/*
 * Loads the next page of a category through the requester's retrying call; on success the page is
 * appended without clearing, and on failure the view model is marked failed.
 */
package unnamed

internal class CategoryPageLambda(
    private val viewModel: ChannelViewModel,
    private val currentCategoryId: Int,
    private val nextUrl: String,
) {
    suspend operator fun invoke() {
        val result =
            viewModel.requester.requestWithRetry(
                categoryId = currentCategoryId,
                currentCategoryId = viewModel.selectedItemId,
                url = nextUrl,
            )
        result.onSuccess { page -> viewModel.appendPage(page, clear = false) }
        result.onFailure { viewModel.markFailed() }
    }
}

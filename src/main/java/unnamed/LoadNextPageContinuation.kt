/*
 * Loads the next page; a missing current page or next-page link yields an empty URL.
 */
package unnamed

internal suspend fun loadNextPageContinuation(
    viewModel: PagedDataSource,
) {
    viewModel.loadPage(
        viewModel.currentPage()?.nextPageUrl.orEmpty(),
        PageDirection.Next,
    )
}

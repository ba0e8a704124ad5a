package unnamed

/**
 * Loads the previous page using the prevPageUrl of the current state's page info, or "" when there is none.
 */
internal suspend fun PagedDataSource.loadPrevious() {
    val currentState = getState()
    // Only the first page is consulted. With no pages, or no prevPageUrl, an empty URL is
    // requested.
    val pageInfo = CollectionUtils.firstOrNull(currentState.pages) as PageInfo?
    val prevPageUrl = pageInfo?.prevPageUrl ?: ""
    loadPage(prevPageUrl, PageDirection.Prev)
}

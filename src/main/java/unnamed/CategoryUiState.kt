package unnamed

/** Paging flags of a TV category list: a next page ([loadingAfter]) or a previous page ([loadingBefore]) is loading. */
data class CategoryUiState(
    @JvmField val loadingAfter: Boolean = false,
    @JvmField val loadingBefore: Boolean = false,
)

/*
 * Decides whether to fetch another page from the server or only trim stored pages, based on how
 * many items the state holds. It discounts removed items and a leading ad, then compares the count
 * against page boundaries computed from pageSize or read from the recorded per-page sizes.
 */
package ru.ralratix.feed.presentation.impl.data.repository.feed

internal suspend fun FeedPresentationRepositoryImpl.loadPresentationFeed(
    pageSize: Int,
    page: Int,
    videoId: String,
    isGridFeed: Boolean
) {
    val currentItems = state.value.items

    // Items counted in removedCount are subtracted, so the count covers only items still treated
    // as loaded.
    val loadedCount = currentItems.size - removedCount.get()

    val firstItem = state.value.items.firstOrNull()
    val firstIsAd = firstItem?.isAd == true

    // A leading ad is not counted as a server item; for example, 21 items with 0 removed and an ad
    // first gives 20.
    val serverLoadedCount = if (firstIsAd) {
        loadedCount - 1
    } else {
        loadedCount
    }

    // A page size of -1 means the recorded sizes of the pages are used instead
    val hasNextPage = if (pageSize == -1) {
        val prevSize = pageSizes[page]
        if (prevSize != null) {
            if (prevSize > 0) {
                true
            } else {
                false
            }
        } else {
            false
        }
    } else {
        // With pageSize 20 and 20 server items, page 1 gives 20 <= 20, which is true, so pages are
        // trimmed rather than fetched.
        if (page * pageSize <= serverLoadedCount) {
            true
        } else {
            false
        }
    }

    val isPreviousPageNotEmpty = if (pageSize == -1) {
        val prevSize = pageSizes[page - 1]
        if (prevSize != null) {
            if (prevSize == 0) {
                true
            } else {
                false
            }
        } else {
            false
        }
    } else {
        if ((page - 1) * pageSize < serverLoadedCount) {
            true
        } else {
            false
        }
    }

    // An empty state always fetches, whatever the checks above returned.
    if (currentItems.isEmpty()) {
        fetchPage(videoId, page, pageSize, isGridFeed)
    } else {
        if (hasNextPage) {
            trimPages()
        } else {
            if (isPreviousPageNotEmpty) {
                trimPages()
            } else {
                // A fetch happens here only when neither check holds.
                fetchPage(videoId, page, pageSize, isGridFeed)
            }
        }
    }
}

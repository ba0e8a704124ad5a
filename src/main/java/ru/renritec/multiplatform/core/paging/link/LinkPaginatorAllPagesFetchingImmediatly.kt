/*
 * Calls the parent's loadNext again and again until hasNext turns false, and returns the items of
 * all those pages together.
 */
package ru.renritec.multiplatform.core.paging.link

/**
 * Пагинатор по ссылкам, который за один вызов загрузки догружает все страницы до последней.
 */
open class LinkPaginatorAllPagesFetchingImmediatly<Content : Any, Page : LinkPaginationPage<Content>>(
    startFetchingUrl: String,
    paginationDataSource: LinkPaginationDataSource<Content, Page>,
) : LinkPaginator<Content, Page>(startFetchingUrl, paginationDataSource) {

    override suspend fun loadNext(): Result<List<Content>> {
        val loaded = mutableListOf<Content>()
        do {
            val result = super.loadNext()
            // The non-local return ends the whole call at the first failure; the pages loaded
            // before it stay in state.
            loaded += result.getOrElse { return Result.failure(it) }
        } while (hasNext())
        return Result.success(loaded)
    }
}

/*
 * Supplies shorts content from a LinkPaginator assigned from outside, through a Loader whose two
 * callbacks both pull the paginator's next page. Only each item's id is kept, and results are
 * published through contentFlow, which runs upstream on Dispatchers.IO.
 */
package ru.renritec.player.plugin.renritec.shorts.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import paging.PaginatedItem
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.multiplatform.core.paging.link.LinkPaginator
import ru.renritec.player.plugin.renritec.shorts.RenritecShortsContent
import ru.renritec.player.plugin.renritec.shorts.data.datasource.RawStringDataSource
import ru.renritec.player.plugin.renritec.shorts.utils.Loader

internal class PaginatedShortsLoadManager(
    playOptionsProvider: PlayOptionsProvider,
    rawStringDataSource: RawStringDataSource,
) : ShortsLoadManager(
    playOptionsProvider = playOptionsProvider,
    rawStringDataSource = rawStringDataSource,
) {

    /**
     * Must be set before loading; while it is null every load yields an empty list.
     */
    var paginator: LinkPaginator<PaginatedItem, *>? = null

    /**
     * Both callbacks ignore their argument, so what loads next depends only on the paginator's
     * state, not on the content given.
     */
    private val loader = Loader<RenritecShortsContent, RenritecShortsContent>(
        { loadNext() },
        { loadNext() },
    )

    // Without a paginator, or when the page request fails, nothing is loaded
    private suspend fun loadNext(): List<RenritecShortsContent> =
        paginator?.loadNext()
            ?.getOrNull()
            .orEmpty()
            .map { RenritecShortsContent(it.id) }

    override suspend fun load(content: RenritecShortsContent) {
        loader.load(content)
    }

    override suspend fun select(content: RenritecShortsContent) {
        loader.select(content)
    }

    override suspend fun loadAt(content: RenritecShortsContent, position: Int) {
        loader.loadAt(content, position)
    }

    /**
     * This getter builds a new flowOn-wrapped flow on every access instead of storing one.
     */
    override val contentFlow: Flow<Loader.LoadResult<List<RenritecShortsContent>>>
        get() = loader.resultFlow.flowOn(Dispatchers.IO)
}

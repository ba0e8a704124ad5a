/*
 * Feeds shorts content to the player by passing load, select and loadAt calls to a Loader whose
 * two callbacks both fetch the next batch through the use case. Fetching and mapping run on
 * Dispatchers.IO, and the Loader's results reach collectors through contentFlow, which also runs
 * upstream on IO. Each fetched item becomes a RenritecShortsContent tagged with its batch's type.
 */
package ru.renritec.player.plugin.renritec.shorts.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.player.plugin.renritec.shorts.RenritecShortsContent
import ru.renritec.player.plugin.renritec.shorts.data.datasource.RawStringDataSource
import ru.renritec.player.plugin.renritec.shorts.domain.usecase.GetNextDefaultVideosUseCase
import ru.renritec.player.plugin.renritec.shorts.utils.Loader

internal class DefaultShortsLoadManager(
    private val getNextVideosUseCase: GetNextDefaultVideosUseCase,
    playOptionsProvider: PlayOptionsProvider,
    rawStringDataSource: RawStringDataSource,
) : ShortsLoadManager(
    playOptionsProvider = playOptionsProvider,
    rawStringDataSource = rawStringDataSource,
) {

    data class ContentRequest(
        val content: RenritecShortsContent,
        val page: Int? = null,
    )

    /**
     * The first callback wraps its content in a ContentRequest with no page; the second forwards a
     * ContentRequest as it is.
     */
    private val loader = Loader<RenritecShortsContent, ContentRequest>(
        { loadNext(ContentRequest(it)) },
        { loadNext(it) },
    )

    override suspend fun load(content: RenritecShortsContent) {
        loader.load(content)
    }

    override suspend fun select(content: RenritecShortsContent) {
        // The request carries a null page, so this path fetches the batch without naming a page.
        loader.select(ContentRequest(content))
    }

    override suspend fun loadAt(content: RenritecShortsContent, position: Int) {
        loader.loadAt(content, position)
    }

    override val contentFlow: Flow<Loader.LoadResult<List<RenritecShortsContent>>> =
        loader.resultFlow.flowOn(Dispatchers.IO)

    private suspend fun loadNext(request: ContentRequest): List<RenritecShortsContent> {
        val page = request.page
        return withContext(Dispatchers.IO) {
            // The use case gets null as its first argument plus the request's page; a null result
            // yields an empty list instead of an error.
            val next = getNextVideosUseCase(null, page) ?: return@withContext emptyList()
            next.items.map { item ->
                // Unknown batch values fall back to RECOMMENDATION
                val type = RenritecShortsContent.BatchType.entries.firstOrNull { it.originalValue == next.videoType }
                    ?: RenritecShortsContent.BatchType.RECOMMENDATION
                RenritecShortsContent(item.id, type)
            }
        }
    }
}

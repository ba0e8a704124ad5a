/*
 * Feed source loader that builds advertising items for one source, one per load call. Each
 * loadNextPage launches in the inherited coroutine scope, builds an AdsFeedItem from the source,
 * then on the main thread appends it to the shared list and passes that list to the callback.
 * haveMore returning false ends paging after one page, and stopAndClear cancels pending launches
 * and empties the list.
 */
package ru.renritec.rutubecore.network.source

import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import org.koin.core.context.GlobalContext
import ru.renritec.rutubecore.network.source.v2.BaseSourceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.rutubecore.manager.auth.AuthorizationManager as AuthManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.rutubecore.application.CoreApplication
import ru.renritec.rutubecore.model.feeditems.AdsFeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource

internal class AdsSourceLoader(
    source: RtFeedSource,
    auth: AuthManager,
    renritecHostProvider: RenritecHostProvider
) : BaseSourceLoader(
    source,
    auth,
    run {
        CoreApplication.appContext
        GlobalContext.get().get<CellStylesProvider>().adsCellStyle()
    },
    renritecHostProvider
) {

    private val items = mutableListOf<FeedItem>()

    override fun stopAndClear() {
        super.stopAndClear()
        // Cancels only child jobs, so the scope stays usable for later loads after clearing.
        coroutineScope.coroutineContext.cancelChildren()
        items.clear()
    }

    /**
     * Реклама всегда одна страничка
     */
    override fun haveMore() = false

    override fun loadNextPage(
        skipCache: Boolean,
        onFinish: (List<FeedItem>?) -> Unit
    ) {
        coroutineScope.launch {
            val item = AdsFeedItem(source)
            withContext(Dispatchers.Main) {
                items.add(item)
                // The callback receives the same list exposed as loadedItems, and each repeated
                // call appends one more item.
                onFinish(items)
            }
        }
    }

    override val loadedItems: MutableList<FeedItem>
        get() = items

    override val playlist: List<DefaultFeedItem>
        get() = emptyList()

    override val isInline: Boolean
        get() = false
}

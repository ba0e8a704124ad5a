package ru.renritec.rutubecore.network.source

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.network.tab.main.SourceLoaderDeferred
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * The loader of a search tab's combined cards source (search/combined/cards/list; written from the
 * tab loader's call): the cards found for the query, read by an [InlineSourceLoader] of the source
 * as one inline cards row that the tab loads with its own pages, once; the row pages itself.
 */
class SearchCombinedSourceLoader(
    source: RtFeedSource,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
) : SourceLoaderDeferred(InlineSourceLoader(source, networkClient, auth, renritecHostProvider)) {

    override fun isInline(): Boolean = false

    override fun canLoadMore(): Boolean = !isLoaded()
}

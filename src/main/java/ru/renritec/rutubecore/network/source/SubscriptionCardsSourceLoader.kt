package ru.renritec.rutubecore.network.source

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.network.tab.main.SourceLoaderDeferred
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * The loader of a tab's subscription_cards source (written from the tab loader's call): the user's
 * subscription cards, read by an [InlineSourceLoader] of the source as one inline cards item. The
 * tab loads it with its own pages, once: the subscriptions tab takes the cards item out of the page
 * and reads this loader's response code; the cards row pages itself.
 */
class SubscriptionCardsSourceLoader(
    source: RtFeedSource,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
) : SourceLoaderDeferred(InlineSourceLoader(source, networkClient, auth, renritecHostProvider)) {

    override fun isInline(): Boolean = false

    override fun canLoadMore(): Boolean = !isLoaded()
}

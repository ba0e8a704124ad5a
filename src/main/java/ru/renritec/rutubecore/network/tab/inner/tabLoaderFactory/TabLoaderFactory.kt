package ru.renritec.rutubecore.network.tab.inner.tabLoaderFactory

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.network.source.ExtraLoadInfo
import ru.renritec.rutubecore.network.source.NonInlineSourceLoader
import ru.renritec.rutubecore.network.tab.inner.BaseTabsLoaderAlt
import ru.renritec.rutubecore.network.tab.inner.TabsLoader
import ru.renritec.rutubecore.network.tab.main.ExtendableDefaultTabLoaderExt
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.rutubecore.network.tab.main.channels.ChannelsTab
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.RtFeedTab
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * The base of the channel screen's tab loader factories (written from ChannelTabLoaderFactory and
 * ChannelTabsLoader's calls). It carries the channel's source id, feed item and subscription URL,
 * and per tab index the extra work (addItemsStrategies) that the tab it builds runs each time a
 * page of it finishes, before the page's caller sees the items.
 */
abstract class TabLoaderFactory : ITabLoaderFactory<BaseTabsLoaderAlt>, KoinComponent {

    var sourceId: String? = null

    var feedItem: DefaultFeedItem? = null

    /** Set once by the channel tabs loader from the first response that gives one. */
    var subscriptionURL: String? = null

    val addItemsStrategies: MutableMap<Int, (ExtendableDefaultTabLoaderExt) -> Unit>? = mutableMapOf()

    private val renritecHostProvider: RenritecHostProvider by inject()

    /**
     * The channel's main tab (index 0, the only tab the channel tabs loader builds through here)
     * over the source loader's feed source, running the strategy registered for index 0 after
     * each page.
     */
    open fun createTabLoader(
        feedResponse: RtFeedResponse?,
        loadInfo: ExtraLoadInfo,
        sourceLoader: NonInlineSourceLoader,
        networkExecutor: RtNetworkExecutor,
        networkClient: NetworkClient,
        authManager: AuthorizationManager,
        hasPagination: Boolean,
        hasAuth: Boolean,
    ): ITabLoader? {
        val tabLoader = ExtendableDefaultTabLoaderExt(
            listOf(sourceLoader.source),
            networkClient,
            authManager,
            renritecHostProvider,
        )
        tabLoader.loadMoreItemsAdditionalWork = addItemsStrategies?.get(MAIN_TAB_INDEX)
        return tabLoader
    }

    /**
     * The channels tab of a channel screen; this base builds none (the channel factory does).
     */
    open fun createChannelsTab(
        feedResponse: RtFeedResponse?,
        tabsLoader: TabsLoader,
        source: NonInlineSourceLoader,
        networkExecutor: RtNetworkExecutor,
        networkClient: NetworkClient,
        auth: AuthorizationManager,
        hasTabRefresh: Boolean
    ): ChannelsTab? = null

    /**
     * The tabs of a tabs response get the loaders's own default tab loaders: null.
     */
    override fun createTabLoader(
        response: RtFeedResponse?,
        tabsLoader: BaseTabsLoaderAlt,
        tab: RtFeedTab,
        source: List<RtFeedSource>,
        networkExecutor: RtNetworkExecutor,
        networkClient: NetworkClient,
        auth: AuthorizationManager,
        sources: List<RtFeedSource>?
    ): ITabLoader? = null

    private companion object {
        const val MAIN_TAB_INDEX = 0
    }
}

/*
 * Turns a feed response into an ordered map of tabs to loaders and reports the tab list to a
 * listener. onTabsLoaded picks one of four paths: a failed response goes to
 * loadDataForErrorTabsResponse, a response without tabs but with a content url gets one stub tab
 * whose loader fetches that url, a successful response without tabs gets one stub tab seeded with
 * that response, and any other response has its tabs built and passed to
 * fetchSubscriptionAndLoadTabs. Each single-tab path replaces loadedTabs with a fresh
 * LinkedHashMap holding only the stub tab.
 */
package ru.renritec.rutubecore.network.tab.inner

import com.google.gson.Gson
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.showcase.utils.isLikedVideosUrl
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.analytics.screentracker.resolvers.TabScreenResolver
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.flavour.FlavourConfig
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.source.NonInlineSourceLoader
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.rutubecore.network.tab.main.DefaultWithLikedVideosTabLoader
import ru.renritec.showcase.data.model.RtFeedRequest
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.rutubeapi.network.request.feed.RtFeedContentType
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * Most arguments go straight to BaseTabsLoaderAlt; the retry defaults are 3 attempts, a 2000 ms
 * retry timeout and a 30000 ms fetch timeout. The fields kept here (type, parentModel, endpoint,
 * siteUrl, resourcesProvider) only shape the stub source and stub tab.
 */
class TabsLoaderAlt(
    url: String,
    networkExecutor: RtNetworkExecutor,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    flavourConfig: FlavourConfig,
    renritecHostProvider: RenritecHostProvider,
    isTablet: Boolean = false,
    val resourcesProvider: ResourcesProvider,
    val type: RtFeedSource.ItemType? = null,
    val endpoint: Endpoint,
    val parentModel: String? = null,
    val siteUrl: String?,
    fetchRetryCount: Int = 3,
    fetchRetryTimeout: Long = 2000L,
    fetchTimeout: Long = 30000L,
    gson: Gson,
) : BaseTabsLoaderAlt(
    url,
    networkExecutor,
    networkClient,
    auth,
    flavourConfig,
    renritecHostProvider,
    isTablet,
    fetchRetryCount = fetchRetryCount,
    fetchRetryTimeout = fetchRetryTimeout,
    fetchTimeout = fetchTimeout,
    gson = gson
) {

    override fun onTabsLoaded(
        listener: (List<Tab>?, RtFeedResponse) -> Unit,
        response: RtFeedResponse
    ) {
        // The image and subtitle listeners fire before the branch choice, so every path, failures
        // included, triggers them once per response.
        imageListenerVar?.invoke(bgUrl, avatarUrl)
        buildSubtitle(response)
        showParamsListener?.invoke(subtitle)
        // True when the response has no tabs at all, which is what routes it to one of the
        // single-stub-tab paths below.
        val channelTabResponse = response.tabs == null
        // Failure is checked first, so a failed response with null tabs never reaches the stub
        // branches below.
        if (response.isFailure()) {
            loadDataForErrorTabsResponse(response, listener)
            return
        } else if (channelTabResponse && response.results == null && !response.content.isNullOrBlank()) {
            // Unlike the other stub sources, this one sets the feed style and marks the source as
            // not inline, and it carries no item type.
            val fakeSource = RtFeedSource(
                contentType = RtFeedContentType(model = parentModel),
                url = response.content,
                extraParams = RtFeedExtraParams(style = "feed"),
                inlineWidget = false,
                relatedProduct = response.product
            )
            val tabLoader =
                DefaultTabLoaderExt(
                    NonInlineSourceLoader(
                        fakeSource,
                        networkClient,
                        auth,
                        renritecHostProvider
                    ), networkClient, auth, renritecHostProvider
                )
            // Replacing the map rather than adding to it means the stub tab is the only entry the
            // listener sees.
            loadedTabs = LinkedHashMap()
            loadedTabs?.put(
                createStubVideoTab(),
                tabLoader
            )
            // The listener runs only from the loadMoreItems callback, so the caller hears nothing
            // until this first page load calls back.
            tabLoader.loadMoreItems {
                listener.invoke(loadedTabs?.keys?.toList(), response)
            }
        } else if (channelTabResponse && response.isSuccess()) {
            val fakeSource = RtFeedSource(
                contentType = RtFeedContentType(model = parentModel),
                url = (response.request as? RtFeedRequest)?.url,
                relatedProduct = response.product,
                type = type
            )
            val tabLoader =
                NonInlineSourceLoader(
                    fakeSource,
                    networkClient,
                    auth,
                    renritecHostProvider,
                    response
                ).let {
                    // The liked-videos loader is chosen when the request url matches the endpoint
                    // url according to isLikedVideosUrl; otherwise the default wrapper is used.
                    if (isLikedVideosUrl((response.request as? RtFeedRequest)?.url, endpoint.getUrl())) {
                        DefaultWithLikedVideosTabLoader(
                            it,
                            networkClient,
                            auth,
                            renritecHostProvider,
                        )
                    } else
                        DefaultTabLoaderExt(
                            it,
                            networkClient,
                            auth,
                            renritecHostProvider
                        )
                }
            loadedTabs = LinkedHashMap()
            loadedTabs?.put(
                createStubVideoTab(),
                tabLoader
            )
            // No fetch happens before this call, since the source loader was given the current
            // response.
            listener.invoke(loadedTabs?.keys?.toList(), response)
        } else {
            // Tabs are built from the response's tabs, passed together with its product and the
            // response itself.
            fetchSubscriptionAndLoadTabs(
                listener,
                buildTabs(response.tabs, response.product, response),
                response
            )
        }
    }

    /**
     * Builds a single stub tab whose source loader is given the failed response, loads one page,
     * then reports the tabs with the response's title replaced by the watch-later string.
     */
    fun loadDataForErrorTabsResponse(
        newResponse: RtFeedResponse,
        listener: (List<Tab>?, RtFeedResponse) -> Unit

    ) {
        // The title string is read up front, so the callback only copies the response with it.
        val watchLaterText = resourcesProvider.getString(R.string.watch_later)
        val fakeSource = RtFeedSource(
            contentType = RtFeedContentType(model = parentModel),
            url = (newResponse.request as? RtFeedRequest)?.url,
            relatedProduct = newResponse.product,
            type = type
        )
        val tabLoader =
            DefaultTabLoaderExt(
                NonInlineSourceLoader(
                    fakeSource,
                    networkClient,
                    auth,
                    renritecHostProvider,
                    newResponse
                ), networkClient, auth, renritecHostProvider
            )
        loadedTabs = LinkedHashMap()
        loadedTabs?.run {
            put(
                createStubVideoTab(),
                tabLoader
            )
            // The listener gets a copy of the response, so the original failed response keeps its
            // own title.
            tabLoader.loadMoreItems(true) {
                listener.invoke(
                    keys.toList(),
                    newResponse.copy(title = watchLaterText)
                )
            }
        }
    }

    /**
     * The id is 0 both in the Tab and in the screen resolver call, so the two stay consistent.
     */
    private fun createStubVideoTab() =
        Tab(
            "Видео",
            id = 0,
            screenName = TabScreenResolver.resolve(
                url = url,
                siteUrl = siteUrl, screenId = 0
            ).screenName
        )


}

/*
 * Builds the tab list for a channel screen: TV shows, people, user channels and plain channels.
 * The tab list comes from a feed response that has already been loaded. When the response has no
 * related showcase, the loader sorts the URL into a channel type. It then fetches extra show,
 * person or profile data in a coroutine and returns to the main thread to build tabs. Every path
 * ends in handleLoadedTabs or addUserChannelTabs, which fill the tab-loader map and report the
 * tabs through the listener. The shared fields channelType, bgUrl, avatarUrl and loadJob carry
 * state between these steps, so channelType must be set before the handlers that read it.
 */
package ru.renritec.rutubecore.network.tab.inner

import android.content.Context
import android.net.Uri

import com.google.gson.Gson

import io.ktor.client.request.parameter
import io.ktor.client.request.url

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.core.data.addOrUpdateQueryParameter
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.connectionRetriverEnabled
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration.cacheControlEmulator
import ru.renritec.mutliplatform.core.platformutils.traceAsyncSection
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.utils.ChannelType
import ru.renritec.rutubeapi.network.utils.RtUrlUtils
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.application.CoreApplication
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.flavour.FlavourConfig
import ru.renritec.rutubecore.model.feeditems.UserMainHeaderFeedItem
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.source.ExtraLoadInfo
import ru.renritec.rutubecore.network.source.LoadInfo
import ru.renritec.rutubecore.network.source.NonInlineSourceLoader
import ru.renritec.rutubecore.network.source.isNeedAddCacheControlHeader
import ru.renritec.rutubecore.network.source.repairApiUrl
import ru.renritec.rutubecore.network.tab.inner.tabLoaderFactory.ChannelTabLoaderFactory
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.rutubecore.network.tab.main.ExtendableDefaultTabLoaderExt
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.rutubecore.network.tab.main.PlaylistsTabLoader
import ru.renritec.rutubecore.ui.channels.StubTabLoader
import ru.renritec.showcase.data.model.RtFeedRequest
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.RtFeedTab
import ru.renritec.rutubeapi.network.request.feed.RtFeedContentType
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.helper.PlaylistsSourceBuilder
import ru.renritec.showcase.data.model.person.RtPersonResponse
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import ru.renritec.multiplatform.core.networkclient.utils.bodyAsync

/**
 * Acts as its own ExtraLoadInfo by forwarding to the first tab loader that has one. It is a
 * KoinComponent only so that coreFeatureProvider can be injected.
 */
class ChannelTabsLoader(
    renritecHostProvider: RenritecHostProvider,
    url: String,
    networkExecutor: RtNetworkExecutor,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    flavourConfig: FlavourConfig,
    gson: Gson,
) :
    BaseTabsLoaderAlt(
        url = url,
        networkExecutor = networkExecutor,
        networkClient = networkClient,
        auth = auth,
        flavourConfig = flavourConfig,
        renritecHostProvider = renritecHostProvider,
        gson = gson,
    ), ExtraLoadInfo, KoinComponent {

    /**
     * Set by loadAdditionalChannelData before its coroutine starts, and read later by the handlers
     * and by handleLoadedTabs to choose tabs and build subscription URLs. It stays null when the
     * URL matches no known kind, or when onTabsLoaded skipped straight to handleLoadedTabs before
     * any classification ran.
     */
    internal var channelType: ChannelType? = null

    /**
     * Holds the latest extra-data fetch so that a new call can cancel it. This keeps at most one
     * fetch from this loader feeding the listener at a time.
     */
    private var loadJob: Job? = null

    /** Gets the channel's profile once the user channel's header is loaded (set by the tabs screen). */
    private var channelListener: ((RtProfileResponse) -> Unit)? = null

    fun setChannelListener(listener: (RtProfileResponse) -> Unit) {
        channelListener = listener
    }

    /**
     * Injected lazily through Koin. It is only read for the playlists feature toggle, which
     * decides whether a playlists tab and its loader are added.
     */
    internal val coreFeatureProvider: CoreFeatureProvider by inject()

    /**
     * A response that already has a related showcase needs no extra request, so its tabs are built
     * at once. Any other response goes through URL classification and a network fetch first.
     */
    override fun onTabsLoaded(listener: (List<Tab>?, RtFeedResponse) -> Unit, response: RtFeedResponse) {
        if (response.relatedShowcase != null) {
            handleLoadedTabs(listener, response)
        } else {
            loadAdditionalChannelData(listener = listener, successResponse = response)
        }
    }

    /**
     * Calling this again before the previous fetch ends cancels that fetch, so only the newest
     * response reaches the listener.
     */
    fun loadAdditionalChannelData(
        listener: (List<Tab>?, RtFeedResponse) -> Unit,
        successResponse: RtFeedResponse,
    ) {
        val metainfoHostWithApiPath = renritecHostProvider.hostWithApiPath
        // The checks run in a fixed order and the first match wins. A URL that both
        // RtUrlUtils.isTvShow and isPerson accept is typed TV_SHOW.
        channelType = when {
            RtUrlUtils.isTvShow(url, metainfoHostWithApiPath) -> ChannelType.TV_SHOW
            RtUrlUtils.isPerson(url, metainfoHostWithApiPath) -> ChannelType.PERSON
            RtUrlUtils.isUserChannel(url, metainfoHostWithApiPath) -> ChannelType.USER_CHANNEL
            RtUrlUtils.isChannel(url, metainfoHostWithApiPath) -> ChannelType.CHANNEL
            else -> null
        }
        loadJob?.cancel()
        // The coroutine repeats the same ordered checks to pick a handler. A URL that matches none
        // of them launches a job that does nothing, and the listener is never called.
        loadJob = coroutineScope.launch {
            when {
                RtUrlUtils.isTvShow(url, metainfoHostWithApiPath) -> handleTvShow(successResponse, listener)
                RtUrlUtils.isPerson(url, metainfoHostWithApiPath) -> handlePerson(metainfoHostWithApiPath, successResponse, listener)
                RtUrlUtils.isUserChannel(url, metainfoHostWithApiPath) || RtUrlUtils.isChannel(url, metainfoHostWithApiPath) -> {
                    handleUserChannel(metainfoHostWithApiPath, successResponse, listener)
                }
            }
        }
    }

    /**
     * Loads the show's own feed from the response's content URL and uses it as the main response.
     * The original response becomes its relatedTv, so the subscription step in handleLoadedTabs
     * can still find the channel.
     */
    suspend fun handleTvShow(
        successResponse: RtFeedResponse,
        listener: (List<Tab>?, RtFeedResponse) -> Unit,
    ) {
        // With no content URL there is nothing to fetch. The response stands in as its own related
        // TV entry when none is set, which gives handleLoadedTabs a non-null relatedPerson
        // fallback.
        if (successResponse.content.isNullOrBlank()) {
            withContext(Dispatchers.Main) {
                if (successResponse.relatedTv == null) successResponse.relatedTv = successResponse
                handleLoadedTabs(listener, successResponse)
            }
            return
        }
        val url = repairApiUrl(successResponse.content.orEmpty(), renritecHostProvider)
        val showResponse =
            try {
                val response = networkClient.executeRequest {
                    url(url)
                    // The cache-skip flag is taken from the raw content string, not from the
                    // repaired URL.
                    cacheControlEmulator { skipCache = isNeedAddCacheControlHeader(successResponse.content.orEmpty()) }
                    connectionRetriverEnabled = true
                }
                traceAsyncSection(ProfilerTraceKey.DESERIALIZATION_FEED_RESPONSE.sectionName) {
                    response.bodyAsync<RtFeedResponse>()
                }
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Throwable) {
                null
            }
        // Image fields and listeners are touched only on the main thread. Network work and parsing
        // stay on the calling context.
        withContext(Dispatchers.Main) {
            if (showResponse != null) {
                setupImagesForTvShow(showResponse)
                // The item count is copied from the first response because the show feed is
                // expected not to carry the channel's total.
                showResponse.itemsCount = successResponse.itemsCount
                showResponse.relatedTv = successResponse
                handleLoadedTabs(listener, showResponse)
            } else {
                // On a failed show request, the tabs are reported as an empty list together with
                // the original response. No tab loaders are built in this case.
                listener(emptyList(), successResponse)
            }
        }
    }

    /**
     * Fetches person metadata and merges it into the channel response. If the request fails, the
     * original response is still used, with a subscription URL built locally.
     */
    suspend fun handlePerson(
        metainfoHostWithApiPath: String,
        successResponse: RtFeedResponse,
        listener: (List<Tab>?, RtFeedResponse) -> Unit,
    ) {
        // The person id is parsed from the loader's own URL, not from the response.
        val personId = RtUrlUtils.getPersonIdFromMetainfoUrl(url, metainfoHostWithApiPath)
        val personResponse =
            try {
                networkClient.executeRequest {
                    url(renritecHostProvider.hostWithApiPath + "metainfo/person/$personId")
                    parameter("picture_type", "ios")
                    cacheControlEmulator { skipCache = true }
                    connectionRetriverEnabled = true
                    // Парсинг на другом потоке
                }.bodyAsync<RtPersonResponse>()
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Throwable) {
                null
            }
        // Main-thread work here may read and write the inherited image fields that
        // handleLoadedTabs later passes to imageListenerVar.
        withContext(Dispatchers.Main) {
            if (personResponse != null) {
                setupImagesForPersonChannel(personResponse, successResponse)
            }
            // This wrapper exists only to carry relatedPerson and a subscription URL into
            // RtFeedResponse.merge alongside the original response.
            val personResponseWrapped = RtFeedResponse().apply {
                relatedPerson = personResponse?.toRtFeedResponse()
                if (personResponse?.subscriptionUrl != null) {
                    fixSubscriptionUrl(personResponse.subscriptionUrl)
                } else {
                    // The id falls back from the response id to the parsed person id, then to 0.
                    // For example, a response id of null with person id 42 gives 42. channelType
                    // is PERSON here because loadAdditionalChannelData set it before launching.
                    fixSubscriptionUrl(
                        RtUrlUtils.createSubscriptionUrl(
                            id = successResponse.id ?: personId ?: 0,
                            channelType = channelType!!,
                            endpointUrl = metainfoHostWithApiPath
                        )
                    )
                }
            }
            handleLoadedTabs(listener, RtFeedResponse.merge(successResponse, personResponseWrapped))
        }
    }

    /**
     * Works like handlePerson but uses the profile endpoint. It hands the merged result to
     * addUserChannelTabs directly, so the image, subtitle and subscription-factory steps of
     * handleLoadedTabs do not run on this path.
     */
    suspend fun handleUserChannel(
        metainfoHostWithApiPath: String,
        successResponse: RtFeedResponse,
        listener: (List<Tab>?, RtFeedResponse) -> Unit,
    ) {
        // A null user id still goes into the path as the string "null".
        val userId = RtUrlUtils.getUserIdFromUserChannelUrl(url, metainfoHostWithApiPath)
        val userChannelResponse =
            try {
                networkClient.executeRequest {
                    url(renritecHostProvider.hostWithApiPath + "profile/user/$userId")
                    parameter("picture_type", "ios")
                    cacheControlEmulator { skipCache = true }
                    connectionRetriverEnabled = true
                    // Парсинг на другом потоке
                }.bodyAsync<RtProfileResponse>()
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Throwable) {
                null
            }
        withContext(Dispatchers.Main) {
            if (userChannelResponse != null) {
                setupImagesForUserChannel(userChannelResponse)
                // The tabs screen receives the profile only when the request succeeds. It is
                // called before the tabs are built.
                channelListener?.invoke(userChannelResponse)
            }
            val personResponseWrapped = RtFeedResponse()
                .apply {
                    if (userChannelResponse?.subscriptionUrl != null) {
                        fixSubscriptionUrl(userChannelResponse.subscriptionUrl)
                    } else {
                        fixSubscriptionUrl(
                            RtUrlUtils.createSubscriptionUrl(
                                successResponse.id ?: userId ?: 0,
                                channelType!!,
                                metainfoHostWithApiPath
                            )
                        )
                    }
                }
            // The profile response is derived from the channel response plus the fetched profile,
            // which may be null. It is merged last with the other two.
            val profileResponse = successResponse.convertToProfileResponse(userChannelResponse)
            val responses = RtFeedResponse.merge(successResponse, personResponseWrapped, profileResponse)
            addUserChannelTabs(listener, responses)
        }
    }

    /**
     * This id feeds the analytics screen names of the playlists, info, main and video tabs. It is
     * null when the URL has no user id.
     */
    private fun getChannelId(): String? = RtUrlUtils.getUserIdFromUserChannelUrl(url, renritecHostProvider.hostWithApiPath)?.toString()

    /**
     * Scans the loaded tabs in map order and returns the loadInfo of the first loader that
     * implements ExtraLoadInfo. It returns null when no tabs are loaded or none qualifies.
     */
    override val loadInfo: LoadInfo?
        get() = loadedTabs?.entries?.find { it.value is ExtraLoadInfo }?.let { (it.value as? ExtraLoadInfo)?.loadInfo }

    /**
     * The cover image is set only when its URL is non-empty, so an earlier bgUrl survives a
     * response without one.
     */
    fun setupImagesForPersonChannel(
        personResponse: RtPersonResponse,
        successResponse: RtFeedResponse,
    ) {
        if (!personResponse.appearance?.coverImage?.url.isNullOrEmpty()) {
            bgUrl = personResponse.appearance?.coverImage
        }
        if (!personResponse.appearance?.avatarImage?.url.isNullOrBlank()) {
            avatarUrl =
                personResponse.appearance?.avatarImage ?: successResponse.relatedPerson?.picture?.let { ImageUrl.from(it) }
        }
        // This fallback runs only while avatarUrl is still null, including any value left from an
        // earlier call. The person's picture comes first, then the response picture, then the
        // response's appearance avatar.
        if (avatarUrl == null) {
            avatarUrl =
                (personResponse.picture ?: successResponse.picture)?.let { ImageUrl.from(it) }
                    ?: successResponse.appearance?.avatarImage
        }
    }

    /**
     * Unlike the person and TV variants, this has no fallback to plain picture fields. avatarUrl
     * keeps its previous value when the profile has no avatar.
     */
    fun setupImagesForUserChannel(response: RtProfileResponse) {
        if (!response.appearance?.coverImage?.url.isNullOrEmpty()) {
            bgUrl = response.appearance?.coverImage
        }
        if (!response.appearance?.avatarImage?.url.isNullOrBlank()) {
            avatarUrl = response.appearance?.avatarImage
        }
    }

    /**
     * Adds a playlists tab and an info tab to the tabs built from the response, then hands off to
     * fetchSubscriptionAndLoadTabs. When the response has results but no tabs, it first makes up a
     * main tab and a video tab from the request URL.
     */
    fun addUserChannelTabs(
        listener: (List<Tab>?, RtFeedResponse) -> Unit,
        tabsResponse: RtFeedResponse,
    ) {
        // Starts as the server's tabs and is replaced only in the no-tabs branch below.
        var mainTabResponse: List<RtFeedTab>? = tabsResponse.tabs
        val applicationContext = CoreApplication.appContext
        val playlistsTabTitle: String = applicationContext.getString(R.string.playlists_tab)
        val playlistsTabName = AnalyticsScreen.Playlists(getChannelId()).screenName

        val playlistsTab = Tab(
            title = playlistsTabTitle,
            id = 2,
            screenName = playlistsTabName
        )

        val infoTabTitle = applicationContext.getString(R.string.information_tab)
        val infoTabName = AnalyticsScreen.Channel.About(getChannelId()).screenName

        // This branch is taken only when the server sent items but no tab layout. It registers a
        // strategy on tab 0 that adds an empty-list stub if that tab loads nothing.
        if (tabsResponse.tabs == null && tabsResponse.results != null) {
            (tabLoaderFactory as? ChannelTabLoaderFactory)?.addItemsStrategies?.put(0) { tabLoader ->
                // Если вкладка пустая, добавляем пустую заглушку
                addMainTabAdditionalItems(tabLoader)
            }
            mainTabResponse = ArrayList<RtFeedTab>()
            // The main tab shows a preview. The request URL is passed through
            // addOrUpdateQueryParameter with limit 6, and the result is null when the request is
            // not an RtFeedRequest.
            val url = (tabsResponse.request as? RtFeedRequest)?.url
                ?.let { Uri.parse(it) }
                ?.addOrUpdateQueryParameter("limit", "6")
                ?.toString()
            // The arguments are positional. Only the tab-name string, the 1 and the trailing 1L
            // are set; every other slot is null.
            val extra = RtFeedExtraParams(
                null, null, null, null, applicationContext.getString(R.string.upload_video_tab_name), null, 1,
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                1L,
            )
            val mainSources = mutableListOf(
                RtFeedSource(
                    -1239421923, null, null, null, url, null, extra, false, null, tabsResponse.product,
                )
            )
            mainTabResponse.add(
                RtFeedTab(
                    0, applicationContext.getString(R.string.tab_main_key), null, null, 0, mainSources,
                    AnalyticsScreen.Channel.Main(getChannelId()).screenName,
                )
            )

            // The video tab uses the full request URL, without the limit, with a "fixedcount" sort
            // and a person content model.
            val extraVideo = RtFeedExtraParams(sort = "fixedcount")
            val sources = mutableListOf(
                RtFeedSource(
                    null, RtFeedContentType(model = "person"), null, null,
                    (tabsResponse.request as? RtFeedRequest)?.url, null, extraVideo, false, null, tabsResponse.product,
                )
            )
            mainTabResponse.add(
                RtFeedTab(
                    1, applicationContext.getString(R.string.upload_video_tab_name), null, null, 1, sources,
                    AnalyticsScreen.Channel.Video(getChannelId()).screenName,
                )
            )
            // The playlists and info entries have no sources. Their real loaders are attached
            // after buildTabs.
            if (coreFeatureProvider.getIsPlaylistsEnabled()) {
                mainTabResponse.add(RtFeedTab(2, playlistsTabTitle, null, null, 2, null, playlistsTabName))
            }
            mainTabResponse.add(RtFeedTab(1, infoTabTitle, null, null, 2, null, infoTabName))
        }

        // buildTabs returns a pair whose first value is a map from Tab to loader. The extra tabs
        // are put into it below.
        val handledTabs = buildTabs(mainTabResponse, tabsResponse.product, tabsResponse)
        // The info tab is static, built from the response description, so it needs no network
        // loader.
        val infoLoader = createInfoTabLoader(applicationContext, tabsResponse)
        if (coreFeatureProvider.getIsPlaylistsEnabled()) {
            // This throws IllegalArgumentException when the loader URL has no user id, so the
            // playlists toggle must only be on for URLs that carry one.
            val userId = requireNotNull(
                RtUrlUtils.getUserIdFromUserChannelUrl(this.url, this.renritecHostProvider.hostWithApiPath)
            ).toString()
            // Empty playlists are allowed only when the channel belongs to the signed-in user. For
            // example, URL user 15 and signed-in user 15 give true. When signed out, the id is
            // compared with an empty string.
            val playlistsLoader = PlaylistsTabLoader(
                networkClient,
                listOf(
                    PlaylistsSourceBuilder(
                        renritecHostProvider,
                        PlaylistsSourceBuilder.PlaylistSourceType.User(userId)
                    ).withAllowEmpty(userId == auth.authorizedUserValue?.userId?.toString().orEmpty()).build()
                ),
                auth,
                renritecHostProvider
            )
            handledTabs.first?.put(playlistsTab, playlistsLoader)
        }
        // The info tab is always added, whatever the feature flags, under id 3.
        handledTabs.first?.put(
            Tab(
                title = infoTabTitle,
                id = 3,
                screenName = infoTabName,),
            infoLoader
        )
        fetchSubscriptionAndLoadTabs(listener, handledTabs, tabsResponse)
    }

    /**
     * Reports the header state and fixes the subscription URL, then builds tabs in one of four
     * ways. User and plain channels go through addUserChannelTabs. A response with results but no
     * tabs becomes one paginated tab. A content URL without tabs becomes one unpaginated tab. All
     * other responses use the server's tabs.
     */
    fun handleLoadedTabs(
        listener: (List<Tab>?, RtFeedResponse) -> Unit,
        response: RtFeedResponse,
    ) {
        // Without a ChannelTabLoaderFactory the method returns before touching any state, and the
        // listener is never called.
        val factory = (tabLoaderFactory as? ChannelTabLoaderFactory) ?: return
        val applicationContext = CoreApplication.appContext
        // Images and subtitle are published before the tabs, using whatever bgUrl and avatarUrl
        // the setup methods left.
        imageListenerVar?.invoke(bgUrl, avatarUrl)
        buildSubtitle(response)
        showParamsListener?.invoke(subtitle)
        // A TV show's relatedTv stands in for relatedPerson, so shows also get a subscription URL.
        val relatedPerson = response.relatedPerson ?: response.relatedTv
        // The factory's subscription URL is written only once. Later responses never replace it.
        if (relatedPerson != null && factory.subscriptionURL == null) {
            if (relatedPerson.subscriptionUrl != null) {
                factory.subscriptionURL = relatedPerson.subscriptionUrl
            } else if ((response.id != null || relatedPerson.id != null) && channelType != null) {
                val id = response.id ?: relatedPerson.id ?: 0
                val hostWithApiPath: String = renritecHostProvider.hostWithApiPath
                response.fixSubscriptionUrl(
                    RtUrlUtils.createSubscriptionUrl(id, channelType!!, hostWithApiPath)
                )
                factory.subscriptionURL = response.subscriptionUrl
            }
        }
        // A null channelType falls into the else branch along with TV shows and people.
        when (channelType) {
            ChannelType.USER_CHANNEL, ChannelType.CHANNEL -> {
                addUserChannelTabs(listener, response)
            }
            else -> {
                // For example, a TV show response with results and no tabs lands here as a single
                // tab.
                if (response.tabs == null && response.results != null) {
                    val tabItems =
                        RtFeedSource(
                            url = (response.request as? RtFeedRequest)?.url,
                            relatedProduct =  response.product,
                        )

                    // The loader is seeded with the response that was already loaded, so it can
                    // serve those results before paging further.
                    val loader = NonInlineSourceLoader(
                        source = tabItems,
                        networkClient = networkClient,
                        renritecHostProvider = renritecHostProvider,
                        auth = auth,
                        lastSuccessResponse = response,
                    )
                    // The stub is added when every item is a UserMainHeaderFeedItem. This includes
                    // an empty list, since all() on no items is true, so a header-only tab still
                    // shows an empty-list stub.
                    factory.addItemsStrategies?.put(0) { tabLoader ->
                        // Если вкладка пустая, добавляем пустую заглушку
                        if (tabLoader.items.all { feedItem -> feedItem is UserMainHeaderFeedItem }) {
                            tabLoader.addItem(
                                DefaultFeedItem(
                                    resource = RtResourceResult.createDefault(),
                                    feedSource = null,
                                    cellStyle = RtApp.component.cellStylesProvider.emptyListStub() ,
                                ),
                                index = tabLoader.items.size,
                            )
                        }
                    }
                    // The factory may decline to build a loader. In that case a plain
                    // DefaultTabLoaderExt wraps the same source loader, but it gets none of the
                    // factory's item strategies.
                    val mainTabLoader =
                        factory.createTabLoader(
                            feedResponse = response,
                            loadInfo = this,
                            sourceLoader = loader,
                            networkExecutor = networkExecutor,
                            networkClient = networkClient,
                            authManager = auth,
                            hasPagination = true,
                            hasAuth = true,
                        ) ?: DefaultTabLoaderExt(
                                loader = loader,
                                networkClient = networkClient,
                                renritecHostProvider = renritecHostProvider,
                                auth = auth,
                            )
                    // This replaces any earlier tab map with a single tab, id 0, titled with the
                    // upload-video tab name.
                    loadedTabs = LinkedHashMap<Tab, ITabLoader>().apply {
                        put(Tab(title = applicationContext.getString(R.string.upload_video_tab_name), id = 0), mainTabLoader)
                    }
                    // In this branch the listener fires at once, before the tab has loaded
                    // anything.
                    loadedTabs?.let {
                        listener.invoke(
                            it.keys.toList(),
                            response
                        )
                    }
                    return
                }
                // Если вкладок нет в ответе - обычная загрузка каналов
                if (response.tabs == null && !response.content.isNullOrBlank()) {
                    // A content URL without tabs becomes one unpaginated main tab in the "feed" style.
                    val tabItems =
                        RtFeedSource(
                            null, null, null, null, response.content, null,
                            RtFeedExtraParams(style = "feed"), false, null, response.product,
                        )

                    // No lastSuccessResponse is passed, so this loader fetches its content URL
                    // from scratch.
                    val loader = NonInlineSourceLoader(
                        source = tabItems,
                        networkClient = networkClient,
                        renritecHostProvider = renritecHostProvider,
                        auth = auth,
                    )
                    // This is the same header-only stub strategy as the results branch, registered
                    // on tab 0.
                    factory.addItemsStrategies?.put(0) { tabLoader ->
                        // Если вкладка пустая, добавляем пустую заглушку
                        if (tabLoader.items.all { feedItem -> feedItem is UserMainHeaderFeedItem }) {
                            tabLoader.addItem(
                                DefaultFeedItem(
                                    resource = RtResourceResult.createDefault(),
                                    feedSource = null,
                                    cellStyle = RtApp.component.cellStylesProvider.emptyListStub() ,
                                ),
                                index = tabLoader.items.size,
                            )
                        }
                    }
                    // Pagination is off here, unlike the results branch, so the tab holds only
                    // what the first load returns.
                    val mainTabLoader =
                        factory.createTabLoader(
                            feedResponse = response,
                            loadInfo = this,
                            sourceLoader = loader,
                            networkExecutor = networkExecutor,
                            networkClient = networkClient,
                            authManager = auth,
                            hasPagination = false,
                            hasAuth = true,
                        ) ?: DefaultTabLoaderExt(
                                loader = loader,
                                networkClient = networkClient,
                                renritecHostProvider = renritecHostProvider,
                                auth = auth,
                            )
                    val mainTab = Tab(title = applicationContext.getString(R.string.upload_video_tab_name), id = 0)
                    loadedTabs = LinkedHashMap<Tab, ITabLoader>().apply {
                        put(mainTab, mainTabLoader)
                    }
                    // In this branch the listener is called only after the first load completes,
                    // so the screen gets the tab list once the main tab has content.
                    mainTabLoader.loadMoreItems {
                        loadedTabs?.let {
                            listener.invoke(
                                it.keys.toList(),
                                response
                            )
                        }
                    }
                    return
                }
                // Reached for TV shows, people and unclassified responses that do carry server
                // tabs.
                val handledTabs =
                    buildTabs(response.tabs, response.product, response)
                fetchSubscriptionAndLoadTabs(listener, handledTabs, response)
            }
        }
    }

    /**
     * Fills the header images from the show feed. Appearance images come first, and an icon is
     * preferred over a picture when no avatar is set yet.
     */
    fun setupImagesForTvShow(response: RtFeedResponse) {
        if (!response.appearance?.coverImage?.url.isNullOrEmpty()) {
            bgUrl = response.appearance?.coverImage
        }
        if (!response.appearance?.avatarImage?.url.isNullOrBlank()) {
            avatarUrl = response.appearance?.avatarImage
        }
        if (avatarUrl == null) {
            // The icon wins whenever it is non-null. The picture is used only when there is no
            // icon.
            avatarUrl = if (response.icon == null) {
                response.picture?.let { ImageUrl.from(it) }
            } else {
                response.icon?.let { ImageUrl.from(it) }
            }
        }
    }

    /**
     * Builds a fixed two-item list: a section header, then the description text. The items are
     * served by a StubTabLoader, so the info tab never makes a request.
     */
    fun createInfoTabLoader(context: Context, response: RtFeedResponse): ITabLoader {
        val headerContent = ArrayList<FeedItem>()

        headerContent.add(
            DefaultFeedItem(
                resource = RtResourceResult(description = context.getString(R.string.description_tab)),
                feedSource = RtFeedSource(
                    extraParams = RtFeedExtraParams(title = context.getString(R.string.description_tab)),
                ),
                cellStyle = RtApp.component.cellStylesProvider.channelHeaderCell(),
            )
        )

        // A null or empty description is replaced by the localized "information empty" text, so
        // the second item always has text.
        val emptyText: String = if (!response.description.isNullOrEmpty()) response.description ?: "" else context.getString(R.string.information_empty_text)
        headerContent.add(
            DefaultFeedItem(
                resource = RtResourceResult(description = emptyText),
                feedSource = RtFeedSource(
                    extraParams = RtFeedExtraParams(title = emptyText),
                ),
                cellStyle = RtApp.component.cellStylesProvider.description() ,
            )
        )
        // The same two items are returned on every load of this loader.
        return StubTabLoader(headerContent)
    }

    // Пустая заглушка на главной вкладке, если она ничего не загрузила
    fun addMainTabAdditionalItems(mainTabLoader: ExtendableDefaultTabLoaderExt) {
        // Unlike the header-only check in handleLoadedTabs, this adds the stub only when the tab
        // has no items at all, and puts it at index 0.
        if (mainTabLoader.items.isEmpty()) {
            mainTabLoader.addItem(
                DefaultFeedItem(
                    resource = RtResourceResult.createDefault(),
                    feedSource = null,
                    cellStyle = RtApp.component.cellStylesProvider.emptyListStub(),
                ),
                index = 0,
            )
        }
    }

    companion object

}

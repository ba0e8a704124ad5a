/*
 * Builds the main tab of a channel page. The first constructor assembles a header item from the
 * author feed and an optional feed item, seeds the subscriptions manager with the header's
 * subscriber count, and starts a background fetch of pinned playlists whose loaders are appended
 * to the inherited loader lists. The second constructor wraps one source loader, starts loading
 * its items and restyles mini video cells. Each state read through state passes through
 * withHeader, which keeps the current header first in the shared items list, so a header replaced
 * by setHeaderFeedItem appears on the next emitted state.
 */
package ru.renritec.rutubecore.network.tab.main.channels

import ru.renritec.rutubecore.network.style.CellStylesProvider
import ru.renritec.rutubecore.utils.formatSubscriptionCount
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withTimeout
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import org.koin.mp.KoinPlatform
import ru.renritec.rutubecore.manager.auth.AuthorizationManager as AuthManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.channel.pinnedplaylists.domain.PinnedPlaylistsRepository
import ru.renritec.rutubecore.application.CoreApplication
import ru.renritec.rutubecore.model.feeditems.UserMainHeaderFeedItem
import ru.renritec.rutubecore.network.source.NonInlineSourceLoader
import ru.renritec.rutubecore.network.tab.main.DeferredLoader
import ru.renritec.rutubecore.network.tab.interactor.GetChannelPinnedPlaylistsInteractor
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.rutubecore.network.tab.main.ObservableTabLoader
import ru.renritec.rutubecore.ui.adapter.channelHeader.UserMainHeaderModel
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.rutubecore.manager.subscriptions.SubscriptionsManager

class MainTabChannelTabLoader : DefaultTabLoaderExt {
    private val pinnedPlaylistsInteractor: GetChannelPinnedPlaylistsInteractor

    private val job: CompletableJob = SupervisorJob()

    /**
     * Resolved from Koin on first access only, under a lock; the constructor reads it once to
     * register the header's subscriber count.
     */
    private val trackerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinPlatform.getKoin().get<SubscriptionsManager>()
    }

    /**
     * Readable from outside but replaced only through setHeaderFeedItem, which withHeader picks up
     * on the next state.
     */
    var headerFeedItem: UserMainHeaderFeedItem
        private set

    val authorId: String?
    val source: String?
    private val channelId: Int?


    constructor(
        authorId: String?,
        source: String?,
        authorFeed: RtFeedResponse?,
        feedItem: DefaultFeedItem?,
        loaders: List<DeferredLoader>,
        client: NetworkClient,
        authManager: AuthManager,
        renritecHostProvider: RenritecHostProvider,
        authorAvatar: String?,
        channelId: Int?
    ) : super(loaders, client, authManager, renritecHostProvider) {
        this.authorId = authorId
        this.source = source
        this.channelId = channelId

        // Falls through formatted title, name, related person name, then related TV name; all null
        // or no feed gives an empty title.
        val title = authorFeed?.let {
            it.getFormattedTitle() ?: it.name ?: it.relatedPerson?.name ?: it.relatedTv?.name
        }
            .orEmpty()
        // A feed item's nested resource wins; otherwise relatedPerson is chosen over relatedTv, so
        // a person with a null count yields null even when the TV entry has a count.
        val author = feedItem?.let { findSubscribersCount(it.resource, authorFeed) }
            ?: authorFeed?.let { it.relatedPerson ?: it.relatedTv }?.subscribersCount

        val subscribersCountText =
            author?.let { formatSubscriptionCount(it, CoreApplication.appContext) }

        val videoId = feedItem?.resource?.videoId

        // Official if the resource itself is official or any result of this channel's author is
        val isOfficial =
            feedItem?.resource?.isOfficialNotNull() == true || (channelId != null && authorFeed?.results?.any {
                // With a null channelId this branch is false and only the resource's own flag
                // decides.
                it.author?.id == channelId && it.isOfficialNotNull()
            } == true)

        val model = UserMainHeaderModel(
            title,
            author,
            subscribersCountText,
            source,
            authorId,
            authorAvatar,
            this.channelId,
            videoId,
            isOfficial,
            authorFeed?.isTenThousandSubs() ?: false,
            authorFeed?.getTenThousandUrl().orEmpty(),
            authorFeed?.isChannelDonateAllowed() ?: false
        )

        val provider = KoinPlatform.getKoin().get<CellStylesProvider>()

        headerFeedItem = UserMainHeaderFeedItem(model, null, provider.userChannelHeader())


        pinnedPlaylistsInteractor = GetChannelPinnedPlaylistsInteractor(
            this.channelId,
            renritecHostProvider,
            PinnedPlaylistsRepository(client, renritecHostProvider)
        )


        // An unknown count is reported as 0, so the manager always gets a number for this author
        // id.
        trackerLazy.value.updateSubscribersCount(
            headerFeedItem.model.authorId,
            headerFeedItem.model.subscribersCount ?: 0L
        )


        // Pinned playlists are loaded in parallel and appended to the tab's loaders
        scope.launch {
            // Null means timeout, any failure or a non-success result, and then no loaders are
            // added.
            val sources = providePinnedPlaylistsSources() ?: return@launch

            // Loader creation for every source starts concurrently before the base items are
            // requested below, so both overlap.
            val deferred = sources.map { async { createLoader(it) } }

            getItemsAsync()

            // Loaders are appended only after all of them exist, to both the loader list and the
            // pending list, in source order.
            val previewLoaders = deferred.awaitAll()
            this@MainTabChannelTabLoader.loaders.addAll(previewLoaders)
            pendingLoaders.addAll(previewLoaders)

            applyParams(ObservableTabLoader.LoaderStatus.Idle, true)
        }
    }


    constructor(
        authorId: String?,
        source: String?,
        authorFeed: RtFeedResponse?,
        loader: NonInlineSourceLoader,
        client: NetworkClient,
        authManager: AuthManager,
        renritecHostProvider: RenritecHostProvider,
        authorAvatar: String?,
        whenFeedInitialized: Boolean,
        observer: ((MainTabChannelTabLoader) -> Unit)?,
        channelId: Int?
    ) : this(
        authorId = authorId,
        source = source,
        authorFeed = authorFeed,
        feedItem = null,
        loaders = emptyList(),
        client = client,
        authManager = authManager,
        renritecHostProvider = renritecHostProvider,
        authorAvatar = authorAvatar,
        channelId = channelId
    ) {
        // Runs after the primary constructor, so the pinned playlist fetch has already been
        // launched; this constructor passes no feed item, so the count comes from the author feed
        // alone.
        addSourceLoader(loader)

        scope.launch { addNewItems(listOf(loader)) }

        // The observer is called synchronously and only when the caller says the feed is already
        // initialized.
        if (whenFeedInitialized) {
            observer?.invoke(this)
        }

        // Only items present in the list at this point are restyled.
        items.forEach {
            if (it.cellStyle == cellStylesProvider.videoFeedMini()) {
                it.cellStyle = cellStylesProvider.videoFeedMiniWithCount()
            }
        }
    }


    /**
     * Bounded by TIMEOUT milliseconds; any exception inside runCatching, including the timeout,
     * ends in a null result.
     */
    private suspend fun providePinnedPlaylistsSources(): List<RtFeedSource>? = runCatching {
        withTimeout(TIMEOUT) {
            pinnedPlaylistsInteractor.getSources()
                .let { it as? GetChannelPinnedPlaylistsInteractor.Source.Success }
                ?.feedSources
        }
    }.onFailure { fetchError ->
        when (fetchError) {
            is TimeoutCancellationException -> FetchPinnedPlaylistsException(
                message = "providePinnedPlaylistsSources exited with timeout = $TIMEOUT",
                cause = fetchError
            )

            else -> FetchPinnedPlaylistsException(
                message = "providePinnedPlaylistsSources exited with exception",
                cause = fetchError
            )
        }
    }.getOrNull()

    /**
     * Each read wraps the parent flow anew, so every state emitted from it has gone through
     * withHeader first.
     */
    override val state: StateFlow<ObservableTabLoader.LoaderState>
        get() = ObservableTabLoader.StateTransformer(super.state) { state ->
            state.withHeader(headerFeedItem)
        }

    /**
     * Puts the header at the head of the tab's items, which the feed reads on each state, and
     * passes the state on unchanged (written from the call above).
     */
    private fun ObservableTabLoader.LoaderState.withHeader(header: UserMainHeaderFeedItem): ObservableTabLoader.LoaderState {
        // The identity check skips work when the current header is already first; otherwise every
        // older header is removed, so [oldHeader, a, b] becomes [newHeader, a, b] and never holds
        // two headers.
        synchronized(items) {
            if (items.firstOrNull() !== header) {
                items.removeAll { it is UserMainHeaderFeedItem }
                items.add(0, header)
            }
        }
        return this
    }


    /**
     * Initial load goes through the same paging path as later loads, with the flag set to false.
     */
    override fun loadItems(onFinish: (List<FeedItem>) -> Unit) {
        loadMoreItems(onFinish, false)
    }

    fun setHeaderFeedItem(headerModel: FeedItem) {
        // Anything other than a channel header is ignored and the current header is kept.
        headerFeedItem = headerModel as? UserMainHeaderFeedItem ?: return
    }


    /**
     * Children of this loader's own supervisor job are cancelled before the base class cancels its
     * work.
     */
    override fun cancelLoading() {
        job.cancelChildren()
        super.cancelLoading()
    }


    class FetchPinnedPlaylistsException(
        message: String,
        cause: Throwable
    ) : Exception(message, cause)

    companion object {
        /**
         * Checks the result's own count, then its feed count, then the author feed's count, and
         * only then recurses into the nested object; a non-null author feed count therefore stops
         * the descent at the first level.
         */
        @JvmStatic
        private fun findSubscribersCount(
            result: RtResourceResult,
            authorFeed: RtFeedResponse?
        ): Long? =
            result.subscribersCount
                ?: result.feedSubscribersCount
                ?: authorFeed?.subscribersCount
                ?: result.`object`?.let { findSubscribersCount(it, authorFeed) }

        /**
         * Milliseconds allowed for the pinned playlist lookup before it is treated as failed.
         */
        private const val TIMEOUT: Long = 2000
    }
}

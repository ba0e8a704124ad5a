/*
 * Builds a channel screen's loaders: the main tab loader and the ChannelsTab, which both get the
 * shared host provider and the channel id taken from the feed item or the fallback author id. An
 * interactor is created at construction with that same id, and providePinnedPlaylistsSources asks
 * it for pinned playlist sources under a time limit. That call turns a timeout, an error or a
 * non-success result into null. The init block assigns the inherited sourceId and feedItem before
 * the property initializers below run, since Kotlin runs them in textual order and the
 * interactor's initializer already needs the channel id.
 */
package ru.renritec.rutubecore.network.tab.inner.tabLoaderFactory

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.auth.AuthorizationManager as AuthManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.channel.pinnedplaylists.domain.PinnedPlaylistsRepository
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.network.source.ExtraLoadInfo
import ru.renritec.rutubecore.network.source.NonInlineSourceLoader
import ru.renritec.rutubecore.network.tab.interactor.GetChannelPinnedPlaylistsInteractor
import ru.renritec.rutubecore.network.tab.inner.TabsLoader
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.rutubecore.network.tab.main.channels.ChannelsTab
import ru.renritec.rutubecore.network.tab.main.channels.MainTabChannelTabLoader
import ru.renritec.rutubecore.ui.fragment.tabs.MainTabChannelLoaderListener
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * Upper bound in milliseconds that withTimeout puts on the pinned playlists request.
 */
private const val PINNED_PLAYLIST_REQUEST_TIMEOUT = 2000L

internal class ChannelTabLoaderFactory(
    sourceId: String?,
    feedItem: DefaultFeedItem?,
    private val fallbackAuthorId: Int?,
    renritecHostProvider: RenritecHostProvider,
    networkClient: NetworkClient,
    private val mainTabChannelLoaderListener: MainTabChannelLoaderListener,
) : TabLoaderFactory() {

    /**
     * Must stay above the interactor property, because resolveChannelId runs while that property
     * is initialized and reads feedItem, which this block assigns first.
     */
    init {
        this.sourceId = sourceId
        this.feedItem = feedItem
    }

    private val hostProvider: RenritecHostProvider = renritecHostProvider
    /**
     * Read only under key 0L in createChannelsTab, where the value is cast to the pop callback,
     * and a missing entry gives null.
     */
    private val functionsByKey: MutableMap<Long, Any?> = mutableMapOf()

    /**
     * Built once with the channel id resolved at construction, so the id is fixed for the
     * interactor's lifetime.
     */
    private val interactor = GetChannelPinnedPlaylistsInteractor(
        channelId = resolveChannelId(),
        pinnedPlaylistsRepository = PinnedPlaylistsRepository(networkClient, hostProvider),
        renritecHostProvider = hostProvider
    )

    /** The channel's main tab: the channel's header over the source loader's videos. */
    override fun createTabLoader(
        feedResponse: RtFeedResponse?,
        loadInfo: ExtraLoadInfo,
        sourceLoader: NonInlineSourceLoader,
        networkExecutor: RtNetworkExecutor,
        networkClient: NetworkClient,
        authManager: AuthManager,
        hasPagination: Boolean,
        hasAuth: Boolean,
    ): ITabLoader = MainTabChannelTabLoader(
        authorId = resolveChannelId()?.toString(),
        source = sourceId,
        authorFeed = feedResponse,
        loader = sourceLoader,
        client = networkClient,
        authManager = authManager,
        renritecHostProvider = hostProvider,
        authorAvatar = null,
        whenFeedInitialized = false,
        observer = null,
        channelId = resolveChannelId()
    )

    /**
     * The pop callback is whatever functionsByKey holds under 0L, or null when that key is absent.
     */
    override fun createChannelsTab(
        feedResponse: RtFeedResponse?,
        tabsLoader: TabsLoader,
        source: NonInlineSourceLoader,
        networkExecutor: RtNetworkExecutor,
        networkClient: NetworkClient,
        auth: AuthManager,
        hasTabRefresh: Boolean
    ): ChannelsTab? {
        return ChannelsTab(
            primaryId = tabsLoader.primaryId,
            secondaryId = tabsLoader.secondaryId,
            feedResponse = feedResponse,
            feedPageLoader = source,
            client = networkClient,
            authManager = auth,
            hostProvider = hostProvider,
            sourceId = sourceId,
            hasTabRefresh = hasTabRefresh,
            pop = functionsByKey[0L] as Function1<RtFeedResponse, Unit>?,
            channelId = resolveChannelId()
        )
    }

    /**
     * Tries the feed item's author id unless it is 0, then fallbackAuthorId, then the resource id
     * parsed as Int. For example, author id 0, fallback null and resource id "42" give 42, while a
     * non-numeric id there gives null.
     */
    private fun resolveChannelId(): Int? {
        return feedItem
            ?.resource
            ?.getAuthorId()
            ?.takeIf { it != 0 }
            ?: fallbackAuthorId
            ?: feedItem
                ?.resource
                ?.id
                ?.toIntOrNull()

    }

    /** Источники закрепленных плейлистов с ограничением времени, null при ошибке или таймауте */
    suspend fun providePinnedPlaylistsSources(): List<RtFeedSource>? = coroutineScope {
        // The timeout branch comes first because TimeoutCancellationException is itself an
        // Exception, and the general branch would otherwise catch it with the less specific
        // message.
        try {
            // A result that is not Source.Success becomes null without anything being logged.
            withTimeout(PINNED_PLAYLIST_REQUEST_TIMEOUT) {
                (interactor.getSources() as? GetChannelPinnedPlaylistsInteractor.Source.Success)?.feedSources
            }
        } catch (te: TimeoutCancellationException) {
            ExceptionLogger.recordException(
                FetchPinnedPlaylistsException(
                    message = "providePinnedPlaylistsSources exited with timeout = $PINNED_PLAYLIST_REQUEST_TIMEOUT",
                    cause = te
                )
            )
            null
        } catch (e: Exception) {
            // Any other exception thrown inside the timed block is recorded and turned into null,
            // so callers never see it thrown.
            ExceptionLogger.recordException(
                FetchPinnedPlaylistsException(
                    message = "providePinnedPlaylistsSources exited with exception",
                    cause = e
                )
            )
            null
        }
    }

    /**
     * Carries the original failure as its cause, so the recorded exception keeps the underlying
     * stack trace.
     */
    class FetchPinnedPlaylistsException(message: String, cause: Throwable) : Exception(message, cause)
}

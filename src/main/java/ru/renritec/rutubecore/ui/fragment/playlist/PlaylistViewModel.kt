/*
 * Every screen change goes through updateState as a copy of the current PlaylistViewState, so
 * fields a step does not name keep their values. onGetUrl takes the playlist id from the url and
 * starts loadPlaylist, which fills the header, builds the author's subscription url, then loads
 * the author's profile and subscription status before sending ShowVideosEvent. The subscribe
 * button follows a fixed order: setState(LOADING) remembers the shown state, then
 * onSubscribeSuccess or onSubscribeError consumes it. The download button runs downloadPlaylist,
 * which needs a signed-in user and asks the repository whether the playlist may be kept offline.
 * One-off events go through a buffered channel rather than the state flow, so each is delivered
 * once.
 */
package ru.renritec.rutubecore.ui.fragment.playlist

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.common.navigation.routers.CustomScreenRouter
import ru.renritec.common.navigation.routers.DownloadedVideosRouter
import ru.renritec.core.PopupNotificationManager
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.downloadmanager.domain.downloadchecks.DownloadChecksInteractor
import ru.renritec.player.downloadmanager.manager.VideoDownloadManager
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.playlist.api.PlayerPlaylistRepository
import ru.renritec.rutubecore.manager.playlist.api.model.PlaylistOfflineInfoError
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.uikit.main.view.button.DownloadPlaylistButtonState

/**
 * The mobile playlist screen's view model (written from its fragment's calls: the fragment builds
 * it through [PlaylistViewModelFactory] with the services below and reads them back). It loads the
 * playlist's info and its author's profile through the playlist repository, keeps the screen's
 * [PlaylistViewState] and the author's subscription state, and sends the screen's one-off events.
 */
class PlaylistViewModel(
    val networkClient: NetworkClient,
    val authManager: AuthorizationManager,
    val rootPresenter: RootPresenter,
    val resourcesProvider: ResourcesProvider,
    val notificationManager: PopupNotificationManager,
    val subscriptionManager: SubscriptionsManager?,
    val playlistRepository: PlayerPlaylistRepository,
    val hostProvider: RenritecHostProvider,
    val videoDownloadManager: VideoDownloadManager,
    val networkErrorMessageResolver: NetworkErrorMessageResolver,
    val downloadedVideosRouter: DownloadedVideosRouter,
    val customScreenRouter: CustomScreenRouter,
    val downloadChecksInteractor: DownloadChecksInteractor,
) : ViewModel(), IPlaylistViewModel, KoinComponent {

    /**
     * Resolved from Koin on first read rather than passed to the constructor with the other
     * services.
     */
    val analyticsLogger: IMainAppAnalyticsLogger by inject()

    val mutableViewState = MutableStateFlow(PlaylistViewState())
    /**
     * A read-only view of the same flow; a new collector gets the current state at once.
     */
    override val viewState: StateFlow<PlaylistViewState> get() = mutableViewState.asStateFlow()

    val events = PlaylistEvents()
    /**
     * receiveAsFlow hands each event to a single collector; events sent while nobody collects wait
     * in the channel's buffer.
     */
    override val eventsFlow: Flow<PlaylistEvent> get() = events.channel.receiveAsFlow()

    /** The author's subscription url; empty until the playlist's author is known. */
    var subscribeUrl: String = ""
        /**
         * Assigned only in loadPlaylist, before loadAuthor reads it.
         */
        private set

    /** The subscription state shown before the pending request, restored when it fails. */
    private var stateBeforeRequest: SubscribableState? = null

    /**
     * The running load, cancelled when a new url arrives so that only the latest url's load keeps
     * running.
     */
    private var loadJob: Job? = null

    fun currentState(): PlaylistViewState = mutableViewState.value

    fun updateState(state: PlaylistViewState) {
        mutableViewState.value = state
    }

    override fun onGetUrl(url: String?) {
        // A url with no playlist id leaves the state and any running load as they are.
        val playlistId = playlistIdOf(url) ?: return
        // The id is stored before the launch because loadPlaylist reads it back from the state.
        updateState(currentState().copy(playListId = playlistId, loading = true))
        loadJob?.cancel()
        loadJob = viewModelScope.launch { loadPlaylist() }
    }

    /** Loads the playlist's info, then its author's profile and subscription state. */
    suspend fun loadPlaylist() {
        // Null only when no id has been stored yet.
        val playlistId = currentState().playListId ?: return
        playlistRepository.getPlaylistInfo(playlistId)
            .onSuccess { info ->
                updateState(
                    currentState().copy(
                        title = info.title,
                        thumbnailUrl = info.thumbnailUrl,
                        videoCount = info.videosCount,
                        description = info.description,
                        descriptionIsVisible = info.description.isNotBlank(),
                        authorId = info.userId.toLong(),
                        headerIsVisible = true,
                        videosContainerIsVisible = true,
                        errorIsVisible = false,
                        loading = false,
                        isRefreshing = false,
                    )
                )
                // For userId 42 the url ends in "subscription/42/"; it must be set before
                // loadAuthor, which asks for the status at this url.
                subscribeUrl = hostProvider.hostWithApiPath + "subscription/" + info.userId + "/"
                loadAuthor(info.userId.toString())
                // Sent only after loadAuthor returns, so after both the status and the profile
                // requests have finished.
                events.offer(ShowVideosEvent(info.userId.toString()))
            }
            .onFailure { error ->
                updateState(
                    currentState().copy(
                        headerIsVisible = false,
                        videosContainerIsVisible = false,
                        errorIsVisible = true,
                        errorSubtitle = networkErrorMessageResolver.resolveByMessageSource(error),
                        loading = false,
                        isRefreshing = false,
                    )
                )
            }
    }

    private suspend fun loadAuthor(authorId: String) {
        // Null when there is no subscriptions manager; the status is fetched before the profile
        // and used only if the profile loads.
        val status = subscriptionManager?.getSubscriptionStatus(subscribeUrl)
        // On a profile failure nothing changes and the subscribe block stays hidden if it was
        // never shown.
        playlistRepository.getProfileInfo(authorId).onSuccess { profile ->
            updateState(
                currentState().copy(
                    authorName = profile.name.orEmpty(),
                    authorThumbnail = profile.avatarUrl.orEmpty(),
                    subscribersCount = profile.subscribersCount?.toLong() ?: 0,
                    isOfficial = profile.isOfficial,
                    subscribeBlockVisibility = true,
                    subscribableState = when {
                        // Without a status the button keeps whatever state it already had.
                        status == null -> currentState().subscribableState
                        status.isSubscribe -> SubscribableState.SUBSCRIBED
                        else -> SubscribableState.UNSUBSCRIBED
                    },
                    subscriptionType = status?.subscriptionType ?: currentState().subscriptionType,
                )
            )
        }
    }

    /** Shows [state] on the subscribe button; LOADING remembers the state it replaces. */
    fun setState(state: SubscribableState) {
        // Only LOADING records the previous state; any other state leaves the remembered one
        // untouched.
        if (state == SubscribableState.LOADING) {
            stateBeforeRequest = currentState().subscribableState
        }
        updateState(currentState().copy(subscribableState = state))
    }

    /** The subscription request succeeded: [subscribed] is the author's new state. */
    fun onSubscribeSuccess(subscribed: Boolean) {
        val before = stateBeforeRequest
        stateBeforeRequest = null
        val count = currentState().subscribersCount
        // Example: before UNSUBSCRIBED, count 10, subscribed true gives 11; before SUBSCRIBED,
        // subscribed false, count 10 gives 9. If setState(LOADING) was never called, before is
        // null and a successful subscribe still adds 1.
        val newCount = when {
            subscribed && before != SubscribableState.SUBSCRIBED -> count + 1
            // maxOf keeps the count from going below zero: a count of 0 stays 0.
            !subscribed && before == SubscribableState.SUBSCRIBED -> maxOf(0, count - 1)
            else -> count
        }
        updateState(
            currentState().copy(
                subscribableState = if (subscribed) SubscribableState.SUBSCRIBED else SubscribableState.UNSUBSCRIBED,
                subscribersCount = newCount,
            )
        )
    }

    /** The subscription request failed: the button goes back to the state it showed before. */
    fun onSubscribeError(error: Throwable?) {
        // With no remembered state, for example when setState(LOADING) was never called, the
        // button falls back to UNSUBSCRIBED.
        val before = stateBeforeRequest ?: SubscribableState.UNSUBSCRIBED
        stateBeforeRequest = null
        updateState(currentState().copy(subscribableState = before))
    }

    fun setDescriptionExpanded(expanded: Boolean) {
        updateState(currentState().copy(descriptionExpanded = expanded))
    }

    fun onDownloadButtonClick() {
        // A Download state acts only when enabled, ContinueDownload always acts, and Downloading
        // or Downloaded ignore the click.
        when (val buttonState = currentState().downloadPlaylistButtonState) {
            is DownloadPlaylistButtonState.Download -> if (buttonState.isEnabled) downloadPlaylist()
            DownloadPlaylistButtonState.ContinueDownload -> downloadPlaylist()
            is DownloadPlaylistButtonState.Downloading, DownloadPlaylistButtonState.Downloaded -> Unit
        }
    }

    /**
     * A signed-out user is asked to sign in first (the fragment repeats this call after it). The
     * server then says whether the playlist may be kept offline; a refusal shows the
     * not-allowed dialog.
     */
    fun downloadPlaylist() {
        val playlistId = currentState().playListId ?: return
        // The event carries the Downloading source so the fragment can repeat this call after
        // sign-in.
        if (authManager.authorizedUserValue == null) {
            events.offer(ShowAuthDialogEvent(AuthDialogSource.Downloading, playlistId))
            return
        }
        viewModelScope.launch {
            playlistRepository.getPlaylistOfflineInfo(playlistId)
                .onSuccess { info ->
                    if (info.playlistOfflineInfoVideoResultList.isEmpty()) {
                        updateState(currentState().copy(isAllowedOffline = false))
                        events.offer(DownloadNotAllowedEvent)
                    } else {
                        updateState(currentState().copy(isAllowedOffline = true))
                    }
                }
                .onFailure { error ->
                    if (error is PlaylistOfflineInfoError) {
                        updateState(currentState().copy(isAllowedOffline = false))
                        events.offer(DownloadNotAllowedEvent)
                    }
                }
        }
    }

    /** The playlist id of a playlist url: the path segment after "custom" or "playlist". */
    private fun playlistIdOf(url: String?): String? {
        if (url.isNullOrBlank()) return null
        val segments = Uri.parse(url).pathSegments
        // indexOfLast makes the last marker win. Example: "/plst/123/" gives segments ["plst",
        // "123"], marker 0, id "123". "/video/abc/" gives marker -1; getOrNull(0) is "video", but
        // takeIf rejects it because marker < 0. "/playlist/" has no segment after the marker, so
        // the result is null.
        val marker = segments.indexOfLast { it == "custom" || it == "playlist" || it == "plst" }
        return segments.getOrNull(marker + 1)?.takeIf { marker >= 0 && it.isNotBlank() }
    }

    /** The screen's one-off events; each is handed to one collector of [eventsFlow]. */
    class PlaylistEvents {
        /**
         * Uses the library's default buffer capacity; once the buffer is full, trySend fails and
         * the event is lost.
         */
        val channel = Channel<PlaylistEvent>(Channel.BUFFERED)

        /**
         * Never suspends; returns false when the event was not queued.
         */
        fun offer(event: PlaylistEvent): Boolean = channel.trySend(event).isSuccess
    }
}

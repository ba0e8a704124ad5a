/*
 * Backs the TV playlist screen by holding its state in a StateFlow and sending one-off events for
 * loaded videos through a channel. onGetUrl starts each load: it pulls a playlist id out of the
 * URL, checks whether the playlist is in favourites, fetches the playlist info and the author
 * profile, then fills the state and creates a PlaylistTabLoader that pages the videos. Subscribe,
 * save and remove actions go through the Router's alerts and authorization screens. Results come
 * back through ScreenResultDispatcher and are matched by TAG. Every mutation reads the latest
 * state and writes a copy, and most user actions also send an analytics event.
 */
package ru.renritec.app.ui.fragment.playlist

import android.view.Gravity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import analyticsactions.AnalyticsAction
import analyticsevents.AnalyticsEvent
import unnamed.AnalyticsParam
import ru.renritec.app.manager.analytics.AnalyticsProvider
import auth.isMyRutube
import bell.BellState
import channeltracking.ChannelClickEventTracker
import complaint.ComplaintType
import extensions.resolveDestination
import extensions.updatedSubscribersCount
import favorites.FavoritePlaylistsRepository
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import feedtype.FeedItemType
import listsource.AnalyticsListSourceResolver
import listtracking.createListScrollTracker
import playlist.PlaylistInfo
import popup.PopupNotificationManager
import profile.UserProfile
import resource.AuthorItem
import resource.ResourceItem
import resources.ResourcesProvider
import screen.ScreenHolder
import subscribing.toggleSubscription
import subscription.SubscriptionListener
import subscription.SubscriptionState
import subscriptions.SubscriptionsManager
import urls.toShowcaseUrl
import video.VideoItem

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.R
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.alert.AlertScreenRemoveFavoriteResult
import ru.renritec.app.ui.fragment.alert.AlertScreenUnsubscribeResult
import ru.renritec.app.ui.fragment.alert.AlertType
import ru.renritec.app.ui.fragment.playlist.analytics.PlaylistEventTracker
import ru.renritec.app.ui.view.feed.FeedView
import ru.renritec.app.utils.FeedItemDestination
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.utils.coroutines.events.EventsChannel
import ru.renritec.multiplatform.shared.analytics.listtracker.ListScrollTracker
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.mediasession.multiple.skipInitialValue
import ru.renritec.player.tv.tempui.timebar.timebar.createPlaylistTabLoader
import ru.renritec.player.tv.tempui.timebar.timebar.showPopupNotification
import ru.renritec.rutubeapi.network.utils.ChannelType
import ru.renritec.rutubeapi.network.utils.RtUrlUtils
import ru.renritec.rutubecore.manager.playlist.api.PlayerPlaylistRepository
import ru.renritec.rutubecore.network.tab.main.PlaylistTabLoader
import ru.renritec.rutubecore.ui.fragment.playlist.MoreVideosLoadedEvent
import ru.renritec.rutubecore.ui.fragment.playlist.PlaylistEvent
import ru.renritec.rutubecore.ui.fragment.playlist.PlaylistVideosLoadedEvent
import ru.renritec.rutubecore.ui.fragment.playlist.IPlaylistViewModel
import ru.renritec.rutubecore.ui.fragment.playlist.PlaylistViewState
import ru.renritec.uikit.main.view.button.ButtonState

/**
 * Implements SubscriptionListener so that SubscriptionsManager can push subscription states into
 * the view state after a load registers it with addListener. Collaborators that take part in the
 * load come through the constructor, while analytics, notifications, favourites and result
 * dispatching are injected lazily through Koin.
 */
class TvPlaylistViewModel(
    private val networkClient: NetworkClient,
    private val authManager: AuthorizationManager,
    private val playerPlaylistRepository: PlayerPlaylistRepository,
    private val renritecHostProvider: RenritecHostProvider,
    private val subscriptionsManager: SubscriptionsManager,
    private val router: Router
) : ViewModel(), SubscriptionListener, IPlaylistViewModel, KoinComponent {
    /**
     * Holds the single source of screen state. Every change goes through setViewState with a copy
     * of currentViewState(), so updates from different coroutines each build on the latest value.
     */
    private val viewStateFlow = MutableStateFlow(resolveInitialState())
    override val viewState: StateFlow<PlaylistViewState> get() = viewStateFlow.asStateFlow()

    /**
     * Exposed as a getter rather than an initialized property, so it reads eventsChannel on access
     * even though that field is declared below. Each receiveAsFlow collector takes events from the
     * same channel, so every event is delivered once.
     */
    override val eventsFlow: Flow<PlaylistEvent> get() = eventsChannel.channel.receiveAsFlow()
    private val eventsChannel = EventsChannel<PlaylistEvent>()

    /**
     * Read once at construction. getPlaylistId and onChannelClicked read
     * renritecHostProvider.endpointUrl again at call time instead.
     */
    private val endpointUrl = renritecHostProvider.endpointUrl

    /**
     * Assigned on every onGetUrl call, including unrecognised URLs, where it becomes null. Later
     * actions then fall back to an empty string or stop early.
     */
    private var playlistId: String? = null
    /**
     * Set only after both the URL and the extracted id are non-blank, so it keeps the previous
     * valid URL when a bad URL arrives.
     */
    private var playlistUrl: String? = null

    /**
     * Используется, чтобы понять, добавлен ли плейлист в избранное, или было совершено удаление из избранного.
     * Если оно было добавлено/удалено, на родительском экране нужно обновить состояние.
     */
    private var wasPlaylistFavouriteStatusChanged: Boolean = false

    /**
     * Always the fixed value "0" for this screen.
     */
    override val videoId: String get() = "0"
    private val analyticsProvider: AnalyticsProvider by inject()
    private val resourcesProvider: ResourcesProvider by inject()
    private val screenResultDispatcher: ScreenResultDispatcher by inject()
    private val popupNotificationManager: PopupNotificationManager by inject()
    private val favoritePlaylistsRepository: FavoritePlaylistsRepository by inject()
    private val playlistEventTracker: PlaylistEventTracker by inject()
    private val channelClickEventTracker: ChannelClickEventTracker by inject()
    private val analyticsManager: AnalyticsManager by inject()
    private val analyticsListSourceResolver: AnalyticsListSourceResolver by inject()
    private val analyticsScreenHolder: ScreenHolder by inject()

    /**
     * Keeps the running load so that a new onGetUrl call can cancel it before starting another
     * one.
     */
    private var getInfoJob: Job? = null
    /**
     * Ensures that a successful load sends the screen-show event only once per ViewModel instance.
     * onPlayerClosed sends the same event again without checking this flag.
     */
    private var isScreenShowEventSent = false

    /**
     * Created only in onPlaylistLoadSuccess. onLoadMore and onPlayButtonClicked must not run
     * before that, because reading a lateinit property that was never set throws.
     */
    private lateinit var tabLoader: PlaylistTabLoader
    /**
     * Only one tracker is kept at a time. It is released before it is replaced and again in
     * onCleared.
     */
    private var analyticsScrollListener: ListScrollTracker? = null

    init {
        router.setLastFragmentScreenParams()

        observeOnAlertResult()
        observeOnSubscriptionChanges()

        // Обновляем состояние избранного при смене пользователя
        authManager.observeAuthState()
            .distinctUntilChangedBy { it?.userId }
            .skipInitialValue()
            .onEach {
                // Runs only when the emitted userId differs from the previous one, after
                // skipInitialValue. It re-checks the saved flag for the new user, and does nothing
                // if no playlist id has been resolved yet.
                onUserAuthorisation()
            }
            .launchIn(viewModelScope)
    }

    private fun observeOnAlertResult() {
        // Listens to every screen result for as long as viewModelScope lives. Only results whose
        // requestObject equals TAG are handled, which means only alerts opened by
        // toUnsubscribeAlert or toRemoveFavoriteAlert.
        screenResultDispatcher.observe(viewModelScope) { result ->
            when {
                // Reached only when the user confirmed the unsubscribe alert. toggleSubscriptions
                // then flips the current SUBSCRIBED state to UNSUBSCRIBED.
                result is AlertScreenUnsubscribeResult &&
                    result.success &&
                    result.requestObject == TAG -> {
                    toggleSubscriptions()
                }

                // Ответ на диалог удаления плейлиста из избранного
                result is AlertScreenRemoveFavoriteResult &&
                    result.requestObject == TAG -> {
                    // A false success here means the user declined the removal. In that case only
                    // the cancel analytics event is sent and the favourites stay untouched.
                    viewModelScope.launch {
                        if (!result.success) {
                            sendClickAlertCancelButtonEvent()
                            return@launch
                        }
                        sendClickAlertDeleteButtonEvent()
                        val playlistId = playlistId ?: return@launch
                        // The saved flag, the parent notification and the changed-status marker
                        // are updated only when the repository reports success. A failure leaves
                        // isPlaylistSaved true and shows an error popup.
                        favoritePlaylistsRepository.removePlaylist(playlistId)
                            .onSuccess {
                                showSuccessNotification(isSave = false)
                                setViewState(currentViewState().copy(isPlaylistSaved = false))
                                screenResultDispatcher.dispatch(AddOrRemovePlaylistFromFavouriteEvent())
                                wasPlaylistFavouriteStatusChanged = true
                            }
                            .onFailure { showFailureNotification(isSave = false) }
                    }
                }
            }
        }
    }

    private fun observeOnSubscriptionChanges() {
        // Keeps connectedChannels in step with subscription changes made anywhere in the app. The
        // filter compares against the authorId at event time, so while authorId is still its
        // initial 0, only events for channel id 0 pass.
        subscriptionsManager.subscriptionChanges
            .filter { it.channelId == currentViewState().authorId }
            .onEach { event ->
                val subscribersCount = currentViewState().connectedChannels
                // The new count is derived from the event and the current count together, so
                // repeated events build on each other's results.
                val newSubscribersCount = event.updatedSubscribersCount(subscribersCount)
                setViewState(currentViewState().copy(connectedChannels = newSubscribersCount))
            }
            .launchIn(viewModelScope)
    }

    private fun onDefaultFeedItemClicked(feedItem: DefaultFeedItem, fromPlayButton: Boolean) {
        // Специальная логика для подборки
        if (feedItem.resolveDestination(renritecHostProvider) == FeedItemDestination.Showcase) {
            toShowcase(feedItem.resource.toShowcaseUrl(endpointUrl))
        } else {
            // The value returned for feedItem and endpointUrl is used only when it is non-null and
            // isPlayable. Otherwise the click does nothing.
            androidx.leanback.transition.c_2.T(feedItem, endpointUrl)?.takeIf { it.isPlayable }?.let { video: VideoItem ->
                if (fromPlayButton) {
                    sendPlayButtonAnalyticsEvent(videoId = video.videoId)
                } else {
                    sendPlayVideoAnalyticsEvent(videoId = video.videoId)
                }
                // No video list is passed, so the player receives only the clicked video and the
                // playlist id.
                toPlayer(
                    video = video,
                    playlist = null,
                    playlistId = playlistId
                )
            }
        }
    }

    /**
     * Entry point for loading a playlist. Any other URL clears playlistId and returns without
     * touching the state. For example, a URL containing "/playlist/future" gives the id "future"
     * and starts a load.
     */
    override fun onGetUrl(url: String?) {
        val playlistId = getPlaylistId(url)
        this.playlistId = playlistId
        if (url.isNullOrBlank() || playlistId.isNullOrBlank()) return
        playlistUrl = url
        // Cancelling first keeps an older, slower request from overwriting the state of a newer
        // URL.
        getInfoJob?.cancel()
        setViewState(currentViewState().copy(isLoading = true))
        getInfoJob = viewModelScope.launch {
            // Проверяем наличие плейлиста в избранном
            if (authManager.isMyRutube) {
                favoritePlaylistsRepository.isPlaylistSaved(playlistId).getOrNull()?.let {
                    setViewState(currentViewState().copy(isPlaylistSaved = it))
                }
            }

            // The profile is requested only after the playlist info arrives, because it needs the
            // authorId from that info. A failure of either call leaves a null value, which
            // onGetPlaylistInfoResponses turns into the general error screen.
            val infoPlaylist = playerPlaylistRepository.getPlaylistInfo(playlistId).getOrNull()
            val infoProfile = infoPlaylist?.let {
                playerPlaylistRepository.getUserProfile(it.authorId.toString()).getOrNull()
            }

            onGetPlaylistInfoResponses(
                infoPlaylist = infoPlaylist,
                infoProfile = infoProfile,
                url = url
            )
        }
    }

    private fun onGetPlaylistInfoResponses(
        infoPlaylist: PlaylistInfo?,
        infoProfile: UserProfile?,
        url: String?
    ) {
        // Both responses are needed to fill the header, so a missing one sends the user to the
        // error screen and leaves isLoading true.
        if (infoPlaylist == null || infoProfile == null) {
            router.toGeneralError()
            return
        }

        // The branch depends on videosCount being greater than zero, not on an actual list of
        // videos.
        if (infoPlaylist.videosIsNotEmpty()) {
            onPlaylistLoadSuccess(
                infoPlaylist = infoPlaylist,
                infoProfile = infoProfile,
                url = url
            )
        } else if (!infoPlaylist.videosIsNotEmpty()) {
            onPlaylistVideosEmpty(
                response = infoPlaylist,
                infoProfile = infoProfile
            )
        }
    }

    /**
     * Fills the full header, registers for subscription states, creates the tab loader and starts
     * the first page. isLoading is reset only inside the loader callback.
     */
    private fun onPlaylistLoadSuccess(
        infoPlaylist: PlaylistInfo,
        infoProfile: UserProfile,
        url: String?
    ) {
        // Prefers avatarUrl, then avatar.url, and falls back to an empty string when both are
        // null.
        val avatarUrl = infoProfile.avatarUrl
            ?: infoProfile.avatar?.url
            ?: ""
        // showSubscribeButton compares string ids. With current user 42 and profile id 42, "42"
        // equals "42" and the button is hidden. With no user, getUserId gives "", which never
        // equals a non-null id, so the button is shown.
        setViewState(
            currentViewState().copy(
                title = infoPlaylist.title,
                description = infoPlaylist.description,
                videosCount = infoPlaylist.videosCount,
                authorId = infoProfile.id ?: 0L,
                isSubscriptionOn = infoProfile.isSubscribed,
                authorName = infoProfile.name ?: "",
                authorUrl = avatarUrl,
                // Это не владелец плейлиста
                showSubscribeButton = getUserId() != infoProfile.id?.toString(),
                connectedChannels = infoProfile.subscribersCount?.toLong() ?: 0L,
            )
        )
        // Called again on every successful load, so repeated onGetUrl calls register this instance
        // again.
        subscriptionsManager.addListener(this)

        // The loader is rebuilt for each successful load from the URL passed to onGetUrl and the
        // playlist title.
        tabLoader = createPlaylistTabLoader(
            url,
            networkClient,
            authManager,
            renritecHostProvider,
            infoPlaylist.title
        )
        tabLoader.loadItems(false) { list ->
            setViewState(currentViewState().copy(isLoading = false))
            // The first page always produces an event, even for a null or empty list. The author
            // id sent here comes from the playlist info, not from the profile.
            eventsChannel.send(PlaylistVideosLoadedEvent(list, infoPlaylist.authorId.toString()))
        }
        if (!isScreenShowEventSent) {
            sendScreenShowAnalyticsEvent()
            isScreenShowEventSent = true
        }
    }

    /**
     * Fills only the header text, the avatar and the subscription fields. authorId, isLoading and
     * tabLoader are left as they were, and no screen-show event is sent.
     */
    private fun onPlaylistVideosEmpty(
        response: PlaylistInfo,
        infoProfile: UserProfile
    ) {
        setViewState(
            currentViewState().copy(
                title = response.title,
                description = response.description,
                videosCount = response.videosCount,
                authorName = infoProfile.name ?: "",
                authorUrl = infoProfile.avatarUrl
                    ?: infoProfile.avatar?.url
                    ?: "",
                connectedChannels = infoProfile.subscribersCount?.toLong() ?: 0L,
                // Это не владелец плейлиста
                showSubscribeButton = getUserId() != infoProfile.id?.toString(),
                isSubscriptionOn = infoProfile.isSubscribed
            )
        )
        subscriptionsManager.addListener(this@TvPlaylistViewModel)
    }

    /**
     * The changed-status marker is set on both a successful add and a successful remove. Either
     * one makes the parent screen receive RequestFocusEvent when this ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        analyticsScrollListener?.release()
        // Если произошло удаление из избранного - сообщаем об этом родительскому экрану.
        if (wasPlaylistFavouriteStatusChanged) {
            screenResultDispatcher.dispatch(RequestFocusEvent())
        }
    }

    /**
     * @return *liked_videos* для понравившихся видео, *future* для отложенных,
     * идентификатор пользовательского плейлиста или [null], если URL не распознан.
     */
    private fun getPlaylistId(url: String?): String? {
        // Checks run in order and the first match wins. A URL containing both
        // "v2/reactions/videos/liked" and "origin_type_exclude=rshorts" gives "liked_videos",
        // while a liked-videos URL without the exclusion parameter falls through to null.
        return when {
            url.isNullOrBlank() -> null
            url.contains("v2/reactions/videos/liked")
                && url.contains("origin_type_exclude=rshorts") -> "liked_videos"

            url.contains("/playlist/future") -> "future"

            // For custom playlists, the id is taken from the URL by RtUrlUtils.segment6 with the
            // current endpoint URL, and may be null.
            url.contains("v2/playlist/custom/")
                && url.contains("/videos") -> {
                RtUrlUtils.segment6(url, renritecHostProvider.endpointUrl)
            }

            else -> null
        }
    }

    /**
     * Builds a channel feed item from the current header state and sends it through the normal
     * click path. For authorId 15, channelUrl is the endpoint URL followed by "video/person/15/".
     */
    fun onChannelClicked() {
        val authorName = currentViewState().authorName
        // The Long authorId is converted to Int for AuthorItem, so ids beyond the Int range do not
        // survive the conversion unchanged.
        val authorId = currentViewState().authorId.toInt()
        val channelUrl = renritecHostProvider.endpointUrl + AUTHOR_PATH + currentViewState().authorId + "/"
        val resource = ResourceItem(
            endpointUrl = channelUrl,
            localeCountNumbers = currentViewState().connectedChannels,
            subscribeUrl = subscribeUrl,
            author = AuthorItem(
                id = authorId,
                name = authorName,
                channelUrl = channelUrl,
            ),
        )
        val feedItem = DefaultFeedItem(resource, null, FeedItemType.Channel)
        // Navigation happens before the click is tracked, and both use the same feedItem.
        onFeedItemClicked(feedItem)
        channelClickEventTracker.trackChannelClick(feedItem, null)
    }

    override fun analyticsSourceName(): String = "TV"

    /**
     * Обновляет признак сохранения плейлиста после смены пользователя.
     */
    private fun onUserAuthorisation() {
        // Stops early before any playlist has been resolved. The result is written only when the
        // repository call succeeds.
        val playlistId = playlistId ?: return
        viewModelScope.launch {
            favoritePlaylistsRepository.isPlaylistSaved(playlistId).getOrNull()?.let {
                setViewState(currentViewState().copy(isPlaylistSaved = it))
            }
        }
    }

    /**
     * Tracks the click first and then toggles. Unauthenticated users are sent through
     * authorization inside toggleSubscriptions.
     */
    fun onSubscribeClick() {
        playlistEventTracker.onChannelSubscribeClick(
            currentViewState().authorId.toString(),
            playlistId.orEmpty()
        )
        toggleSubscriptions()
    }

    /**
     * Does not unsubscribe directly. The actual toggle happens only after the alert returns a
     * successful AlertScreenUnsubscribeResult tagged with TAG.
     */
    fun onUnsubscribeClick() {
        playlistEventTracker.onChannelUnsubscribeClick(
            currentViewState().authorId.toString(),
            playlistId.orEmpty()
        )
        toUnsubscribeAlert(currentViewState().authorName)
    }

    /**
     * Requires that a successful load has already created tabLoader. Only non-empty pages are sent
     * as events, but isLoading is reset in every case.
     */
    fun onLoadMore() {
        if (!tabLoader.hasMore()) return
        setViewState(currentViewState().copy(isLoading = true))
        tabLoader.loadItems(false) { list ->
            setViewState(currentViewState().copy(isLoading = false))
            list?.let {
                if (list.isNotEmpty()) {
                    eventsChannel.send(MoreVideosLoadedEvent(list))
                }
            }
        }
    }

    override fun setBellState(type: BellState) {
    }

    /**
     * Maps each incoming state onto the same value in the view state, and is also called by
     * toggleSubscriptions for its local flip.
     */
    override fun setState(state: SubscriptionState) {
        setViewState(
            currentViewState().copy(
                subscriptionState = when (state) {
                    SubscriptionState.LOADING -> SubscriptionState.LOADING
                    SubscriptionState.SUBSCRIBED -> SubscriptionState.SUBSCRIBED
                    SubscriptionState.UNSUBSCRIBED -> SubscriptionState.UNSUBSCRIBED
                }
            )
        )
    }

    /**
     * Derived from the current state, so it returns 0 until a successful load sets authorId.
     */
    override fun getAuthorId(): Int? {
        return currentViewState().authorId.toInt()
    }

    /**
     * Rebuilt from the current authorId on each access, so a value read before a load points at
     * channel 0.
     */
    override val subscribeUrl: String
        get() = RtUrlUtils.createSubscriptionUrl(
            currentViewState().authorId.toInt(),
            ChannelType.USER_CHANNEL,
            endpointUrl
        )

    private fun currentViewState(): PlaylistViewState = viewStateFlow.value

    private fun setViewState(value: PlaylistViewState) {
        viewStateFlow.value = value
    }

    /**
     * Relies on the reported videosCount, so a count of 0 counts as empty even if the loader could
     * return items.
     */
    private fun PlaylistInfo.videosIsNotEmpty() = videosCount > 0

    /**
     * Starts with subscriptionState LOADING. This makes toggleSubscriptions and
     * sendSubscribeAnalyticsEvent return early until SubscriptionsManager calls setState.
     */
    private fun resolveInitialState() = PlaylistViewState(
        "",
        "",
        0,
        "",
        false,
        0L,
        false,
        "",
        "",
        SubscriptionState.LOADING,
        BellState.MARKERS,
        0L,
        false,
        true,
        false,
        "",
        "",
        false,
        false,
        ButtonState(),
        false,
    )

    /**
     * Отправить событие аналитики *удаление в диалоге подтверждения*.
     */
    private fun sendClickAlertDeleteButtonEvent() {
        sendAnalyticsEvent(
            event = AnalyticsEvent.POPUP_DELETE,
            action = AnalyticsAction.CLICK_DELETE_PLAYLIST
        )
    }

    /**
     * Отправить событие аналитики *отмена в диалоге подтверждения удаления*.
     */
    private fun sendClickAlertCancelButtonEvent() {
        sendAnalyticsEvent(
            event = AnalyticsEvent.POPUP_DELETE,
            action = AnalyticsAction.CLICK_CANCEL_DELETE_PLAYLIST
        )
    }

    /**
     * TAG is passed as the request parameter so that observeOnAlertResult can recognise the answer
     * to this alert.
     */
    private fun toRemoveFavoriteAlert() {
        router.toFullscreenAlert(
            type = AlertType.ENSURE_REMOVE_FAVORITE_PLAYLIST,
            requestParam = TAG,
        )
    }

    /**
     * Добавляет плейлист в избранное, если он ещё не сохранён.
     */
    private fun toggleFavoritePlaylist() {
        // Used after login from onSavePlaylistClicked. It re-reads the saved status first because
        // the new user may already have this playlist. If that read fails, the state shows not
        // saved and no add is attempted, since null is neither true nor false.
        viewModelScope.launch {
            val isPlaylistSaved = favoritePlaylistsRepository.isPlaylistSaved(playlistId.orEmpty())
                .getOrNull()

            // Актуализируем состояние сохранения плейлиста
            setViewState(
                currentViewState().copy(
                    isPlaylistSaved = isPlaylistSaved == true
                )
            )

            // Only an explicit false leads to an add, so an already saved playlist is never added
            // twice and a failed status check never triggers an add.
            if (isPlaylistSaved == false) {
                val result = favoritePlaylistsRepository.addPlaylist(playlistId.orEmpty())

                if (result.isSuccess) {
                    showSuccessNotification(isSave = true)
                    // Показываем, что плейлист сохранен
                    setViewState(
                        currentViewState().copy(
                            isPlaylistSaved = true
                        )
                    )
                    screenResultDispatcher.dispatch(AddOrRemovePlaylistFromFavouriteEvent())
                    wasPlaylistFavouriteStatusChanged = true
                    sendSavePlaylistEvent()
                }
                // Success and failure are checked separately, and exactly one of them holds for a
                // Result.
                result.exceptionOrNull()
                    ?.let { showFailureNotification(true) }
            }
        }
    }

    /**
     * TAG is passed as the request object so that the confirmation comes back to
     * observeOnAlertResult.
     */
    private fun toUnsubscribeAlert(channelName: String) {
        router.toFullscreenAlert(
            AlertType.ENSURE_UNSUBSCRIBE,
            channelName,
            TAG
        )
    }

    /**
     * For an authorized user it sends analytics, asks SubscriptionsManager to toggle, then flips
     * the local state straight away. While the state is still LOADING, the toggle request is still
     * made but the local state is not changed.
     */
    private fun toggleSubscriptions() {
        if (authManager.isMyRutube) {
            // Must run before setState, because the analytics action is chosen from the state
            // before the flip.
            sendSubscribeAnalyticsEvent()
            // Captured once, so the success callbacks report the channel that was current when the
            // toggle began.
            val channelId = currentViewState().authorId.toString()
            subscriptionsManager.toggleSubscription(
                url = subscribeUrl,
                onSuccessSubscribe = {
                    playlistEventTracker.onSuccessChannelSubscribe(channelId, playlistId.orEmpty())
                },
                onSuccessUnsubscribe = {
                    playlistEventTracker.onSuccessChannelUnsubscribe(channelId, playlistId.orEmpty())
                }
            )
            val newState = when (currentViewState().subscriptionState) {
                SubscriptionState.LOADING -> return
                SubscriptionState.SUBSCRIBED -> SubscriptionState.UNSUBSCRIBED
                SubscriptionState.UNSUBSCRIBED -> SubscriptionState.SUBSCRIBED
            }
            setState(newState)
        } else {
            // Неавторизованного пользователя отправляем на авторизацию
            viewModelScope.launch {
                // Retries itself only after a successful authorization. On the retry, the
                // isMyRutube check leads to the toggle itself, so authorization is requested only
                // once per successful login.
                if (router.toAuthorization(null, null).isAuthorized) {
                    toggleSubscriptions()
                }
            }
        }
    }

    /**
     * Replaces any previous tracker. playlistUrl and authorId are read at call time, so calling
     * this before a load finishes gives the tracker a null URL and author id 0.
     */
    fun setupAnalyticsScrollListener(feedRecycler: FeedView) {
        analyticsScrollListener?.release()
        analyticsScrollListener = createListScrollTracker(
            feedRecycler,
            playlistUrl,
            null,
            -1,
            currentViewState().authorId.toString(),
            null,
            analyticsScreenHolder.referrerScreen,
            false,
            analyticsManager,
            feedRecycler.getAnalyticsListItemInfoProvider(),
            analyticsListSourceResolver
        )
    }

    /**
     * Only DefaultFeedItem is handled, and any other FeedItem is ignored. fromPlayButton chooses
     * which play analytics event is sent.
     */
    fun onFeedItemClicked(feedItem: FeedItem, fromPlayButton: Boolean = false) {
        when (feedItem) {
            is DefaultFeedItem -> onDefaultFeedItemClicked(feedItem, fromPlayButton)
        }
    }

    /**
     * Opens the complaint menu with an empty id when no playlist is resolved, then sends the
     * complaint analytics event.
     */
    fun onComplainButtonClicked() {
        router.toPersonTypeMenu(
            ComplaintType.PLAYLIST,
            playlistId.orEmpty()
        )
        sendClickComplainEvent()
    }

    /**
     * Sends the screen-show event again on every return from the player, regardless of
     * isScreenShowEventSent.
     */
    fun onPlayerClosed() {
        sendScreenShowAnalyticsEvent()
    }

    fun onScreenShown() {
        playlistEventTracker.onScreenShown(playlistId.orEmpty())
    }

    fun onPlayButtonClicked() {
        // Plays the first loaded item. The loader must exist and hold at least one item, because
        // first() throws on an empty list.
        onFeedItemClicked(tabLoader.items.first(), true)
    }

    /**
     * Отображает popup об успешном удалении из/добавлении в избранное.
     */
    private fun showSuccessNotification(isSave: Boolean) {
        // isSave picks the saved message for true and the removed message for false.
        val textChangedResId = if (isSave) {
            R.string.favorite_playlist_saved_notification_message
        } else {
            R.string.favorite_playlist_removed_notification_message
        }
        popupNotificationManager
            .showPopupNotification(
                text = resourcesProvider.getString(textChangedResId),
                gravity = Gravity.BOTTOM or Gravity.END
            )
    }

    /**
     * Отображает popup с ошибкой при неудачном удалении из/добавлении в избранное.
     */
    private fun showFailureNotification(isSave: Boolean) {
        val textChangedResId = if (isSave) {
            R.string.favorite_playlist_save_failed_notification_message
        } else {
            R.string.favorite_playlist_remove_failed_notification_message
        }
        val text = resourcesProvider.getString(textChangedResId)
        // Uses the manager's show method directly, with the same bottom-end gravity as the success
        // popup.
        popupNotificationManager.show(Gravity.BOTTOM or Gravity.END, text)
    }

    /**
     * For an unauthenticated user it records the click, opens authorization with a message and a
     * source label, and after login goes through toggleFavoritePlaylist, which only adds. When the
     * user is already authorized, the current saved flag decides between adding and asking for
     * removal.
     */
    fun onSavePlaylistClicked() {
        if (!authManager.isMyRutube) {
            sendClickSaveButtonEvent()
            // По нажатию "Сохранить в мои плейлисты" неавторизованному пользователю
            // открываем окно авторизации
            viewModelScope.launch {
                val result = router.toAuthorization(
                    resourcesProvider.getString(
                        R.string.favorite_playlist_no_auth_notification_message
                    ),
                    "sohranenie_pleilistov"
                )
                if (result.isAuthorized) {
                    this@TvPlaylistViewModel.toggleFavoritePlaylist()
                }
            }
            return
        }

        when (currentViewState().isPlaylistSaved) {
            // Сохранение плейлиста в избранное
            false -> {
                viewModelScope.launch {
                    // The click event is sent before checking playlistId, so it is recorded even
                    // when no playlist has been resolved.
                    sendClickSaveButtonEvent()
                    val playlistId = playlistId ?: return@launch
                    val result = favoritePlaylistsRepository.addPlaylist(playlistId)

                    if (result.isSuccess) {
                        // Показываем, что плейлист сохранен
                        showSuccessNotification(isSave = true)
                        setViewState(
                            currentViewState().copy(
                                // Переключаем состояние на противоположное
                                isPlaylistSaved = !currentViewState().isPlaylistSaved,
                            )
                        )
                        // Сообщаем открывающему экрану об изменении избранного
                        screenResultDispatcher.dispatch(AddOrRemovePlaylistFromFavouriteEvent())
                        wasPlaylistFavouriteStatusChanged = true
                        sendSavePlaylistEvent()
                    }

                    result.exceptionOrNull()
                        ?.let { showFailureNotification(true) }
                }
            }

            // Нажатие на удалить из сохранённых плейлистов
            true -> {
                // Removal needs the user's confirmation. The repository call happens in
                // observeOnAlertResult after the alert returns.
                sendClickDeleteButtonEvent()
                toRemoveFavoriteAlert()
            }
        }
    }

    /**
     * Отображение плейлиста.
     */
    fun sendScreenShowAnalyticsEvent() {
        // Values are read when the event is sent, so sending before a load reports the initial
        // author id 0, an empty name and a possibly null playlist id.
        val event = AnalyticsEvent.SCREEN_SHOW
        val action = AnalyticsAction.SHOW
        analyticsProvider.sendEvent(
            event,
            mapOf(
                AnalyticsParam.ACTION to action,
                AnalyticsParam.CHANNEL_ID to currentViewState().authorId,
                AnalyticsParam.CHANNEL_NAME to currentViewState().authorName,
                AnalyticsParam.PLAYLIST_ID to playlistId,
            )
        )
    }

    private fun sendSubscribeAnalyticsEvent() {
        // Sends nothing while the state is LOADING. Otherwise the action names the change about to
        // happen, so the SUBSCRIBED state reports UNSUBSCRIBE.
        val action = when (currentViewState().subscriptionState) {
            SubscriptionState.LOADING -> return
            SubscriptionState.SUBSCRIBED -> AnalyticsAction.UNSUBSCRIBE
            SubscriptionState.UNSUBSCRIBED -> AnalyticsAction.SUBSCRIBE
        }

        analyticsProvider.sendEvent(
            AnalyticsEvent.SUBSCRIBE,
            mapOf(
                AnalyticsParam.ACTION to action,
                AnalyticsParam.CHANNEL_ID to currentViewState().authorId,
                AnalyticsParam.CHANNEL_NAME to currentViewState().authorName,
                AnalyticsParam.PLAYLIST_ID to playlistId,
            )
        )
    }

    /**
     * Sent only for clicks coming from onPlayButtonClicked, in place of the play-video event.
     */
    private fun sendPlayButtonAnalyticsEvent(videoId: String) {
        analyticsProvider.sendEvent(
            AnalyticsEvent.PLAYLIST,
            mapOf(
                AnalyticsParam.ACTION to AnalyticsAction.CLICK_BUTTON_PLAY,
                AnalyticsParam.VIDEO_ID to videoId,
                AnalyticsParam.PLAYLIST_ID to playlistId
            )
        )
    }

    private fun sendPlayVideoAnalyticsEvent(videoId: String) {
        analyticsProvider.sendEvent(
            AnalyticsEvent.PLAY_VIDEO,
            mapOf(
                AnalyticsParam.ACTION to AnalyticsAction.CLICK,
                AnalyticsParam.CHANNEL_ID to currentViewState().authorId,
                AnalyticsParam.CHANNEL_NAME to currentViewState().authorName,
                AnalyticsParam.PLAYLIST_ID to playlistId,
                AnalyticsParam.VIDEO_ID to videoId
            )
        )
    }

    /**
     * Отправить событие аналитики *клик на жалобу*.
     */
    private fun sendClickComplainEvent() {
        sendAnalyticsEvent(
            event = AnalyticsEvent.PLAYLIST_COMPLAIN,
            action = AnalyticsAction.CLICK_COMPLAIN_PLAYLIST
        )
    }

    /**
     * Отправить событие аналитики *клик удаления*.
     */
    private fun sendClickDeleteButtonEvent() {
        sendAnalyticsEvent(
            event = AnalyticsEvent.PLAYLIST_DELETE,
            action = AnalyticsAction.CLICK_DELETE_FROM_SAVE_PLAYLIST,
        )
    }

    /**
     * Отправить событие аналитики *клик на сохранение*.
     */
    private fun sendClickSaveButtonEvent() {
        sendAnalyticsEvent(
            event = AnalyticsEvent.PLAYLIST_SAVE,
            action = AnalyticsAction.CLICK_SAVE_PLAYLIST
        )
    }

    /**
     * Отправить событие аналитики *успешно сохранен*.
     */
    private fun sendSavePlaylistEvent() {
        sendAnalyticsEvent(
            event = AnalyticsEvent.PLAYLIST,
            action = AnalyticsAction.SUCCESS_SAVE_PLAYLIST
        )
    }

    /**
     * Общий метод отправки событий аналитики.
     * @param event событие аналитики.
     * @param action значение параметра действия.
     */
    private fun sendAnalyticsEvent(
        event: AnalyticsEvent,
        action: AnalyticsAction
    ) {
        // Each event built here carries the action and the current playlistId, which may be null.
        analyticsProvider.sendEvent(
            event,
            mapOf(
                AnalyticsParam.ACTION to action,
                AnalyticsParam.PLAYLIST_ID to playlistId
            )
        )
    }

    fun toPlayer(
        video: VideoItem,
        playlist: List<VideoItem>?,
        playlistId: String?,
    ) {
        // Public so that other callers can open the player, and forwards its arguments to the
        // router unchanged.
        router.openPlayer(video, playlist, playlistId)
    }

    fun toShowcase(url: String) {
        router.toShowcase(url)
    }

    /**
     * Returns an empty string when there is no current user or no userId, so the owner comparison
     * in the load methods treats a guest as not the owner.
     */
    private fun getUserId(): String = authManager.currentUser.value?.userId?.toString().orEmpty()

    companion object {
        // Joined between the endpoint URL and the author id to build the channel URL in
        // onChannelClicked.
        private const val AUTHOR_PATH = "video/person/"
        // Sent with both confirmation alerts, and compared against requestObject to pick out their
        // results.
        private const val TAG = "TV_PLAYLIST_VIEW_MODEL"
    }
}

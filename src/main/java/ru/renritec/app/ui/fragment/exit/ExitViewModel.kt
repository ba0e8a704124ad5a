/*
 * Holds the exit screen's feed and actions. On creation it loads one page of recommended items,
 * puts a header item in front of them and publishes the list through a StateFlow. Clicks on video
 * items become player videos: the exit screen is closed and then the player is opened with an
 * optional playlist. Button clicks and lifecycle events go to two analytics trackers. Back and
 * stay close the full-screen fragment, while leave only reports analytics.
 */
package ru.renritec.app.ui.fragment.exit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.renritec.app.RtApp
import ru.renritec.rutubecore.config.AppConfig
import ru.renritec.rutubeplayer.model.RtVideo as Video

import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.exit.analytics.ExitAnalyticsEventTracker
import ru.renritec.app.ui.fragment.exit.analytics.ExitEventTracker
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.app.network.source.TvNonInlineSourceLoader

import ru.renritec.app.model.feeditems.DecoratorFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem as CoreFeedItem
import ru.renritec.app.model.feeditems.DefaultFeedItem as VideoFeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * Receives onStateChanged only after a host adds it as an observer to a Lifecycle.
 */
class ExitViewModel(
    private val router: Router,
    private val appConfig: AppConfig,
    private val endpoint: Endpoint,
    private val networkClient: NetworkClient,
    private val authorizationManager: AuthorizationManager,
    private val exitAnalyticsEventTracker: ExitAnalyticsEventTracker,
    private val exitNewAnalyticsEventTracker: ExitEventTracker,
    private val renritecHostProvider: RenritecHostProvider,
) : ViewModel(), LifecycleEventObserver {

    companion object {
        private const val FORGOT_TO_WATCH_HEADER_TITLE = "Больше интересного"
        /**
         * Appended to endpoint.getUrl() with no separator, so the result is a valid path only if
         * the endpoint URL ends with a slash.
         */
        private const val RECOMMENDED_PATH_PREFIX = "tags/video/5989/?sort=tagged_d"
    }

    /**
     * Read-only view of viewStateFlow; it holds an empty list until the first page arrives.
     */
    val viewState: StateFlow<List<FeedItem>>
        get() = viewStateFlow.asStateFlow()
    /**
     * Assigned inside the coroutine in loadData, so reading it before that coroutine runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loader: TvNonInlineSourceLoader
    private val viewStateFlow = MutableStateFlow<List<FeedItem>>(emptyList())

    /**
     * Assigning replaces the whole list. StateFlow emits only when the new list is not equal to
     * the current one.
     */
    private var currentViewState: List<FeedItem>
        get() = viewStateFlow.value
        set(viewState) {
            viewStateFlow.value = viewState
        }

    /**
     * Placed after the property initializers, because Kotlin runs initializers in declaration
     * order and viewStateFlow must exist before loading starts.
     */
    init {
        loadData()
    }

    /**
     * Добавляет заголовок (хардкод) с надписью "Больше интересного".
     *
     * Заголовок отображается над рекомендациями экрана выхода.
     *
     * @param items список видео-ячеек, в который добавляется заголовок.
     */
    private fun hardcodeForgotToWatchHeader(items: MutableList<FeedItem>) {
        val headerItemCommunicationResponse = RtFeedSource(name = FORGOT_TO_WATCH_HEADER_TITLE)
        val headerItem = DecoratorFeedItem(headerItemCommunicationResponse, RtApp.component.cellStyleProvider.header(), 0)

        // Index 0 makes the header the first cell. For example, ten loaded items become eleven,
        // with the header at position 0. An empty but non-null page still shows the header alone.
        items.add(0, headerItem)
    }

    /**
     * Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared. Only this
     * first page is ever requested.
     */
    private fun loadData() = viewModelScope.launch {
        val url = "${endpoint.getUrl()}$RECOMMENDED_PATH_PREFIX"
        val renritecResponse = RtFeedSource(url = url)

        loader = TvNonInlineSourceLoader(
            source = renritecResponse,
            networkClient = networkClient,
            auth = authorizationManager,
            renritecHostProvider = renritecHostProvider,
        )

        // A null page publishes nothing, so the view state keeps its previous value, which is the
        // empty list on first load.
        loader.loadNextPage(false, { items: List<CoreFeedItem>? ->
            if (items == null) return@loadNextPage
            // Copied so that inserting the header never changes the list the loader passed in. The
            // loader's items are the app's feed items, so the filter keeps all of them.
            val newList = items.filterIsInstance<FeedItem>().toMutableList()
            hardcodeForgotToWatchHeader(newList)
            currentViewState = newList
        })
    }

    /**
     * Returns true only when the item converts to a non-null, valid video and the player is
     * opened. onFeedItemClicked ignores the result.
     */
    private fun tryOpenVideo(videoFeedItem: VideoFeedItem, extraData: Any?): Boolean {
        val feedName = appConfig.host
        val curVideo = videoFeedItem.toRtVideo(feedName)
        // если с фида пришел item, содержащий видео, открываем плеер
        if (curVideo != null && curVideo.isValid()) {
            // A playlist is built only when the payload is a List. Its non-video elements and the
            // items that convert to null are dropped, so a payload of [video A, header, video B]
            // gives [A, B]. Any other payload gives a null playlist.
            toPlayer(curVideo, (extraData as? List<*>)?.filterIsInstance<VideoFeedItem>()?.mapNotNull { it.toRtVideo(feedName) })
            return true
        }
        return false
    }

    /**
     * Closes the screen without sending any analytics.
     */
    fun onBackPressed() {
        router.closeFullScreenFragment()
    }

    /**
     * Items that are not video items, such as the header, do nothing when clicked.
     */
    fun onFeedItemClicked(feedItem: FeedItem, payload: Any? = null) {
        if (feedItem is VideoFeedItem) {
            tryOpenVideo(feedItem, payload)
        }
    }

    /**
     * Only reports to both trackers and does not navigate.
     */
    fun onLeaveButtonClicked() {
        exitAnalyticsEventTracker.sendLeaveButtonClickEvent()
        exitNewAnalyticsEventTracker.onLeaveClick()
    }

    /**
     * ON_START marks the current screen, and each ON_RESUME sends another show event to both
     * trackers. All other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_START -> {
                exitAnalyticsEventTracker.sendSetCurrentScreenAnalyticsEvent()
            }
            Lifecycle.Event.ON_RESUME -> {
                exitAnalyticsEventTracker.sendScreenShowAnalyticsEvent()
                exitNewAnalyticsEventTracker.onScreenShown()
            }
            else -> {

            }
        }
    }

    fun onStayButtonClicked() {
        exitAnalyticsEventTracker.sendStayButtonClickEvent()
        exitNewAnalyticsEventTracker.onStayClick()
        // Analytics are sent before the fragment is closed.
        router.closeFullScreenFragment()
    }

    fun toPlayer(video: Video, playlist: List<Video>?) {
        exitAnalyticsEventTracker.sendPlayVideoEvent(video, playlist)
        // Сначала закроем текущий фрагмент выхода, а затем откроем плеер.
        router.closeFullScreenFragment()
        // A null playlist reaches the router as an empty list, while the analytics call gets null,
        // which leaves the list position null.
        router.openPlayer(video = video, playlist = playlist.orEmpty())
    }
}

/*
 * Loads a recommendation feed for the exit screen and handles clicks on its items. loadData
 * fetches the feed, finds the main tab and its recommendation resource by exact name, then loads
 * the first page through an InlineSourceLoader and shows it with a header inserted first. A click
 * on a DefaultFeedItem goes to tryOpenVideo, which opens either the player or a user-info update.
 * requestId and loader are kept so that onDestroy can cancel the request and stop the loader.
 */
package ru.renritec.app.ui.fragment.exit

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import java.util.UUID
import javax.inject.Inject
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.app.manager.auth.TvAuthManager
import ru.renritec.app.model.feeditems.DecoratorFeedItem
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.network.formatUrl
import ru.renritec.app.network.source.InlineSourceLoader
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedRequest
import ru.renritec.rutubeapi.network.request.feed.RtFeedResponse
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource

@InjectViewState
class ExitPresenter : MvpPresenter<ExitView>() {

    @Inject
    internal lateinit var endpoint: Endpoint

    @Inject
    internal lateinit var authManager: TvAuthManager

    @Inject
    internal lateinit var analyticsProvider: AnalyticsProvider

    @Inject
    internal lateinit var networkExecutor: RtNetworkExecutor

    private var requestId: Long? = null

    private var loader: InlineSourceLoader? = null

    /**
     * Injection runs at construction, so the lateinit fields are set before any other method can
     * run.
     */
    init {
        RtApp.component.inject(this)
    }

    /**
     * Returns true when the item converts to a valid video, whether the player or the user-info
     * update is opened; false means nothing was opened.
     */
    private fun tryOpenVideo(payload: DefaultFeedItem, nav: Any?): Boolean {
        val video = payload.toRtVideo(endpoint.getUrl())
        if (video != null && video.isValid) {
            // An authorized user with inconsistent user info is sent to update it instead of
            // playing.
            if (authManager.isAuthorized() && !authManager.isAuthUserInfoConsistent()) {
                viewState.toUpdateUserInfo()
                return true
            }
            // nav becomes a playlist only when it is a List; entries that are not DefaultFeedItem
            // or fail to convert are dropped, and videos is null when nav is not a list.
            val navList = nav as? List<*>
            val videos = navList?.filterIsInstance<DefaultFeedItem>()
                ?.mapNotNull { it.toRtVideo(endpoint.getUrl()) }
            viewState.toPlayer(video, videos)
            return true
        }
        return false
    }

    override fun onDestroy() {
        // The request is cancelled before the loader is stopped, and both happen before
        // super.onDestroy.
        requestId?.let { networkExecutor.cancelRequest(it) }
        loader?.stopAndClear()
        super.onDestroy()
    }

    /**
     * Only DefaultFeedItem is handled; clicks on other item types are ignored.
     */
    fun onFeedItemClicked(feedItem: FeedItem, payload: Any? = null) {
        when (feedItem) {
            is DefaultFeedItem -> {
                when {
                    tryOpenVideo(feedItem, payload) -> Unit
                    else -> Unit
                }
            }
        }
    }

    /**
     * Inserts at index 0, so the header comes before the first feed item.
     */
    fun hardcodeForgotToWatchHeader(items: MutableList<FeedItem>) {
        items.add(
            0, DecoratorFeedItem(
                source = RtFeedSource(
                    name = FORGOT_TO_WATCH_HEADER_TITLE
                ),
                decorator = RtApp.component.getCellStyleProvider().header(),
                0
            )
        )
    }

    fun loadData() {
        // If formatUrl returns null, the request is sent with an empty URL.
        val url = "feeds/smarttv2022".formatUrl(endpoint.getUrl()) ?: ""
        // Each call replaces requestId, so onDestroy cancels only the latest request.
        requestId = networkExecutor.execute(
            RtFeedRequest(url, UUID.randomUUID().toString()),
            object : AbstractRequestListener<RtFeedResponse>() {
                override fun onSuccess(successResponse: RtFeedResponse) {
                    // A missing tab list, main tab or recommendation resource ends the handler
                    // without updating the view.
                    val tabs = successResponse.tabs ?: return
                    val mainTab =
                        tabs.firstOrNull { it.name == MAIN_TAB_NAME } ?: return
                    val recSource = mainTab.resources?.firstOrNull {
                        it.name == RECOMMENDATION_FEED_NAME
                    } ?: return
                    loader = InlineSourceLoader(recSource, networkExecutor)
                    // If the page comes back null, nothing is shown.
                    loader?.loadNextPage {
                        it?.let {
                            // The page is copied into a new mutable list, so the header is added
                            // without changing the loader's own list.
                            val i = it.toMutableList()
                            hardcodeForgotToWatchHeader(i)
                            viewState.showFeed(i)
                        }
                    }
                }

                // Errors are ignored, and the view stays as it was.
                override fun onError(response: RtFeedResponse) {}
            }
        )
    }

    /**
     * The tab and resource names must match the server's names exactly, because they are compared
     * with ==.
     */
    companion object {
        private const val MAIN_TAB_NAME = "Главная"
        private const val RECOMMENDATION_FEED_NAME = "Рекомендуем"
        private const val FORGOT_TO_WATCH_HEADER_TITLE = "Забыли посмотреть?"
    }

    /**
     * Sends a SCREEN_SHOW event whose only parameter is the ACTION key set to SHOW.
     */
    fun sendScreenShowAnalyticsEvent() {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SCREEN_SHOW,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.SHOW,
            )
        )
    }
}

/*
 * Drives the video description panel under the player. During construction it reads the already
 * loaded description response from its params, formats the title, author, subscriber count, date,
 * category and description text, and pushes them into the view state once. Dependencies are
 * injected first in init. The presenter then registers with the next-video, playlist, subscription
 * and view-count managers and launches a coroutine that loads like and dislike counts and, for
 * authorized users, the user's own like state. Those counts and the latest like-state response are
 * fields shared between that load and setLike, which adjusts the counts locally from the old and
 * new states. All coroutines run under rootJob and all requests share one request group, so
 * stopLoadingAll and onDestroy can cancel both together.
 */
package ru.renritec.app.ui.fragment.video.description

import android.content.Context

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import ru.renritec.app.R
import ru.renritec.app.di.AppComponent
import ru.renritec.app.application.NumberClamp
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AnalyticsEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.playlist.PlaylistListener
import ru.renritec.app.manager.playlist.PlaylistManager
import ru.renritec.app.manager.playlist.PlaylistableState
import ru.renritec.app.manager.playlist.PredefinedPlaylist
import ru.renritec.app.manager.rate.RateManager
import ru.renritec.app.manager.rate.RateReason
import ru.renritec.app.manager.subscriptions.SubscribableState
import ru.renritec.app.manager.subscriptions.SubscriptionStateListener
import ru.renritec.app.manager.subscriptions.SubscriptionsManager
import ru.renritec.app.manager.videoprogress.VideoProgressManager
import ru.renritec.app.manager.views.ViewListener
import ru.renritec.app.manager.views.ViewManager
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.network.source.RelatedVideosSource
import ru.renritec.app.network.style.CellStyle
import ru.renritec.app.network.tab.main.DefaultTabLoader
import ru.renritec.app.network.tab.main.TabLoader
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.fragment.base.IFeedFragmentParentPresenter
import ru.renritec.app.ui.fragment.video.IVideoPresenter
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams
import ru.renritec.app.utils.AsyncRunner
import ru.renritec.app.utils.TimeFormatter
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.resource.RtResourceAuthor
import ru.renritec.rutubeapi.network.request.resource.RtResourceResult
import ru.renritec.rutubeapi.network.request.video.RtLikeInfoRequest
import ru.renritec.rutubeapi.network.request.video.RtMyLikeStateRequest
import ru.renritec.rutubeapi.network.request.video.RtMyLikeStateResponse
import ru.renritec.rutubeapi.network.request.video.RtSetLikeRequest
import ru.renritec.rutubeplayer.model.RtVideo

import core.base.common.manager.nextvideo.NextVideoListener
import core.base.common.manager.nextvideo.NextVideoManager
import core.base.common.event.ResourceClickEvent
import core.base.common.network.executeSuspend

import kotlin.coroutines.CoroutineContext

/**
 * Built with the root presenter and the params of the shown video; the params' description
 * response may be null, in which case init shows only an error.
 */
@InjectViewState
class VideoDescriptionPresenter internal constructor
    (
    private val rootPresenter: RootPresenter,
    private val params: VideoDescriptionParams
) : MvpPresenter<VideoDescriptionView>(), CoroutineScope, IFeedFragmentParentPresenter, SubscriptionStateListener,
    PlaylistListener, NextVideoListener, ViewListener, IVideoPresenter {

    // Name reported as the analytics source for feeds hosted by this presenter.
    override fun analyticsSourceName(): String = "Player"
    // Parent of every coroutine launched through this scope; cancelling its children stops pending
    // loads, while cancelling the job itself ends the scope for good.
    private val rootJob = Job()
    var tabletLandscapeMode: Boolean = false
        set(tabletLandscape) {
            // The early return stops repeated assignments of the same value from toggling the
            // description again.
            if (this.tabletLandscapeMode == tabletLandscape) {
                return
            }
            field = tabletLandscape
            viewState.changeTabletLandscapeMode(tabletLandscape)
            // Toggles so the full description ends up open in tablet landscape and closed
            // otherwise; e.g. switching to landscape while the description is closed opens it.
            if (tabletLandscape && !fullDescriptionOpened ||
                !tabletLandscape && fullDescriptionOpened
            ) {
                switchFullDescriptionMode()
            }
        }

    // Latest like-state response; its inner info is sent with the next like request, and each
    // successful like response replaces it.
    private var lastLikeStateResp: RtMyLikeStateResponse? = null

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var subscriptionManager: SubscriptionsManager

    @Inject
    internal lateinit var viewManager: ViewManager

    @Inject
    internal lateinit var playlistManager: PlaylistManager

    @Inject
    internal lateinit var rateManager: RateManager

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    private var isLiked: Boolean? = null  // null = not liked or disliked, true = liked, false = disliked

    // Counts from the like-info request, adjusted locally after each successful like change and
    // redisplayed through setLikesDislikes.
    private var likeCount = 0
    private var dislikeCount = 0

    @Inject
    internal lateinit var videoProgressManager: VideoProgressManager

    @Inject
    lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    internal lateinit var endpoint: Endpoint

    @Inject
    internal lateinit var nextVideoManager: NextVideoManager

    @Inject
    internal lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    @Inject
    internal lateinit var analyticsManager: AnalyticsManager

    // First entry of the remaining playlist, or null when that list is empty; it seeds the
    // related-videos source.
    private var nextVideo: RtVideo? = null

    // Changed only by switchFullDescriptionMode; it starts false to match
    // showFullDescription(false) in init.
    private var fullDescriptionOpened: Boolean = false

    var hasFallbackDescription = false

    // initial value is stored directly, without updating the view
    override var viewCount: Int = params.videoDescriptionResponse?.getHits() ?: 0
        set(count) {
            field = count
            // Each later assignment formats the new count and shows it as the video details line.
            viewState.setVideoDetails(NumberClamp.formatCount(viewCount))
        }
    // Set from the response's comments count in init, then raised by one for each
    // updateCommentState call that reports a new comment.
    private var commentsCount: Int = 0

    // Injection must come first because the lateinit fields used below are unset until it runs.
    init {
        (RtApp.component as AppComponent).inject(this)
        nextVideoManager.addListener(this)
        // The ad shows only when this remote-config string contains VIDEO_DESCRIPTION, ads are not
        // hidden for this context, the design is not black and the video has no product id; a null
        // string counts as not listed.
        val showKeysAsString = firebaseRemoteConfig.getString("ANDROID_SHOW_YANDEX_BANNED_IN")
        val showAd = showKeysAsString != null && showKeysAsString.contains("VIDEO_DESCRIPTION")
        viewState.showYandexAd((!AsyncRunner.shouldHideAds(context)) && showAd && (!isBlack) && params.videoDescriptionResponse?.getProduct_id() == null)

        val playlist = params.restPlaylist
        nextVideo = playlist.firstOrNull()

        val data = params.videoDescriptionResponse
        // Without a description response, only the error state is shown and no playlist,
        // subscription or view listeners are registered.
        if (data == null) {
            viewState.showError()
        } else {
            playlistManager.addListener(this)

            // Subscription and view-count listeners are registered only for videos that have a
            // feed subscription URL.
            if (data.getFeed_subscription_url() != null) {
                subscriptionManager.addListener(this)
                viewManager.addViewable(this)
            }

            // A missing comments count is treated as zero.
            commentsCount = data.getComments_count() ?: 0
            val title = data.getFormattedTitle()
            val authorName = data.getAuthorName()
            val subscriberCount = data.subscribersCount() ?: 0L
            val authorAvatarUrl = data.getAuthor()?.getAvatar_url()
            val localDate = TimeFormatter.parseTimestamp(data.getPublication_ts())
            val category = data.getCategory()?.getName()

            // Picks the first non-empty text among editors' description, description and short
            // description; e.g. empty editors text with description "abc" gives "abc", and when
            // both are empty it returns the short description even if that is null.
            val description: String? = when {
                // сначала проверяем поле `description_editors`
                data.getDescription_editors().isNullOrEmpty() && data.getDescription().isNullOrEmpty() ->
                    // возьмем с `short_description`
                    data.getShort_description()

                data.getDescription_editors().isNullOrEmpty() ->
                    data.getDescription()

                else ->
                    data.getDescription_editors()
            }

            viewState.setSubscriptionCountVisibility(isAllowRegistration)
            // The date is an empty string when the publication timestamp does not parse.
            viewState.setData(
                authorName, NumberClamp.formatSubscribers(subscriberCount, context),
                authorAvatarUrl,
                description,
                if (localDate == null) ""
                else TimeFormatter.formatDate(localDate),
                category
            )
            // Always starts collapsed, matching the initial false of fullDescriptionOpened.
            viewState.showFullDescription(false)

            // Live streams put the title in the details line, with no eye icon and an empty title,
            // and skip toggleView. Other videos show the title and hand the presenter to the view
            // manager.
            if (data.is_livestream() == true) {
                viewState.setVideoDetails(title ?: "")
                viewState.clearEyeDrawable()
                viewState.setTitle("")
            } else {
                viewState.setTitle(title ?: "")
                viewManager.toggleView(this)
            }
            
            // Refreshes the next-video state before the auto-open flag is read for the view.
            nextVideoManager.refresh()
            viewState.setAutoOpenNextVideo(nextVideoManager.isAutoOpenNextVideo())
            // Loads the like counts first, then the user's own like state; an isActive check
            // follows each request, so nothing is written after the scope is cancelled.
            launch {
                val likeInfoRequest = RtLikeInfoRequest(params.video.getVideoHash(), requestGroupId())
                val likeInfoResp = networkExecutor.executeSuspend(likeInfoRequest)
                if (!isActive) {
                    return@launch
                }
                // A null response leaves both counts at zero.
                likeCount = likeInfoResp?.getLikes() ?: 0
                dislikeCount = likeInfoResp?.getDislikes() ?: 0
                setLikesDislikes(likeCount, dislikeCount)
                // Users who are not logged in get the counts only.
                if (!authorizationManager.isAuthorized()) return@launch

                val likeStateReq = RtMyLikeStateRequest(params.video.getVideoHash(), requestGroupId())
                val likeStateResp = networkExecutor.executeSuspend(likeStateReq)
                if (!isActive) {
                    return@launch
                }
                // Kept so the next setLike can send its inner info.
                lastLikeStateResp = likeStateResp
                viewState.setIsLiked(likeStateResp?.isLiked())
            }
        }
    }

    override val isBlack: Boolean
        get() = rootPresenter.isBlackDesign

    // Combines Dispatchers.c() with rootJob, so every launch in this presenter becomes a child of
    // rootJob.
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.c() + rootJob

    // Group key shared by all requests from this presenter for one video; e.g. hash abc gives
    // abc-VideoDescriptionPresenter, so the requests can be cancelled together.
    private fun requestGroupId(): String {
        return params.video.getVideoHash() + '-' + VideoDescriptionPresenter::class.java.simpleName
    }

    // Cancels running coroutines but keeps rootJob usable, then cancels the network requests
    // tagged with this presenter's group.
    private fun stopLoadingAll() {
        rootJob.cancelChildren()
        networkExecutor.cancelRequestGroup(requestGroupId())
    }

    val isAllowRegistration: Boolean
        get() = rootPresenter.isAllowRegistration

    val isAllowVideoInfoInCard: Boolean
        get() = rootPresenter.isAllowVideoInfoInCard

    // Built from the endpoint base URL, the schedule path and the video hash.
    val liveScheduleUrl: String
        get() = endpoint.getUrl() + "livestream/video/schedule/" + params.video.getVideoHash()

    // Logs an ad creative event tagged with the VIDEO_DESCRIPTION place.
    fun onAdEvent(name: String) {
        analyticsManager.logEvent(AnalyticsEvent("AdCreativeInfo", null, mapOf(
            "event" to name,
            "place" to "VIDEO_DESCRIPTION"
        )))
    }

    // Unregisters from the subscription, view and playlist managers and stops loads. It then
    // cancels rootJob itself, so any later launch in this scope is cancelled at once.
    override fun onDestroy() {
        super.onDestroy()
        subscriptionManager.removeListener(this)
        viewManager.removeViewable(this)
        playlistManager.removeListener(this)
        stopLoadingAll()
        rootJob.cancel()
    }

    // Each call builds a new related-videos loader for this video's hash and seeds its source with
    // nextVideo.
    override fun getTabLoader(tab: Tab): TabLoader? {
        val url = endpoint.getUrl() + "page_options/all_related2/" + params.video.getVideoHash()
        val tabSource = RelatedVideosSource(url, nextVideo, videoProgressManager, networkExecutor, authorizationManager)
        return DefaultTabLoader(tabSource, networkExecutor, authorizationManager)
    }

    override val videoId: String
        get() = params.video.getVideoHash()

    // The video hash also serves as the id for view counting.
    override val viewId: String?
        get() = params.video.getVideoHash()

    // Next-video autoplay is on only when auto mode is set, comments are closed and the player is
    // maximized; e.g. auto=true with commentMode=true turns it off.
    override fun setNextVideoMode(auto: Boolean, commentMode: Boolean, playerMaximized: Boolean) {
        rootPresenter.renritecPlayerController.setNextVideoAutoPlay((auto && !commentMode) && playerMaximized)
    }

    // Empty string when there is no response or it has no subscription URL.
    override val subscribeUrl: String
        get() {
            val data = params.videoDescriptionResponse
            return data?.subscriptionUrl() ?: ""
        }

    override fun setState(state: SubscribableState) {
        viewState.setSubscriptionState(state)
    }

    // Only a DefaultFeedItem at the head of the first page goes to the root presenter as the
    // downloaded next video; an empty page does nothing.
    override fun onFirstPageLoaded(items: List<FeedItem>) {
        val feedItem = items.firstOrNull()
        if (feedItem is DefaultFeedItem) {
            rootPresenter.onDownloadedNextVideo(feedItem)
        }
    }

    override fun onResourseClick(event: ResourceClickEvent?) {
        rootPresenter.onResourceClick(event)
    }

    // Flips the flag, updates the view and logs the new state as open or close; the
    // tabletLandscapeMode setter also calls this.
    fun switchFullDescriptionMode() {
        fullDescriptionOpened = !fullDescriptionOpened
        viewState.showFullDescription(fullDescriptionOpened)
        analyticsManager.logEvent(AnalyticsEvent("PlayerDescriptionTapped", Pair(
            "NewState",
            if (fullDescriptionOpened) "open" else "close"
        )))
    }

    fun toFallbackDescription() {
        viewState.toFallbackDescription()
    }

    fun setLiveStreamTitle(title: String) {
        viewState.setTitle(title)
    }

    // Returns the launched Job. Users who are not logged in get the auth dialog and a failure log,
    // and no request is sent.
    fun setLike(onFinish: (success: Boolean, error: String?) -> Unit, like: Boolean): Job {
        return launch {
            if (!authorizationManager.isAuthorized()) {
                viewState.showAuthDialogForLike()
                analyticsManager.logFailure(if (like) "PlayerLikeTappedFailure" else "PlayerDislikeTappedFailure", "Not authorized")
                return@launch
            }

            analyticsManager.logEvent(AnalyticsEvent(if (like) "PlayerLikeTapped" else "PlayerDislikeTapped"))

            // Snapshot taken before the request, used both for the count changes and to restore
            // the view on failure.
            val oldIsLiked = isLiked
            val req = RtSetLikeRequest(params.video.getVideoHash(), lastLikeStateResp?.getInnerInfo(), like, requestGroupId())
            val resp = networkExecutor.executeSuspend(req)
            if (!isActive) {
                return@launch
            }
            if (resp != null && resp.isSuccess()) {
                // Wraps the successful response so the next request sends its inner info.
                lastLikeStateResp = RtMyLikeStateResponse(arrayListOf(resp))
                isLiked = resp.isLiked()
                // No count change when the new state equals the old one.
                if (oldIsLiked == isLiked) {
                    return@launch
                }
                // Adjusts the counts by the transition; e.g. with 10 likes and 4 dislikes, going
                // from disliked to liked gives 11 and 3. Only a move from neutral to liked asks
                // the view to maybe prompt an app rating.
                if (oldIsLiked == false && isLiked == true) {
                    likeCount += 1
                    dislikeCount -= 1
                } else if (oldIsLiked == true && isLiked == false) {
                    likeCount -= 1
                    dislikeCount += 1
                } else if (oldIsLiked == null && isLiked == true) {
                    likeCount += 1
                    viewState.maybeRateApp(RateReason.LIKE)
                } else if (oldIsLiked == null && isLiked == false) {
                    dislikeCount += 1
                } else if (oldIsLiked == false && isLiked == null) {
                    dislikeCount -= 1
                } else if (oldIsLiked == true && isLiked == null) {
                    likeCount -= 1
                }
                setLikesDislikes(likeCount, dislikeCount)
                viewState.setIsLiked(isLiked)
            } else {
                // устанавливаем предыдущее значение (т.к. не удалось обновить значение)
                if (resp == null) {
                    // The message falls back to a generic string when there is no response or its
                    // reason is empty.
                    onFinish(false, context.getString(R.string.something_wrong))
                } else {
                    if (resp.getReason().isNullOrEmpty()) {
                        onFinish(false, context.getString(R.string.something_wrong))
                    } else {
                        onFinish(false, resp.getReason())
                    }
                }
                // Puts the view back to the state held before the request.
                viewState.setIsLiked(oldIsLiked)
            }
        }
    }

    // Each count is replaced by a fixed label when the response hides likes or dislikes; otherwise
    // NumberClamp formats it.
    fun setLikesDislikes(likeCount: Number, dislikeCount: Number) {
        viewState.setLikeCount(
            if (params.videoDescriptionResponse?.getHide_likes() == true) {
                "Лайк"
            } else {
                NumberClamp.formatCount(likeCount)
            },
            if (params.videoDescriptionResponse?.getHide_dislikes() == true) {
                "Дизлайк"
            } else {
                NumberClamp.formatCount(dislikeCount)
            }
        )
    }

    // Builds a channel resource from the response and routes it as a resource click; the author
    // name prefers the feed name over the author's own name.
    fun onAuthorClick() {
        analyticsManager.logEvent(AnalyticsEvent("PlayerAuthorTapped"))
        val authorName = params.videoDescriptionResponse?.getFeed_name()
            ?: params.videoDescriptionResponse?.getAuthor()?.getName()
        val authorId = params.videoDescriptionResponse?.getAuthor()?.getId()
        val videoSubscriptionUrl = params.videoDescriptionResponse?.subscriptionUrl()
        val videoFeedUrl = params.videoDescriptionResponse?.getFeed_url()
        val resource = RtResourceResult(
            feed_url = videoFeedUrl,
            subscription_url = videoSubscriptionUrl,
            subscribers_count = params.videoDescriptionResponse?.subscribersCount(),
            author = RtResourceAuthor(
                id = authorId,
                name = authorName,
                feed_url = videoFeedUrl
            )
        )
        rootPresenter.onResourceClick(ResourceClickEvent(null, DefaultFeedItem(resource,
            RtFeedSource(),
            CellStyle.Channel, productPart = params.video.getProduct()), ""))
    }

    // Toggles the subscription for authorized users; otherwise it asks them to log in.
    fun onSubscribeClick() {
        if (authorizationManager.isAuthorized()) {
            subscriptionManager.toggleSubscription(this)
        } else {
            viewState.showAuthDialogForSubscibe()
        }
    }

    // Reports LOADING if any playlist is loading, otherwise READY, which includes an empty map;
    // the watch-later button reflects whether the video is in the Future playlist.
    override fun setState(states: Map<PredefinedPlaylist, PlaylistableState>) {
        viewState?.setPlaylistableState(
            if (states.containsValue(PlaylistableState.LOADING)) {
                PlaylistableState.LOADING
            } else {
                PlaylistableState.READY
            }
        )
        viewState?.setWatchLaterBtnEnable(playlistManager.isInPlaylist(params.video.getVideoHash(), PredefinedPlaylist.Future))
    }

    // Watch later maps to the predefined Future playlist, and login is required first.
    fun onWatchLaterButtonClick() {
        if (!authorizationManager.isAuthorized()) {
            viewState.showAuthDialogForWatchLater()
        } else {
            playlistManager.togglePlaylist(this, PredefinedPlaylist.Future)
        }
    }

    // Each call with hasNewComment adds one to the local count, e.g. 5 becomes 6, before the view
    // gets the avatars and the count.
    override fun updateCommentState(avatars: ArrayList<String>, hasNewComment: Boolean) {
        if (hasNewComment) {
            commentsCount++
        }
        viewState.setCommentState(avatars, commentsCount)
    }

    // Shares a link built from a fixed base, the video hash and a trailing slash.
    fun onShareClick() {
        analyticsManager.logEvent(AnalyticsEvent("PlayerShareTapped"))
        AsyncRunner.share(context, "https://videohost.example/video/" + params.video.getVideoHash() + '/')
    }

    // Stores the choice in the next-video manager and shows the same value in the view.
    fun onShowNextVideoAutomaticallyChanged(auto: Boolean) {
        nextVideoManager.setAutoOpenNextVideo(auto)
        viewState.setAutoOpenNextVideo(auto)
    }
}

/*
 * Drives the video description screen and its nested recommendations and comments presenters.
 * Opening a new video clears every per-video field, reloads the recommended feed and comments, and
 * starts a chain of requests: the description, then the like counts, then the user's own like
 * state (the last only when logged in). Each step stores its results in fields and calls
 * updateContent, which pushes every field to the view state at once. Only one chained request is
 * tracked in currentRequestId, and each step cancels the tracked one before starting. Content is
 * revealed once the chain ends, never earlier than 280 ms after the video was opened. The
 * presenter also serves as playlist and subscription target, registering with those managers only
 * after the description arrives and unregistering on a new video or on destroy.
 */
package ru.renritec.app.ui.fragment.video

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.playlist.IPlaylistable
import ru.renritec.app.manager.playlist.PlaylistManager
import ru.renritec.app.manager.playlist.PlaylistableState
import ru.renritec.app.manager.subscriptions.ISubscribable
import ru.renritec.app.manager.subscriptions.SubscribableState
import ru.renritec.app.manager.subscriptions.SubscriptionsManager
import ru.renritec.app.model.ResourceClickInfo
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.network.videoIdFromFeedItem
import ru.renritec.app.network.source.NextVideoSourceLoader
import ru.renritec.app.network.style.CellStyle
import ru.renritec.app.network.tab.DefaultTabLoader
import ru.renritec.app.network.tab.ITabLoader
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.fragment.base.IFeedFragmentParentPresenter
import ru.renritec.app.ui.fragment.comments.CommentsPresenter
import ru.renritec.app.ui.fragment.feed.FeedFragment
import ru.renritec.app.ui.fragment.feed.FeedPresenter
import ru.renritec.app.utils.formatCount
import ru.renritec.app.utils.formatSubscriptionCount
import ru.renritec.app.utils.formatTimestampToLiteralMonthDate
import ru.renritec.app.utils.getDateTime
import ru.renritec.app.utils.share
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.resource.RtResourceAuthor
import ru.renritec.rutubeapi.network.request.resource.RtResourceResult
import ru.renritec.rutubeapi.network.request.video.RtLikeInfoRequest
import ru.renritec.rutubeapi.network.request.video.RtLikeInfoResponse
import ru.renritec.rutubeapi.network.request.video.RtMyLikeInfoInner
import ru.renritec.rutubeapi.network.request.video.RtMyLikeStateRequest
import ru.renritec.rutubeapi.network.request.video.RtMyLikeStateResponse
import ru.renritec.rutubeapi.network.request.video.RtSetLikeRequest
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionRequest
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse
import ru.renritec.testapp.ui.AbstractRequestListener

/**
 * Forwards resource clicks, the hit count and the next recommended video to the root presenter;
 * its own dependencies are injected in the init block below.
 */
@InjectViewState
class VideoDescriptionPresenter(val parentPresenter: RootPresenter) : MvpPresenter<VideoDescriptionView>(),
        IPlaylistable, ISubscribable, IFeedFragmentParentPresenter {

    @Inject
    lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    internal lateinit var playlistManager: PlaylistManager

    @Inject
    internal lateinit var subscriptionManager: SubscriptionsManager

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    @Inject
    internal lateinit var endpoint : Endpoint

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var analyticsManager: AnalyticsManager

    /**
     * The single request this presenter currently tracks, or null; each chained step overwrites
     * it, and stopLoading cancels whatever it holds.
     */
    var currentRequestId: Long? = null

    private var videoId: String? = null
    private var videoTitle: String? = null
    private var originVideoItem: DefaultFeedItem? = null
    private var videoDescriptionResponse: RtVideoDescriptionResponse? = null
    private var resourceClickInfo: ResourceClickInfo? = null
    /**
     * Kept so that setLike can send the server's previous like info back together with the new
     * choice.
     */
    private var myLikeStateResponseResponse: RtMyLikeStateResponse? = null

    private var authorName : String? = null
    private var authorSubscriptionCount : Long = 0
    private var authorAvatarUrl : String? = null
    private var category : String? = null
    private var fullDescription : String? = null
    private var viewCount : Int = 0
    /**
     * Set to null for each new video, so updateContent shows an empty date until the description
     * arrives.
     */
    private var publicationTime : Long? = 0
    var commentsCount : Int = 0
        private set
    private var likeCount: Int = 0
    private var dislikeCount : Int = 0

    /**
     * True means liked, false means disliked, null means no vote or unknown; the count bookkeeping
     * in setLike relies on these three meanings.
     */
    private var isLiked : Boolean? = null

    /**
     * Has a visible effect only once showContent is true, because updateContent combines the two.
     */
    private var fullDescriptionOpened = false

    override fun analyticsSourceName() = "Player"

    /**
     * Handed to the recommendations presenter; getTabLoader ignores its argument and builds the
     * loader from the current video instead.
     */
    private val tab = Tab("", 1)

    /**
     * Kotlin runs initializers in declaration order, so injection happens before the two nested
     * presenters below are built and can use the injected managers.
     */
    init {
        RtApp.component.inject(this)
    }

    val recommendedPresenter = FeedPresenter(FeedFragment.Params(tab, true, false), this)
    val commentsPresenter = CommentsPresenter(parentPresenter, this)

    /**
     * Passed as the timeout argument to every execute call this presenter makes.
     */
    var overrideTimeoutMillis: Int? = null

    /**
     * Reset for each new video; onDescriptionLoaded measures the reveal delay from this moment.
     */
    private var startTime: Long = System.currentTimeMillis()
    private var showContent: Boolean = false

    /**
     * Unregisters from both managers and cancels every request grouped under the current video id.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscriptionManager.removeListener(this)
        playlistManager.removeListener(this)
        stopLoadingAll()
    }

    /**
     * Reopening the video already shown does nothing, so its loaded fields and scroll position
     * stay as they are.
     */
    fun onNewVideo(resourceClickInfo: ResourceClickInfo) {
        val videoId = videoIdFromFeedItem(resourceClickInfo.feedItem, networkExecutor.endpoint.url)
        if (videoId == this.videoId) return

        // Detach from the old video first; loadBaseInfo adds these listeners back only after the
        // new description has loaded.
        subscriptionManager.removeListener(this)
        playlistManager.removeListener(this)

        if (resourceClickInfo.feedItem is DefaultFeedItem && videoId != null) {
            originVideoItem = resourceClickInfo.feedItem as DefaultFeedItem
            // Runs while videoId still holds the old id, so it cancels the old video's request
            // group.
            stopLoadingAll()
            this.videoId = videoIdFromFeedItem(resourceClickInfo.feedItem, endpoint.url)
            videoTitle = (resourceClickInfo.feedItem as DefaultFeedItem).resource?.videoTitle
            this.resourceClickInfo = resourceClickInfo

            startTime = System.currentTimeMillis()

            // Blank every per-video field so the view never shows the previous video's numbers
            // while loading; with showContent false the content stays hidden until the chain
            // finishes.
            this.videoDescriptionResponse = null
            showContent = false
            commentsCount = 0
            likeCount = 0
            dislikeCount = 0
            fullDescriptionOpened = false
            viewCount = 0
            authorName = null
            authorSubscriptionCount = 0
            authorAvatarUrl = null
            publicationTime = null
            category = null
            fullDescription = null

            viewState.scrollTop()
            updateContent()
            recommendedPresenter.updateTabLoaderAndReload()
            // The comments presenter needs the new id before it reloads.
            commentsPresenter.setVideoId(videoId)

            commentsPresenter.reloadData()
            loadBaseInfo()
        } else {
            // Items that are not a DefaultFeedItem, or that yield no id, only print a stack trace
            // and leave the presenter on the old video.
            Exception("item = $resourceClickInfo").printStackTrace()
        }
    }

    /**
     * First step of the chain; the later steps are started only from a successful reply to this
     * one.
     */
    private fun loadBaseInfo() {
        stopLoading()

        currentRequestId = networkExecutor.execute(RtVideoDescriptionRequest(videoId!!), object: AbstractRequestListener<RtVideoDescriptionResponse>() {
            override fun onSuccess(successResponse: RtVideoDescriptionResponse) {
                videoDescriptionResponse = successResponse
                // Listeners are added only now, because getSubscribeUrl reads the subscription url
                // from this response.
                playlistManager.addListener(this@VideoDescriptionPresenter)

                if (successResponse.feed_subscription_url != null) {
                    subscriptionManager.addListener(this@VideoDescriptionPresenter)
                }

                videoTitle = successResponse.title

                commentsCount = successResponse.comments_count ?: 0
                viewCount = successResponse.hits ?: 0
                // The author name is taken from the feed item that was tapped, not from the
                // response.
                authorName = originVideoItem?.resource?.authorName
                authorSubscriptionCount = successResponse.subscribersCount() ?: 0
                authorAvatarUrl = successResponse.author?.avatar_url
                publicationTime = successResponse.publication_ts.getDateTime()

                category = successResponse.category?.name
                // TextUtils.isEmpty treats null and empty alike. Example: empty editors' text and
                // a description "abc" give "abc"; if both are empty, the short description is
                // used; a non-empty editors' text always wins.
                fullDescription = if (TextUtils.isEmpty(successResponse.description_editors) && TextUtils.isEmpty(successResponse.description)) {
                    successResponse.short_description
                } else {
                    if (TextUtils.isEmpty(successResponse.description_editors)) {
                        successResponse.description
                    } else {
                        successResponse.description_editors
                    }
                }

                // The next step starts only on success, so a failed description request leaves
                // showContent false.
                loadLikeInfo()
                parentPresenter.onHitsObtaned(successResponse.hits)
            }

            // Pushes whatever fields are set to the view and marks nothing as in flight.
            override fun onAfterRequest(response: RtVideoDescriptionResponse?) {
                updateContent()
                currentRequestId = null
            }

        }, overrideTimeoutMillis)
    }

    private fun loadLikeInfo() {
        stopLoading()

        if (videoId != null) {
            currentRequestId = networkExecutor.execute(RtLikeInfoRequest(videoId!!), object: AbstractRequestListener<RtLikeInfoResponse>() {
                override fun onSuccess(successResponse: RtLikeInfoResponse) {
                    likeCount = successResponse.likes
                    dislikeCount = successResponse.dislikes
                    // Started only after a successful like-count reply; a failure here also leaves
                    // the content hidden.
                    loadMyLikeState()
                }

                override fun onAfterRequest(response: RtLikeInfoResponse?) {
                    updateContent()
                    currentRequestId = null
                }

            }, overrideTimeoutMillis)
        }
    }

    private fun loadMyLikeState() {
        stopLoading()

        if (videoId != null) {
            // Guests skip the request and go straight to the reveal.
            if (!authorizationManager.isLoggedIn) {
                onDescriptionLoaded()
            } else {
                currentRequestId = networkExecutor.execute(RtMyLikeStateRequest(videoId!!), object: AbstractRequestListener<RtMyLikeStateResponse>() {
                    override fun onSuccess(successResponse: RtMyLikeStateResponse) {
                        myLikeStateResponseResponse = successResponse
                        isLiked = successResponse.isLiked
                    }

                    // An error leaves the like state unknown.
                    override fun onError(response: RtMyLikeStateResponse?) {
                        isLiked = null
                    }

                    override fun onAfterRequest(response: RtMyLikeStateResponse?) {
                        currentRequestId = null
                        // The reveal runs here instead of in onSuccess, so content appears even
                        // when this request fails.
                        onDescriptionLoaded()
                    }

                }, overrideTimeoutMillis)
            }
        }
    }

    /**
     * Example: 250 + 30 = 280 ms after startTime. If the chain ends 100 ms after opening, the
     * delay is 280 - 100 = 180 ms; if it ends after 400 ms, the negative result is clamped to 0.
     */
    private fun onDescriptionLoaded() {
        // Content is shown no earlier than 250 ms plus the player animation time after the video was opened
        val afterPlayerAnimationDelay = 30L
        var delayTime = 250L + afterPlayerAnimationDelay
        delayTime += startTime
        delayTime -= System.currentTimeMillis()
        if (delayTime < 0) { delayTime = 0 }

        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                showContent = true
                updateContent()
            }
        }, delayTime)
    }

    fun setLike(like: Boolean) {
        if (!authorizationManager.isLoggedIn) {
            viewState.showAuthDialogForLike()

            // After the auth dialog, the stored like state is pushed to the view again 300 ms
            // later, putting the like buttons back to what the presenter holds.
            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                override fun run() {
                    updateContent()
                }
            }, 300)

            analyticsManager.logError( if (like) "PlayerLikeTappedFailure" else "PlayerDislikeTappedFailure", "Not authorized")
         } else {
            // Captured before the request so the reply can be compared with the previous vote.
            val wasLiked = isLiked
            // Sends the previous like info from the last my-like-state reply together with the new
            // choice.
            currentRequestId = networkExecutor.execute(RtSetLikeRequest(videoId!!, myLikeStateResponseResponse?.innerInfo, like), object: AbstractRequestListener<RtMyLikeInfoInner>() {
                override fun onSuccess(successResponse: RtMyLikeInfoInner) {
                    myLikeStateResponseResponse = RtMyLikeStateResponse(arrayListOf(successResponse))
                    isLiked = successResponse.isLiked

                    // The counts are adjusted locally from the old and new votes. Example: going
                    // from disliked (false) to liked (true) adds 1 to likes and takes 1 from
                    // dislikes; going from no vote (null) to liked adds 1 to likes only.
                    if (wasLiked != isLiked) {
                        if (wasLiked == false && isLiked == true) { likeCount += 1; dislikeCount -= 1 }
                        else if (wasLiked == true && isLiked == false) { likeCount -= 1; dislikeCount += 1 }
                        else if (wasLiked == null && isLiked == true) { likeCount += 1 }
                        else if (wasLiked == null && isLiked == false) { dislikeCount += 1 }
                        else if (wasLiked == false && isLiked == null) { dislikeCount -= 1 }
                        else if (wasLiked == true && isLiked == null) { likeCount -= 1 }
                    }
                }

                override fun onAfterRequest(response: RtMyLikeInfoInner?) {
                    currentRequestId = null
                    updateContent()
                }

            }, overrideTimeoutMillis)

             // The tap event is sent as soon as the request is dispatched, without waiting for the
             // reply.
             val vsSuffix = if (like) "PlayerLikeTapped" else "PlayerDislikeTapped"
             analyticsManager.sendEvent(AEvent(vsSuffix))
        }
    }

    /**
     * Returns null until a video id is known; the first playlist item, if any, is given to the
     * next-video loader together with the id.
     */
    override fun getTabLoader(tab: Tab): ITabLoader? {
        if (videoId == null) return null
        val item: DefaultFeedItem? = resourceClickInfo?.playlist?.firstOrNull()

        val recommendedFeedLoader = NextVideoSourceLoader(videoId!!, item, networkExecutor)
        return DefaultTabLoader(recommendedFeedLoader, networkExecutor)
    }

    override fun onResourseClick(info: ResourceClickInfo?) {
        parentPresenter.onResourceClick(info)
    }

    /**
     * The last item of the first page is reported as the next video, or null when the page is
     * empty.
     */
    override fun onFirstPageLoaded(items: List<FeedItem>) {
        parentPresenter.onDownloadedNextVideo(items.lastOrNull() as DefaultFeedItem?)
    }

    private fun stopLoading() {
        if (currentRequestId != null) {
            networkExecutor.cancelRequest(currentRequestId!!)
            currentRequestId = null
        }
    }

    /**
     * Cancels every request in the group named by the current video id, not only the tracked one.
     */
    private fun stopLoadingAll() {
        if (videoId != null) {
            networkExecutor.cancelRequestGroup(videoId!!)
            currentRequestId = null
        }
    }

    fun switchFullDescriptionMode() {
        fullDescriptionOpened = !fullDescriptionOpened
        updateContent()

        val vsAttr = if (fullDescriptionOpened) "open" else "close"
        analyticsManager.sendEvent(AEvent("PlayerDescriptionTapped", "NewState" to vsAttr))
    }

    /**
     * A freshly attached view gets all current fields at once.
     */
    override fun attachView(view: VideoDescriptionView?) {
        super.attachView(view)
        updateContent()
    }

    /**
     * Sends every field on each call, so callers never need to know which field changed.
     */
    private fun updateContent() {
        viewState.setTile(videoTitle)
        viewState.setViewCount(viewCount.formatCount())
        viewState.setLikeCount(likeCount.formatCount())
        viewState.setIsLiked(isLiked)
        viewState.setDislikeCount(dislikeCount.formatCount())
        viewState.setAuthorName(authorName)
        viewState.setAuthorSubscriptionCount(authorSubscriptionCount.formatSubscriptionCount())
        viewState.setAuthorAvatarUrl(authorAvatarUrl)
        viewState.setFullDescription(fullDescription)
        viewState.setPublicationDate(publicationTime?.formatTimestampToLiteralMonthDate() ?: "")
        viewState.setCategory(category)

        viewState.setCommentCount(commentsCount)
        // The second flag is true only when content is shown and the full description is open.
        viewState.updateContentLoading(showContent, showContent && fullDescriptionOpened)
    }

    /**
     * Builds a channel-style feed item from the description response and routes it like any other
     * resource click; the feed name is preferred over the author's name, and if no description has
     * loaded, every field is null.
     */
    fun onAuthorClick() {
        analyticsManager.sendEvent(AEvent("PlayerAuthorTapped"))

        val videoDescriptionResponse = videoDescriptionResponse

        val author = videoDescriptionResponse?.feed_name ?: videoDescriptionResponse?.author?.name
        val authorId = videoDescriptionResponse?.author?.id
        val authorSubscriptionUrl = videoDescriptionResponse?.subscriptionUrl()
        val authorLink = videoDescriptionResponse?.feed_url
        val subscriptionsCount = videoDescriptionResponse?.subscribersCount()

        val rtResourceAuthor = RtResourceAuthor(authorId, author, authorLink)
        // Positional arguments: the feed url is fourth, the subscriber count 23rd, the
        // subscription url 26th, and the author last.
        val resourceResult = RtResourceResult(null,null,null,videoDescriptionResponse?.feed_url,null,null,null,null,null,null,
                null,null,null,null,null,null,null,null,null,null,null,null,subscriptionsCount,null,null,authorSubscriptionUrl,null,rtResourceAuthor)

        val feedResult = DefaultFeedItem(resourceResult, RtFeedSource(), CellStyle.Channel)
        parentPresenter.onResourceClick(ResourceClickInfo(null, feedResult, ""))
    }

    fun onShareClick() {
        analyticsManager.sendEvent(AEvent("PlayerShareTapped"))
        // The shared link is built from the current video id.
        share(context, "https://renritec.ru/video/${videoId}/")
    }

    fun onCommentsTabSelected() {
        analyticsManager.sendEvent(AEvent("PlayerCommentsTabSelected"))
    }

    override fun setState(state: SubscribableState) { viewState.setSubscriptionState(state) }
    /**
     * Empty until the description has loaded.
     */
    override fun getSubscribeUrl() : String = videoDescriptionResponse?.subscriptionUrl() ?: ""

    /**
     * Guests get an auth dialog instead of a toggle.
     */
    fun onSubscribeClick() {
        if (authorizationManager.isLoggedIn) {
            subscriptionManager.toggleSubscription(this)
        } else {
            viewState.showAuthDialogForSubscibe()
        }
    }

    override fun setState(state: PlaylistableState) {
        viewState.setPlaylistableState(state)
    }

    /**
     * Empty before any video is opened.
     */
    override fun getVideoId() = videoId ?: ""

    /**
     * Does nothing until a video is opened.
     */
    fun onAddButtonClick() {
        if (videoId != null) viewState.openMoreDialog(videoId!!)
    }

    fun scrollToCommentEditText() {
        viewState.scrollToCommentEditText()
        analyticsManager.sendEvent(AEvent("DotsTapped", "Player"))
    }

}

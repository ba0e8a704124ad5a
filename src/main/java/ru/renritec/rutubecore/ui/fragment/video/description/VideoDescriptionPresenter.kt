/*
 * Backs the video description screen, pushing subscriber counts, subscription and bell states and
 * view-count details to its view from the current VideoDescriptionParams. Fields come from
 * RtApp.component in init and from Koin on first access. Subscription events for the shown author
 * flow from SubscriptionsManager into params and the subscribers label. View counts arrive through
 * setViewCount and are joined with dateAgo. Feed clicks, the first next-video item and mirrored
 * subscription and bell states go to RootPresenter, and onDestroy removes listeners, cancels jobs
 * and cancels this video's request group.
 */
package ru.renritec.rutubecore.ui.fragment.video.description

import android.content.Context
import android.net.Uri
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.core.ResourcesProvider as CoreResourcesProvider
import ru.renritec.core.utils.unsafeLazy
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.multiplatform.shared.managers.subscriptions.legacy.ISubscribable
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.utils.hitsToFullString
import ru.renritec.multiplatform.shared.viewsmanager.IViewable
import ru.renritec.multiplatform.shared.viewsmanager.ViewsManager
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.subscriptions.updateBySubscriptionEvent
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.videoIdFromFeedItem
import ru.renritec.rutubecore.network.provider.RecommendationUrlProvider
import ru.renritec.rutubecore.network.source.NextVideoSourceLoader
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.adapter.feed.base.TabInfoProvider
import ru.renritec.rutubecore.ui.fragment.base.IFeedFragmentParentPresenter
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams
import ru.renritec.rutubecore.utils.formatSubscriptionCount
import ru.renritec.rutubecore.utils.isKidsApp
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * Implementing ISubscribable and IViewable lets it act as a listener for the subscription and
 * views managers, and resetVideoParams removes it from both.
 */
@InjectViewState
class VideoDescriptionPresenter(
    private val rootPresenter: RootPresenter,
) : MvpPresenter<VideoDescriptionView>(),
    CoroutineScope,
    KoinComponent,
    IFeedFragmentParentPresenter,
    ISubscribable,
    IViewable,
    TabInfoProvider {

    val networkExecutor: RtNetworkExecutor by inject()

    @Inject
    internal lateinit var endpoint: Endpoint

    @Inject
    internal lateinit var subscriptionManager: SubscriptionsManager

    @Inject
    internal lateinit var context: Context

    @Inject
    lateinit var favouritesManager: FavouritesManager

    @Inject
    internal lateinit var viewManager: ViewsManager

    @Inject
    lateinit var recommendationUrlProvider: RecommendationUrlProvider

    /**
     * getVideoId, getViewId, getTabLoader, getAuthorId, requestGroupId and setVideoDetails read
     * this without an isInitialized check, so it must be assigned before they run.
     */
    lateinit var params: VideoDescriptionParams
    val isFullscreen: Boolean = false

    /**
     * Parent of this presenter's own coroutineContext on Dispatchers.Main, and resetVideoParams
     * cancels its children and then the job itself.
     */
    private var rootJob: CompletableJob = Job()
    /**
     * Kept apart from rootJob, so cancelling rootJob does not stop the subscription-event
     * collection launched here, and the SupervisorJob stops one failed child from cancelling the
     * others.
     */
    private val presenterScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + rootJob

    /**
     * For a videoHash of "abc" this returns "/video/abc".
     */
    override fun getScreenSlug(): String {
        return "/video/${getVideoId()}"
    }

    override fun onDestroy() {
        super.onDestroy()
        resetVideoParams()
    }

    /**
     * The request group is cancelled only when params is set, because requestGroupId reads
     * params.video.
     */
    private fun resetVideoParams() {
        viewState.reset()
        subscriptionManager.removeListener(this)
        viewManager.removeListener(this)
        rootJob.cancelChildren()
        if (::params.isInitialized) {
            networkExecutor.cancelRequestGroup(requestGroupId())
        }
        rootJob.cancel()
        // submenuManager is null in the kids app, so there is nothing to hide there.
        submenuManager?.hideSubmenu()
    }

    private var nextVideo: RtVideo? = null
    internal val authorizationManager: AuthorizationManager by inject()
    internal val videoProgressManager: VideoProgressManager by inject()

    /**
     * Events pass only outside the kids app, once params is set, and when authorId matches the
     * shown author. Each one rewrites params and refreshes the label, showing 0 when the count is
     * missing.
     */
    private fun observeOnSubscriptionChanges() {
        subscriptionManager.getSubscriptionEvent()
            .filter {
                !isKidsApp() && ::params.isInitialized && it.authorId == params.videoDescriptionResponse?.author?.id
            }
            .onEach {
                params = updateBySubscriptionEvent(params, it)
                val subscribers = params.videoDescriptionResponse?.subscribersCount() ?: 0L
                viewState.setSubscribersLabel(formatSubscriptionCount(subscribers, context))
            }
            .launchIn(presenterScope)
    }

    /**
     * The loader gets the video's hash and shorts flag, the recommendation URL built from them,
     * and nextVideo.
     */
    override fun getTabLoader(tab: Tab): ITabLoader? {
        val nextVideoLoader = NextVideoSourceLoader(
            params.video.isShorts(),
            params.video.videoHash,
            authorizationManager,
            networkExecutor,
            recommendationUrlProvider.getUrl(params.video.videoHash, params.video.isShorts()),
            nextVideo,
            videoProgressManager = videoProgressManager
        )
        //в детском приложении для плейлиста лоадер не возвращаем
        return if (isKidsApp() && !params.playlistId.isNullOrEmpty()) {
            // A kids-app playlist gets no loader at all.
            null
        } else
            DefaultTabLoaderExt(nextVideoLoader, networkExecutor, authorizationManager)
    }

    /**
     * Sets source to this presenter and keeps any existing sourceFrom, then forwards to
     * RootPresenter. A null info is only forwarded and not logged, and an id that cannot be
     * extracted is logged as "".
     */
    override fun onResourceClick(info: ResourceClickInfo?) {
        info?.source = "video_description_presenter"
        info?.sourceFrom = info?.sourceFrom ?: getSourceFrom()
        rootPresenter.onResourceClick(info)
        info?.let {
            val videoId = it.feedItem.videoIdFromFeedItem(endpoint.getUrl())
                ?: ""
            mainAppAnalyticsLogger.onVideoResourceClick(videoId, "video_description_presenter", params.video.title ?: "")
        }
    }

    override fun onFirstPageLoaded(items: List<FeedItem>) {
        // Only a first item that is a DefaultFeedItem is reported as the next video, so an empty
        // list or any other type is ignored.
        val item = items.firstOrNull() as? DefaultFeedItem ?: return
        rootPresenter.onDownloadedNextVideo(item)
    }

    override fun getSourceFrom(): SourceFrom = SourceFrom.Player.Description

    override fun setState(state: SubscribableState) {
        // The player presenter gets the same state so both screens show the same subscription
        // button, and setBellState does the same for the bell.
        rootPresenter.playerPresenter.setSubscriptionState(state)
        viewState.setSubscriptionState(state)
    }

    override fun setBellState(type: SubscriptionType) {
        rootPresenter.playerPresenter.setBellState(type)
        viewState.setBellState(type)
    }

    override fun getAuthorId(): Int? = params.videoDescriptionResponse?.author?.id

    override fun getSubscribeUrl(): String {
        // Returns "" when params or the response is missing, which isSelfAccount then parses.
        return if (::params.isInitialized) {
            params.videoDescriptionResponse?.subscriptionUrl() ?: ""
        } else {
            ""
        }
    }

    fun needToShowSubscriptionButton() = !isSelfAccount()

    /**
     * Compares the authorized user's id with the subscribe URL's last path segment. A URL ending
     * in "/42" with userId 42 counts as the user's own account, so the subscribe button is hidden.
     * With no user, or a URL without path segments, the result is false.
     */
    private fun isSelfAccount(): Boolean {
        val lastPathSegment = Uri.parse(getSubscribeUrl()).lastPathSegment
        val userId = authorizationManager.authorizedUserValue?.userId
        return userId != null && userId.toString() == lastPathSegment
    }

    private var viewCountInternal: Long = 0

    override fun setViewCount(hits: Long) {
        // The stored count is what getViewCount returns, and the details line is rebuilt straight
        // away.
        viewCountInternal = hits
        setVideoDetails()
    }

    private fun setVideoDetails() {
        // Outside live streams, when hitsToFullString returns X the text is "X · dateAgo", and
        // when it returns null only dateAgo is shown. Live streams show R.string.is_live instead
        // of counts.
        val text = if (!isLiveStream()) {
            hitsToFullString(multiplatformResourcesProvider, viewCountInternal)?.let { "$it · $dateAgo" } ?: dateAgo
        } else {
            if (params.videoDescriptionResponse?.is_livestream == true) {
                context.getString(R.string.is_live)
            } else {
                dateAgo
            }
        }
        viewState.setVideoDetails(text)
    }

    private fun isLiveStream(): Boolean {
        // A missing response counts as not live.
        return params.videoDescriptionResponse?.is_livestream ?: false
    }

    override fun getViewCount(): Long = viewCountInternal

    override fun getViewId(): String? = params.video.videoHash

    override fun analyticsSourceName(): String = "Player"

    override fun getVideoId(): String = params.video.videoHash

    private var dateAgo = ""

    private val mainAppAnalyticsManager: IAnalyticsManager by inject()

    internal val mainAppAnalyticsLogger: IMainAppAnalyticsLogger by inject()

    @Inject
    lateinit var multiplatformResourcesProvider: ResourcesProvider

    private val resourcesProvider: CoreResourcesProvider by inject()
    private val popupNotificationManager: PopupNotificationManager by inject()
    /**
     * Resolved on first access, giving null in the kids app and the Koin SubmenuManager otherwise.
     */
    private val submenuManager: SubmenuManager? by unsafeLazy {
        if (!isKidsApp()) KoinJavaComponent.inject<SubmenuManager>(SubmenuManager::class.java).value else null
    }

    init {
        // Injection has to happen before observeOnSubscriptionChanges, which reads
        // subscriptionManager and context.
        RtApp.component.inject(this)
        observeOnSubscriptionChanges()
    }

    private fun requestGroupId(): String {
        // For hash "abc" this returns "abc-VideoDescriptionPresenter", so requests are grouped per
        // video.
        return "${params.video.videoHash}-${VideoDescriptionPresenter::class.java.simpleName}"
    }

    fun isAllowRegistration() = rootPresenter.isAllowRegistration()
}

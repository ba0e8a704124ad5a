package ru.renritec.rutubecore.ui.adapter.feed.myVideos

import android.graphics.Rect
import unnamed.AppDispatchers
import eventlog.logEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resourcesprovider.ResourcesProvider
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.mainbottomsheet.manager.BottomSheetManager
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.mainbottomsheet.submenu.WarningSubmenuItem
import ru.renritec.multiplatform.core.utils.coroutines.events.formatViewsCount
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressListener
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.viewsmanager.ViewsManager
import ru.renritec.rutubecore.model.feeditems.MyVideosFeedItem
import ru.renritec.videouploader.core.analytics.main.MainUploadVideoAnalytics
import ru.renritec.videouploader.core.analytics.main.UploadVideoEvent
import ru.renritec.videouploader.core.model.DeniedState
import ru.renritec.videouploader.core.model.UploadState
import ru.renritec.videouploader.core.model.UploadVideo
import ru.renritec.videouploader.core.model.UploadingState
import ru.renritec.videouploader.core.analytics.main.UploadVideoAnalytics
import viewscount.ViewsCountListener

class MyVideoResourcePresenter(
    feedItem: FeedItem
): BaseResourcePresenter<MyVideoView>(feedItem), VideoProgressListener, ViewsCountListener, KoinComponent {
    /**
     * Null for items that are not MyVideosFeedItem; then uploadState stays null, delete analytics
     * are skipped and clicks use the default handling.
     */
    private val uploadItem: UploadVideo? = (feedItem as? MyVideosFeedItem)?.uploadVideo

    private var uploadState: UploadState? = null

    private val progressManager by inject<VideoProgressManager>()
    private val viewsManager by inject<ViewsManager>()

    private val scope by inject<AppDispatchers>()
    /**
     * SupervisorJob keeps one failed collection from cancelling the scope, so later attaches can
     * still launch on it; collection runs on the io dispatcher.
     */
    private val collectScope: CoroutineScope = CoroutineScope(SupervisorJob() + scope.io)
    private var collectJob: Job? = null

    private val mainScope = CoroutineScope(Dispatchers.Main)

    val resourcesProvider by inject<ResourcesProvider>()
    val analytics by inject<UploadVideoAnalytics>()

    private val bottomSheetManager: BottomSheetManager by androidx.work.f0_2.H(BottomSheetManager::class.java)

    override val duration: Int
        get() = (feedItem as? DefaultFeedItem)?.video?.duration ?: 0

    override fun bindDuration(duration: Long) {
        // No-op when no view is bound; the value is written as a formatted views count.
        view?.let { currentView ->
            (currentView as MyVideoViewHolder).binding.uploadVideoUploadingCellViewsCount.text =
                formatViewsCount(duration, resourcesProvider)
        }
    }

    override fun onProgressChanged(duration: Float?) {}

    override fun getKoin(): Koin = ra.f_2.x()

    override fun getVideoId(): String {
        // Requires a DefaultFeedItem; a missing id becomes an empty string.
        return (feedItem as DefaultFeedItem).video.videoId ?: ""
    }

    fun getOriginalVideoId(): String? {
        val item = feedItem as MyVideosFeedItem
        // Prefers the original video's id and falls back to this video's own.
        return (item.video.originalVideo ?: item.video).videoId
    }

    fun sendDeleteAnalytics(isConfirmed: Boolean) {
        // Sent for both confirm and decline; nothing is sent without an upload item.
        uploadItem?.let { item ->
            val uploadAnalytics = analytics as MainUploadVideoAnalytics
            val videoId = item.videoId
            val state = item.state
            uploadAnalytics.analyticsManager.sendEvent(
                UploadVideoEvent("button_click", if (isConfirmed) "da" else "net", null, videoId, null)
            )
            logEvent(
                uploadAnalytics.legacyAnalyticsManager,
                "own_videos_delete",
                mapOf(
                    "user_id" to uploadAnalytics.userId,
                    "cid" to uploadAnalytics.clientId,
                    "video_id" to videoId,
                    "type" to MainUploadVideoAnalytics.getStateType(state),
                    "action" to if (isConfirmed) "yes" else "no"
                )
            )
        }
    }

    fun showSubmenu() {
        val actions = mutableListOf<SubmenuItem>()
        val status = uploadState

        // A null status (no upload item, or no state collected yet) passes these checks, so share
        // and edit are offered.
        if (status != UploadingState && status !is DeniedState) {
            actions.add(
                SubmenuItem(
                    R.drawable.ic_submenu_share, resourcesProvider.getString(R.string.share),
                    MyVideoAction.Share
                )
            )
            if (status != UploadingState) {
                actions.add(
                    SubmenuItem(
                        R.drawable.ic_uploading_video_edit,
                        resourcesProvider.getString(R.string.upload_video_edit_video),
                        MyVideoAction.Edit
                    )
                )
            }
        }

        // While uploading, the destructive item cancels the upload instead of deleting the video.
        val deleteTitle = if (status != UploadingState) {
            resourcesProvider.getString(R.string.upload_video_delete_video)
        } else {
            resourcesProvider.getString(R.string.upload_video_cancel_uploading_video)
        }

        // Delete or cancel is always offered, as the last item.
        actions.add(WarningSubmenuItem(R.drawable.ic_delete, MyVideoAction.Delete, deleteTitle))

        val bottomSheet = Submenu(
            title = resourcesProvider.getString(R.string.submenu_actions),
            isCancelable = false,
            items = actions
        )
        bottomSheetManager.addLast(bottomSheet)
        bottomSheetManager.show(mainScope, true) { }
    }

    override fun onAttachView(view: MyVideoView) {
        progressManager.subscribe(this)
        val listeners = viewsManager.listeners
        // Keeps the presenter from being registered twice if the view is attached again without a
        // detach.
        if (!listeners.contains(this)) {
            listeners.add(this)
        }
        // uploadState keeps the last collected value after detach; each attach starts a fresh
        // collection.
        collectJob = uploadItem?.stateFlow?.onEach { state ->
            uploadState = state
        }?.launchIn(collectScope)
    }

    override fun onClick(position: Rect) {
        val item = uploadItem
        val state = item?.state

        // Denied uploads open the denial reason instead of the default click handling.
        if (item != null && state is DeniedState) {
            rootPresenter?.openUploadDeniedReason(item)
        } else {
            super.onClick(position)
        }
    }

    override fun onDetachView(view: MyVideoView) {
        progressManager.unsubscribe(this)
        viewsManager.listeners.remove(this)
        collectJob?.cancel()
    }

    override fun setImageSize(fixedImageWidth: Int) {
        // Resizes only when the item's image settings ask for it; missing settings skip it.
        if (feedItem.imageSettings?.needResize() == true) {
            super.setImageSize(fixedImageWidth)
        }
    }
}

/*
 * Drives a bottom sheet that shows one of several video panels (description, live schedule,
 * chapters, live chat or comments) and records which one is open in currentMode. Each show path
 * hides the layout, opens the panel, shows the layout again, then stores the mode, so attachView
 * can replay it on a newly attached view. Closing the sheet logs an analytics event for the
 * current mode, closes the chat store when chat was open, and clears the mode. Some fields come
 * from Koin injection, while the lateinit ones are not assigned in this class and must be set
 * before the methods that read them run.
 */
package ru.renritec.rutubecore.ui.fragment.video.extrainfo

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.main.feature.comments.CommentsHost
import ru.renritec.main.feature.comments.CommentsMode
import ru.renritec.main.feature.livechat.api.LiveChatHost
import ru.renritec.main.feature.livechat.util.ChatMode
import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.logger.BroadcastChatScreenLogger
import ru.renritec.multiplatform.shared.video.comments.presentation.logger.CommentsEventLogger
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.videochapters.VideoChaptersManager
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams

@InjectViewState
class VideoExtraInfoPresenter(private val rootPresenter: RootPresenter) :
    MvpPresenter<VideoExtraInfoView>(), LiveChatHost, CommentsHost, KoinComponent {

    /**
     * Read only by getLiveScheduleUrl; calling that before this is set throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var endpoint: Endpoint
    internal val networkExecutor: RtNetworkExecutor by inject()
    val broadcastChatStore: Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect> by inject()
    lateinit var broadcastChatAnalyticsLogger: BroadcastChatScreenLogger
    val mainAppAnalyticsLogger: IMainAppAnalyticsLogger by inject()
    private val commentsEventLogger: CommentsEventLogger by inject()
    internal lateinit var videoChaptersManager: VideoChaptersManager

    /**
     * Stays null until setVideoDescriptionParams is called; while null, showChapters opens
     * nothing, and the analytics calls receive an empty video hash.
     */
    private var params: VideoDescriptionParams? = null
    /**
     * A null value means no panel is open; onSheetCloseClick, hideLiveChat and hideComments reset
     * it to null.
     */
    private var currentMode: Mode? = null
    private var requestId: Long? = null

    private var isFullscreen: Boolean = false
    /**
     * Set to isFullscreen when chat or comments are shown and when the sheet collapses in chat
     * mode, to the opposite of isFullscreen when it expands in chat mode, and to false on hide.
     */
    private var isNeedUpdateChatLayout: Boolean = false
    private var isNeedRestoreChat: Boolean = false
    private var isNeedRestoreComments: Boolean = false

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings; onDestroy cancels the
     * whole scope.
     */
    private val presenterScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    init {
        RtApp.componentPlayer.inject(this)
    }

    /**
     * Leaves the view hidden and not loading, but keeps currentMode so a later attachView can
     * still restore the previous panel.
     */
    fun setVideoDescriptionParams(params: VideoDescriptionParams?) {
        this.params = params
        videoChaptersManager.setVideoDescriptionParams(params)
        viewState.hideLayout()
        viewState.switchToLoading(false)
    }

    /**
     * Description and LiveSchedule carry their own arguments so attachView can rebuild those
     * panels without extra state.
     */
    sealed class Mode : Serializable {
        object Chat : Mode()
        object Comments : Mode()
        object Chapters : Mode()
        data class Description(val params: VideoDescriptionParams, val likesCount: Int) : Mode()
        data class LiveSchedule(val params: VideoDescriptionParams) : Mode()
    }

    fun showFullDescription(params: VideoDescriptionParams, likesCount: Int) {
        viewState.hideLayout()
        viewState.openDescription(false, params, likesCount)
        viewState.showLayout()
        currentMode = Mode.Description(params, likesCount)
    }

    fun restoreChatStateIfNeeded() {
        // True only if chat is the current panel and the chat store reports its screen as opened;
        // onSheetCloseClick resets it in chat mode.
        isNeedRestoreChat = (currentMode is Mode.Chat && broadcastChatStore.observeState().value.chatScreenState.isOpened())
    }
    fun restoreCommentsStateIfNeeded() {
        isNeedRestoreComments = (currentMode is Mode.Comments && rootPresenter.commentsViewModel.state.value.isOpened())
    }

    fun showLiveSchedule(params: VideoDescriptionParams) {
        viewState.hideLayout()
        viewState.openLiveSchedule(false, params)
        viewState.showLayout()
        currentMode = Mode.LiveSchedule(params)
    }

    fun showChapters() {
        viewState.hideLayout()
        params?.let { viewState.openChapters(false, it) }
        viewState.showLayout()
        currentMode = Mode.Chapters
    }

    /**
     * Plain concatenation of base URL, fixed path and video hash; for example, base "B/" and hash
     * "h" give "B/livestream/video/schedule/h".
     */
    fun getLiveScheduleUrl(): String {
        return endpoint.getUrl() + "livestream/video/schedule/" + params?.video?.videoHash
    }

    /**
     * Has an effect only in chat mode: it logs the expansion with the video hash, or an empty
     * string when there is none.
     */
    fun onBottomSheetExpanded() {
        if (currentMode is Mode.Chat) {
            broadcastChatAnalyticsLogger.onChatExpanded(params?.video?.videoHash ?: "")
            isNeedUpdateChatLayout = !isFullscreen
        }
    }

    fun onBottomSheetHidden() {
        onSheetCloseClick()
    }

    /**
     * Replays the stored mode after the view attaches; chat and comments are skipped because their
     * panels are opened through the showLiveChat and showComments host callbacks.
     */
    override fun attachView(view: VideoExtraInfoView?) {
        super.attachView(view)
        val mode = currentMode ?: return
        when (mode) {
            is Mode.Description -> {
                showFullDescription(mode.params, mode.likesCount)
            }
            is Mode.LiveSchedule -> {
                showLiveSchedule(mode.params)
            }
            Mode.Chat -> {}
            Mode.Chapters -> {
                showChapters()
            }
            Mode.Comments -> {}
        }
    }

    fun onBottomSheetCollapsed() {
        if (currentMode is Mode.Chat) {
            isNeedUpdateChatLayout = isFullscreen
        }
    }

    override fun onDestroy() {
        stopLoading()
        presenterScope.cancel()
    }

    private fun stopLoading() {
        requestId?.let { networkExecutor.cancelRequest(it) }
    }

    /**
     * Logs the close event that matches the panel, and for chat also dispatches CloseChat; the
     * mode is cleared in every case, so a second call has no further effect.
     */
    fun onSheetCloseClick() {
        when (currentMode) {
            is Mode.Comments -> {
                commentsEventLogger.onCommentsClose(params?.video?.videoHash ?: "", true)
            }
            is Mode.Description -> {
                mainAppAnalyticsLogger.onFragmentDescriptionClose()
            }
            is Mode.LiveSchedule -> {
                mainAppAnalyticsLogger.onTvProgramClose(params?.video?.videoHash, params?.videoDescriptionResponse?.author?.id)
            }
            Mode.Chat -> {
                broadcastChatStore.dispatch(BroadcastChatAction.CloseChat)
                isNeedRestoreChat = false
            }
            null -> {}
            Mode.Chapters -> {}
        }
        currentMode = null
    }

    override fun showLiveChat(chatMode: ChatMode) {
        viewState.hideLayout()
        viewState.showLiveChat()
        viewState.showLayout()
        isNeedUpdateChatLayout = isFullscreen
        currentMode = Mode.Chat
    }

    /**
     * The layout is hidden only if chat is the current panel, so a chat hide request while
     * comments are shown leaves comments visible.
     */
    override fun hideLiveChat(chatMode: ChatMode) {
        isNeedUpdateChatLayout = false
        if (currentMode is Mode.Chat) {
            viewState.hideLayout()
            currentMode = null
        }
    }

    override fun showComments(commentsMode: CommentsMode) {
        viewState.hideLayout()
        viewState.showComments()
        viewState.showLayout()
        isNeedUpdateChatLayout = isFullscreen
        currentMode = Mode.Comments
    }

    /**
     * Mirrors hideLiveChat: only a comments panel is hidden and cleared, while the layout flag is
     * reset in every case.
     */
    override fun hideComments(commentsMode: CommentsMode) {
        isNeedUpdateChatLayout = false
        if (currentMode is Mode.Comments) {
            viewState.hideLayout()
            currentMode = null
        }
    }
}

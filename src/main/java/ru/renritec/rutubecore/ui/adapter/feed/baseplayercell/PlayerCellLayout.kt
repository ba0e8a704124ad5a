/*
 * A feed-cell video player view that implements the player screen's view interface and acts as a
 * controller listener, but renders only a subset: playback state, progress, chapters, timeline
 * previews, skip animations, loading and error overlays and a settings popup, while most ad,
 * title, next-video and emoji callbacks are no-ops. The constructor inflates the layout and
 * resolves the child views, but nothing is bound to a player until attachToParentDelegate runs.
 * That method builds the Moxy delegate, attaches it so the presenter is injected, and then wires
 * the controller into the controls, skip view and surface. After that, presenter callbacks such as
 * switchToState move the web view surface, skip handling and controls together between UI states.
 */
package ru.renritec.rutubecore.ui.adapter.feed.baseplayercell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.arellomobile.mvp.MvpDelegate
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import popup.OptionsPopup
import preview.TimelinePreview
import ru.renritec.multiplatform.shared.video.likes.controller.EmojiItem
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.fragment.dialogs.DialogItem
import ru.renritec.rutubecore.ui.fragment.dialogs.OptionItem
import ru.renritec.rutubecore.ui.fragment.dialogs.OptionsPicker
import ru.renritec.rutubecore.ui.fragment.dialogs.PendingPlaylistChange
import ru.renritec.rutubecore.ui.fragment.player.PlayerAppFragmentView
import ru.renritec.rutubecore.ui.fragment.player.PlayerAppPresenter
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams
import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSpeedInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSubsInfo
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.rutubeplayer.player.controller.PlayerControllerListener
import ru.renritec.rutubeplayer.ui.view.AspectRatioSurfaceLayout
import ru.renritec.rutubeplayer.ui.view.PinchForScaleView
import ru.renritec.rutubeplayer.ui.view.PlayerControlsHandler
import ru.renritec.rutubeplayer.ui.view.PlayerSubscribeButton
import ru.renritec.rutubeplayer.ui.view.SurfaceWebView
import ru.renritec.rutubeplayer.ui.view.TouchForAllFrameLayout
import ru.renritec.rutubeplayer.ui.view.playback.PlaybackView
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerControlsError
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerUiState
import ru.renritec.rutubeplayer.ui.view.playercontrols.SimplePlayerControlsView
import ru.renritec.rutubeplayer.ui.view.skip.SkipView
import timeline.CacheSpan
import timeline.VideoChapters
import ru.renritec.rutubeplayer.R as RenritecPlayerR

/**
 * Wraps an externally owned presenter instead of creating its own; idleAlpha feeds the controls'
 * alpha provider, touchBlocked disables the touch layer, and onToggleFullScreen is called from
 * notifyFullscreenClick.
 */
class PlayerCellLayout @JvmOverloads constructor(
    ctx: Context,
    private val outerPresenter: PlayerAppPresenter,
    /**
     * Alpha of player controls for states other than loading and error
     */
    private var idleAlpha: Float = 1f,
    private val touchBlocked: Boolean = false,
    private val onToggleFullScreen: () -> Unit = {}
) : FrameLayout(ctx, null, 0), PlayerAppFragmentView, PlayerControllerListener {

    // Injected by Moxy from getOuterPresenter, so it is the same instance as outerPresenter. Being
    // lateinit, reading it before attachToParentDelegate has run the delegate's onCreate throws
    // UninitializedPropertyAccessException.
    @InjectPresenter
    lateinit var presenter: PlayerAppPresenter

    // Created lazily by getMvpDelegate and reused on later calls.
    private var mvpDelegate: MvpDelegate<out PlayerCellLayout>? = null
    // Must be assigned before the first getMvpDelegate call, because the delegate reads it only
    // once, when it is created.
    private var parentDelegate: MvpDelegate<*>? = null
    private val playerControls: SimplePlayerControlsView
    private val surfaceLayout: AspectRatioSurfaceLayout
    private val skipView: SkipView
    private val textureContainer: PinchForScaleView
    private val touchLayer: TouchForAllFrameLayout
    // The optional web surface hosted inside textureContainer; while it is null, hasSurfaceWebView
    // reports false and switchToState skips its visibility change.
    private var surfaceWebView: SurfaceWebView? = null
    // Remembered so that a web view set later via setSurfaceWebView receives the same content
    // layout as one set earlier.
    private var contentLayout: FrameLayout? = null
    private val cellControls: PlayerControlsHandler

    // Held so that cancelQualityDialog can dismiss the popup that showPlayerPicker created most
    // recently.
    private var qualityDialog: OptionsPopup? = null

    init {
        // Attaching to this view during inflation must happen before the findViewById calls below,
        // which resolve ids from the player library's layout.
        LayoutInflater.from(ctx).inflate(R.layout.widget_player_cell_layout, this, true)

        cellControls = PlayerControlsHandler(context)
        cellControls.setPresenter(outerPresenter)
        playerControls = findViewById(RenritecPlayerR.id.amPlayerConstols)
        surfaceLayout = findViewById(RenritecPlayerR.id.amSurfaceLayout)
        skipView = findViewById(RenritecPlayerR.id.amPlayerConstolsSkipContainer)
        textureContainer = findViewById(RenritecPlayerR.id.amTextureContainer)
        touchLayer = findViewById(RenritecPlayerR.id.amTouchForAll)

        // Runs after textureContainer is resolved, because it reads that view's layout params.
        setPlayerBottomMargin(false)

        listOf(
            R.id.video_timeline
        ).forEach { id: Int ->
            findViewById<FrameLayout>(id)?.apply {
                // The cast needs a parent that supplies margin-capable params; reassigning the
                // params afterwards is what makes the view pick up the new margin.
                val layoutParams = layoutParams as MarginLayoutParams
                layoutParams.bottomMargin = 0
                this.layoutParams = layoutParams
            }
        }

        // The handler is set up here but is only handed to the controls later, in
        // attachToParentDelegate.
        cellControls.setup()
        playerControls.applyCellLayout()

        findViewById<View>(R.id.player_root)?.isVisible = true
    }

    @ProvidePresenter
    fun getOuterPresenter(): PlayerAppPresenter = outerPresenter

    override fun removeNoAccess() = Unit

    override fun removeLoading() {
        // Nulling the field after removal lets a later showLoading inflate a fresh overlay.
        loadingView?.let { removeView(it) }
        loadingView = null
    }

    override fun setPrevVideo(video: RtVideo?) = Unit

    override fun removeError() {
        errorView?.let { removeView(it) }
        errorView = null
    }

    override fun setVideoSubs(subsInfo: RtSubsInfo) = Unit

    override fun setSubscriptionState(mappedState: PlayerSubscribeButton.SubscribableState) = Unit

    override fun setBellState(mappedType: PlayerSubscribeButton.SubscriptionType) = Unit

    override fun setAdLinkText(text: String?) = Unit

    override fun setAdView(view: View?, visible: Boolean) = Unit

    override fun setError(error: PlayerControlsError) {
        playerControls.setError(error)
    }

    override fun setVideoTitle(title: String?, subtitle: String?) = Unit

    override fun setPlayButtonState(state: PlayButtonState) {
        playerControls.setPlayButtonState(state)
    }

    override fun showLoading() {
        // Guarded so that repeated calls add at most one loading overlay.
        if (loadingView == null) {
            loadingView = LayoutInflater.from(context)
                .inflate(R.layout.widget_player_loading, this, false)
            addView(loadingView)
        }
    }

    override fun setAdSkipButtonVisible(visible: Boolean) = Unit

    override fun setAdSkipSeconds(seconds: Int) = Unit

    override fun setVideoSpeed(speedInfo: RtSpeedInfo) = Unit

    override fun enableNewTimelineBehavior(isEnable: Boolean) {
        playerControls.enableNewTimelineBehavior(isEnable)
    }

    override fun makeDesignBlack() {
        listOf(R.id.exo_error_message, R.id.exo_buffering, R.id.exo_buffering_background).forEach {
            // A missing view skips only that id, whereas a missing context ends the whole method.
            val view = findViewById<PlaybackView>(it) ?: return@forEach
            val context = context ?: return
            view.setColor(ContextCompat.getColor(context, R.color.rtMaterialBlack))
        }
    }

    override fun setSurfaceWebView(webView: SurfaceWebView?) {
        // The old web view is detached first so the container never holds two. The new one goes in
        // at child index 1, and the content layout is reapplied so it gets the current one.
        surfaceWebView?.let { textureContainer.removeView(it) }
        surfaceWebView = webView
        webView?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        textureContainer.addView(surfaceWebView, 1)
        setContentLayout(contentLayout)
    }

    // Reports true only when a web view is present and active; with no web view it reports false.
    fun hasSurfaceWebView() = surfaceWebView?.isActive() ?: false

    override fun setAdLinkVisible(visible: Boolean) = Unit

    override fun setAdProgress(progress: Float, total: Float) = Unit

    override fun setAdTimeLeft(timeLeft: Int?) = Unit

    override fun setAdTimeLeftVisible(visible: Boolean) = Unit

    override fun setVideoDuration(duration: Long) {
        playerControls.setVideoDuration(duration)
    }

    override fun setAdPlaybackVisible(visible: Boolean) = Unit

    override fun setShortsMode(isShortsVideo: Boolean) = Unit

    override fun setVideoDescriptionParams(params: VideoDescriptionParams, isShortsVideo: Boolean) = Unit

    override fun animateSkip(text: String, backward: Boolean) {
        skipView.animateSkip(text, backward)
    }

    override fun setVideoPosition(position: Long) {
        playerControls.setVideoPosition(position)
    }

    override fun setVideoProgress(progress: Float) {
        playerControls.setVideoProgress(progress)
    }

    override fun startNextVideoAnimation() = Unit

    override fun setVideoChapterName(chapterName: String?) {
        playerControls.setVideoChapterName(chapterName)
    }

    override fun setVideoChapters(chapters: VideoChapters) {
        playerControls.setVideoChapters(chapters)
    }

    override fun setNextVideoInfo(title: String?, channelTitle: String?, duration: String?) = Unit

    override fun setNextVideo(nextVideo: RtVideo?) = Unit

    override fun onShareClicked() = Unit

    override fun onPlayAgainClicked(videoId: String?, categoryId: String?) = Unit

    override fun setCacheSpans(spans: List<CacheSpan>) =
        playerControls.setCacheSpans(spans)

    override fun showPicture(previewLink: String?) = Unit

    private var errorView: View? = null

    override fun showError(text: String) {
        // The error overlay is inflated once and then reused; each call only replaces its text, so
        // repeated errors show the latest message.
        if (errorView == null) {
            errorView = LayoutInflater.from(context)
                .inflate(R.layout.widget_player_error, this, false)
            addView(errorView)
        }
        errorView?.findViewById<TextView>(R.id.error_text)?.apply { this.text = text }
    }

    override fun removePicture() = Unit

    override fun showPlayerPicker(
        qualitiesInfo: RtQualitiesInfo,
        speedInfo: RtSpeedInfo,
        subsInfo: RtSubsInfo,
        videoId: String,
        categoryId: String?
    ) {
        // These selected indices are passed to the pickers as the initially checked entries.
        val selectedQuality = qualitiesInfo.selectedIndex
        val selectedSpeed = speedInfo.selectedIndex

        val complainItem = DialogItem(
            10003,
            context.getString(R.string.report_this_video),
            null,
            { presenter.onComplainClicked() },
            null
        )

        val qualityOptions = mutableListOf<OptionItem>()
        val speedOptions = mutableListOf<OptionItem>()
        // Records every height already emitted, so the filter keeps only the first quality seen at
        // each height.
        val seenHeights = HashSet<Int>()

        // Highest quality first, auto on top, one option per height
        qualitiesInfo.availableQualities
            .sortedWith(HeightQualityComparator())
            .sortedWith(AutoQualityComparator())
            .filter { quality ->
                val contains = seenHeights.contains(quality.heightPixel)
                // Kotlin's sortedWith is stable, so the second sort moves auto to the top while
                // the remaining entries keep descending height. For example, 480, auto, 1080, 480
                // becomes auto, 1080, 480, 480, and the filter then drops the second 480. The auto
                // entry's height also counts as seen.
                seenHeights.add(quality.heightPixel)
                !contains
            }
            .map {
                val index = it.index
                // Quality options call presenter.onQualitySelected when picked, whereas the speed
                // options below are built without an action.
                val title = if (it.auto) context.getString(R.string.quality_auto) else "${it.heightPixel}p"
                qualityOptions.add(
                    OptionItem(
                        title,
                        { presenter.onQualitySelected(it, false) },
                        index
                    )
                )
            }

        for (speed in speedInfo.availableSpeeds) {
            val index = speed.index
            val title = if (speed.normal) {
                context.getString(R.string.speed_normal)
            } else {
                "${speed.coefficient}x"
            }
            speedOptions.add(OptionItem(title, null, index))
        }

        val pendingChange = PendingPlaylistChange(
            mutableListOf<DialogItem>(
                DialogItem(
                    0,
                    "Качество",
                    null,
                    null,
                    OptionsPicker(selectedQuality, qualityOptions)
                ),
                DialogItem(
                    1,
                    "Скорость",
                    null,
                    null,
                    OptionsPicker(selectedSpeed, speedOptions)
                ),
                complainItem
            ),
            2
        )

        // If the controls expose no settings button, no popup is created and qualityDialog keeps
        // its previous value, although the option lists above were still built.
        val anchor: View = playerControls.getSettingsButton() ?: return
        qualityDialog = OptionsPopup(
            anchor,
            pendingChange
        )
    }

    override fun cancelQualityDialog() {
        qualityDialog?.dismiss()
        qualityDialog = null
    }

    override fun updateTimedError(title: String, timedErrorTime: Long, timedErrorVisible: Boolean) {
        playerControls.updateTimedError(title, timedErrorTime, timedErrorVisible)
    }

    override fun stopNextVideoAnimation() = Unit

    override fun onAutoplayNextClicked(videoId: String?, categoryId: String?) = Unit

    override fun onAutoplayCloseClicked(videoId: String?, categoryId: String?) = Unit

    override fun setPlayerBottomMargin(isPlayerBottomMargin: Boolean) {
        // Unlike the timeline loop in init, this cast has no null check, so textureContainer must
        // already have margin-capable layout params.
        val layoutParams = textureContainer.layoutParams as MarginLayoutParams
        layoutParams.bottomMargin = 0
        textureContainer.layoutParams = layoutParams
    }

    override fun updateSelectedEmojiItem(selectedItem: EmojiItem) = Unit

    override fun setNextVideoButtonVisible(visible: Boolean) {
        playerControls.setNextVideoButtonVisible(false)
    }

    override fun setPreviousVideoButtonVisible(visible: Boolean) {
        playerControls.setPreviousVideoButtonVisible(false)
    }

    override fun setVideoTimelinePreviewParams(previewId: String?, video: TimelinePreview?) {
        playerControls.setVideoTimelinePreviewParams(previewId, video)
    }

    private var loadingView: View? = null

    override fun setChromeCastBtnVisibility(hidden: Boolean) {
        playerControls.setChromeCastBtnVisibility(true)
    }

    override fun setFavoritesButtonState(enabled: Boolean) = Unit

    override fun setLiveStreamMode(isLive: Boolean, isDvr: Boolean) {
        playerControls.setLiveStreamMode(isLive, isDvr)
    }

    override fun setTimelineAlwaysVisibleOn() = Unit

    override fun setTimelineAlwaysVisibleOff() = Unit

    fun attachToParentDelegate(parentDelegate: MvpDelegate<*>) {
        // Stored before getMvpDelegate is called, so a newly created delegate links to this
        // parent, using the view id as its tag.
        this.parentDelegate = parentDelegate
        // onCreate is what injects presenter, so every presenter access below depends on these two
        // calls coming first.
        getMvpDelegate().onCreate()
        getMvpDelegate().onAttach()
        // Registers this view for controller callbacks; if the presenter has no controller yet,
        // the safe call skips the registration.
        presenter.playerController()?.addListener(this)
        playerControls.setControlsHandler(cellControls)
        playerControls.setPlayerController(presenter.playerController())
        val controller = presenter.playerController()
        skipView.setPlayerController(controller)
        // The touch layer becomes the content layout and is also forwarded to any existing web
        // view.
        setContentLayout(touchLayer)
        touchLayer.setTouchEnabled(!touchBlocked)
        // Controls stay fully opaque while loading or showing an error
        playerControls.setAlphaProvider { state ->
            when (state) {
                PlayerUiState.LOADING, PlayerUiState.ERROR -> 1f
                else -> idleAlpha
            }
        }
        // Called only after the handler, controller and alpha provider are set, so binding sees
        // the full configuration. The surface is handed to the controller last.
        playerControls.bindPlayer()
        presenter.playerController()?.setSurfaceLayout(surfaceLayout)
    }

    override fun notifyFullscreenClick() {
        onToggleFullScreen()
    }

    // Lazily creates and caches the delegate, linking it to parentDelegate with this view's id as
    // the tag, so later calls return the same instance.
    fun getMvpDelegate(): MvpDelegate<*> {
        return mvpDelegate ?: MvpDelegate(this).also {
            mvpDelegate = it
            it.setParentDelegate(parentDelegate, id.toString())
        }
    }

    fun setContentLayout(layout: FrameLayout?) {
        // Kept even when null, so a web view added afterwards inherits whatever was set last.
        contentLayout = layout as? FrameLayout
        surfaceWebView?.setContentLayout(contentLayout)
    }

    override fun switchToState(newStates: Set<PlayerUiState>) {
        // The web surface and the native surface are mutually exclusive: when either web view
        // state is present the web view shows and surfaceLayout hides, and otherwise the reverse.
        fun webViewNow() = newStates.contains(PlayerUiState.LOADING_WEBVIEW) || newStates.contains(PlayerUiState.PLAY_PAUSE_WEBVIEW)
        surfaceWebView?.isVisible = webViewNow()
        surfaceLayout.isVisible = !webViewNow()
        // Skip gestures are turned off while any of the ad, next-video, error or web view states
        // is active. For example, the set {AD, PLAY_PAUSE_WEBVIEW} disables skipping.
        skipView.setSkipEnabled(
            !listOf(
                newStates.contains(PlayerUiState.AD),
                newStates.contains(PlayerUiState.NEXT_VIDEO),
                newStates.contains(PlayerUiState.ERROR),
                webViewNow(),
            ).any { it }
        )
        playerControls.switchToState(newStates)
        if (newStates.size == 1 && !newStates.contains(PlayerUiState.LOADING) && !newStates.contains(PlayerUiState.EMPTY)) {
        }
        // The skip view is refreshed after the controls switch state, so it sees the updated
        // state.
        skipView.refresh()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onFavoritesButtonClicked(view: View) = Unit

    private class AutoQualityComparator : Comparator<RtVideoQuality> {
        /**
         * Arguments are reversed so that true sorts before false, putting auto entries first.
         */
        override fun compare(a: RtVideoQuality, b: RtVideoQuality): Int = compareValues(b.auto, a.auto)
    }

    private class HeightQualityComparator : Comparator<RtVideoQuality> {
        /**
         * Reversed comparison sorts by descending pixel height, so 1080 comes before 720.
         */
        override fun compare(a: RtVideoQuality, b: RtVideoQuality): Int =
            compareValues(b.heightPixel, a.heightPixel)
    }
}

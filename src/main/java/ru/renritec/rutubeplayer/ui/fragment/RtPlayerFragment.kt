/*
 * Hosts the player's views and connects them to the presenter supplied by the base class. The
 * fragment inflates the layout and, in onStart, gives the presenter the surface layout and
 * registers it as listener of the controls, skip and touch views; onStop removes the system UI
 * listener and reports the player hidden. Most presenter callbacks look up the matching child view
 * by id and forward the call, doing nothing when the view or child is absent. Fullscreen changes
 * are held in a queue until onStart has finished. The web surface and the ad view are swapped in
 * and out of the texture container at fixed child positions.
 */
package ru.renritec.rutubeplayer.ui.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteControllerDialogFragment

import ru.renritec.rutubeplayer.R
import ru.renritec.tv.feature.legacyplayer.helper.getScreenDiagonalInches
import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState
import ru.renritec.rutubeplayer.model.RtCacheSpan
import ru.renritec.tv.feature.legacyplayer.model.RtChaptersInfo
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSpeedInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSubsInfo
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerControllerBuilder
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController
import ru.renritec.rutubeplayer.ui.view.AspectRatioSurfaceLayout
import ru.renritec.rutubeplayer.ui.view.PinchForScaleView
import ru.renritec.rutubeplayer.ui.view.SurfaceWebView
import ru.renritec.rutubeplayer.ui.view.TouchForAllFrameLayout
import ru.renritec.rutubeplayer.ui.view.playback.PlaybackImgHelperContract
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerControlsError
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerUiState
import ru.renritec.rutubeplayer.ui.view.playercontrols.SimplePlayerControlsView
import ru.renritec.rutubeplayer.ui.view.skip.SkipView

/**
 * Open, so subclasses can change the layout, supply a controls overlay and choose the fullscreen
 * container, while keeping the lifecycle wiring below.
 */
open class RtPlayerFragment: RtMvpPlayerFragment() {
    /**
     * Work queued by execAfterOnStart while the fragment is not started; it runs in order and is
     * cleared at the end of onStart.
     */
    private val execAfterStart = mutableListOf<Runnable>()

    /**
     * True from the end of onStart until onStop begins, and set false before super.onStop, so
     * fullscreen requests arriving after that wait for the next start.
     */
    private var isStarted: Boolean = false
    /**
     * Set once onPause has reported the player hidden, so onStop does not report it a second time.
     */
    private var isPlayerVisibilityChangeNotified: Boolean = false
    /**
     * The web surface currently placed in the texture container, kept so it can be removed before
     * a new one is added and shown or hidden by switchToState.
     */
    private var amSurfaceWebView: SurfaceWebView? = null
    private var currentButtonState: PlayButtonState? = null
    /**
     * The ad view currently in the texture container, kept so removeAdView can take it out.
     */
    private var adView: View? = null
    /**
     * The layout must contain the ids looked up below; any that are missing make those calls do
     * nothing instead of failing.
     */
    protected open val playerLayoutResId = R.layout.fragment_player

    override fun showPlayerPicker(
        qualitiesInfo: RtQualitiesInfo,
        speedInfo: RtSpeedInfo,
        subsInfo: RtSubsInfo,
        videoId: String,
        author: String?,
    ) {
        // Item order matches availableQualities, so the clicked index selects the same quality;
        // for example, bitrate 2048000 and height 720 give "2000 KB/s, 720p".
        val items = qualitiesInfo.availableQualities.map { if (it.auto) "Auto" else "${it.bitrate / 1024} KB/s, ${it.heightPixel}p" }.toTypedArray()
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Qualities")
                .setItems(items) { _, which ->
                val quality = qualitiesInfo.availableQualities[which]
                presenter?.selectQuality(quality)
            }
        // Kept in a field so cancelQualityDialog can dismiss it later.
        dialog = builder.create()
        dialog?.show()
    }

    private var dialog: AlertDialog? = null

    /**
     * Controls overlay
     */
    protected open fun onCreateControlsOverlay(context: Context): View? {
        // No overlay by default; onViewCreated passes whatever a subclass returns to the controls
        // view.
        return null
    }

    override fun onCreatePresenter(context: Context): RenritecPlayerPlaylistController {
        // The controller is built with the application context rather than the fragment's own
        // context.
        return RenritecPlayerControllerBuilder(context.applicationContext).build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(playerLayoutResId, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the fragment has no activity the method returns here, so the skip view's
        // multi-window flag below is not set either.
        view.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)?.also { controls ->
            activity?.let { controls.setControlsOverlay(onCreateControlsOverlay(it)) } ?: return
        }
        view.findViewById<SkipView>(R.id.amPlayerConstolsSkipContainer)
            ?.setMultiWindow(isInMultiWindowModeCompat)
    }

    protected open fun getFullScreenLayout(): FrameLayout? {
        // Used by setSurfaceWebView as the web surface's fullscreen container; subclasses can
        // return another layout.
        return view?.findViewById<TouchForAllFrameLayout>(R.id.amTouchForAll)
    }

    override fun onStart() {
        super.onStart()
        // If the window manager cannot be reached, onStart returns here, so no listeners are
        // bound, isStarted stays false and queued work keeps waiting.
        presenter?.setDiagonalInches(activity?.windowManager?.getScreenDiagonalInches() ?: return)
        // The surface layout may be null if the layout lacks it; the presenter receives it as is.
        presenter?.onTextureViewCreated(view?.findViewById<AspectRatioSurfaceLayout>(R.id.amSurfaceLayout))
        // When the fullscreen flag leaves the system UI visibility, for example because the user
        // pulled the bars in, the presenter is told the bars appeared.
        requireActivity().window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                presenter?.onFullscreenSystemUiAppeared()
            }
        }
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)?.setListener(presenter)
        view?.findViewById<SkipView>(R.id.amPlayerConstolsSkipContainer)?.setClickListener(presenter)
        view?.findViewById<TouchForAllFrameLayout>(R.id.amTouchForAll)?.setFullScreenListener(presenter)
        isStarted = true
        // Queued fullscreen changes run only now, after the controls are bound to the presenter,
        // and are cleared so each runs once.
        execAfterStart.forEach(Runnable::run)
        execAfterStart.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onPlayerVisibilityChanged(true)
        // While the fragment is active, the volume keys change the media stream.
        activity?.setVolumeControlStream(AudioManager.STREAM_MUSIC)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        view?.findViewById<SkipView>(R.id.amPlayerConstolsSkipContainer)
            ?.setMultiWindow(isInMultiWindowModeCompat)
    }

    override fun onPause() {
        super.onPause()
        // In multi-window or picture-in-picture the player stays visible while paused, so it is
        // not reported hidden here; onStop reports it instead.
        if (!isInMultiWindowModeCompat && !isInPictureInPicture) {
            presenter?.onPlayerVisibilityChanged(false)
            isPlayerVisibilityChangeNotified = true
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // Media route dialogs are removed before entering picture-in-picture;
        // commitAllowingStateLoss is used because a plain commit throws once instance state has
        // been saved.
        if (isInPictureInPictureMode) {
            activity
                ?.supportFragmentManager
                ?.fragments
                ?.firstOrNull { it is MediaRouteChooserDialogFragment || it is MediaRouteControllerDialogFragment }
                ?.let {
                    activity
                        ?.supportFragmentManager
                        ?.beginTransaction()
                        ?.remove(it)
                        ?.commitAllowingStateLoss()
                }
            presenter?.goToPipMode()
        } else {
            presenter?.exitPipMode()
        }
    }

    private val isInPictureInPicture: Boolean
        get() = activity?.isInPictureInPictureMode == true

    override fun onStop() {
        isStarted = false
        super.onStop()
        // Undoes the listener set in onStart so it does not outlive the started state.
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener(null)
        if (!isPlayerVisibilityChangeNotified) {
            presenter?.onPlayerVisibilityChanged(false)
        }
    }


    override fun onDestroyView() {
        // The ad and web views are detached from the container before the presenter learns the
        // texture is gone and before the base class tears down the view.
        removeAdView()
        removeSurfaceWebView()
        presenter?.onTextureViewDestroyed()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.let { outState.putBoolean("isFullscreen", it.getFullscreenMode()) }
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Bundle.getBoolean gives false when the key is absent, so any non-null bundle triggers
        // setFullscreenMode; a null bundle changes nothing.
        savedInstanceState?.getBoolean("isFullscreen")?.let { setFullscreenMode(it) }
        super.onViewStateRestored(savedInstanceState)
    }

    private val isInMultiWindowModeCompat: Boolean
        get() = activity?.isInMultiWindowMode == true

    open fun setFullscreenMode(isFullscreen: Boolean) {
        // Deferred through the start queue so the views and presenter are wired before the mode is
        // applied.
        execAfterOnStart { setFullscreenModeInternal(isFullscreen) }
    }

    fun getIsShorts(): Boolean = presenter?.getIsShorts() ?: false

    private fun setFullscreenModeInternal(isFullscreen: Boolean) {
        // Without the skip view, for example when there is no view yet, nothing is changed, not
        // even the window flags.
        view?.findViewById<SkipView>(R.id.amPlayerConstolsSkipContainer) ?: return
        view?.findViewById<SkipView>(R.id.amPlayerConstolsSkipContainer)?.setFullscreen(isFullscreen)
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)?.setFullscreenMode(isFullscreen)
        view?.findViewById<TouchForAllFrameLayout>(R.id.amTouchForAll)?.setFullscreen(isFullscreen)
        presenter?.onActivityConfigurationChanged(isFullscreen)
        // The extra bottom margin applies only outside fullscreen.
        setPlayerContainerBottomMargin(!isFullscreen)

        // The bars are translucent only in fullscreen outside multi-window; every other case
        // clears both flags.
        if (isFullscreen && !isInMultiWindowModeCompat) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    protected open fun setPlayerContainerBottomMargin(shouldBeSet: Boolean) {
        view?.findViewById<PinchForScaleView>(R.id.amTextureContainer)?.let {
            (it.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                if (shouldBeSet) resources.getDimension(R.dimen.player_extra_padding_bottom)
                    .toInt() else 0
            // The margin is changed in place, so assigning the params again makes the view lay
            // itself out anew.
            it.layoutParams = it.layoutParams
        }
    }

    private fun execAfterOnStart(runnable: Runnable) {
        // Runs at once when started; otherwise it waits for onStart.
        if (isStarted) runnable.run() else execAfterStart.add(runnable)
    }

    override fun switchToState(newStates: Set<PlayerUiState>) {
        val isLoadingOrPlayingInSurfaceWebView = newStates.contains(PlayerUiState.LOADING_WEBVIEW)
                || newStates.contains(PlayerUiState.PLAY_PAUSE_WEBVIEW)
        // Exactly one of the web surface and the surface layout is visible at a time.
        amSurfaceWebView?.visibility = if (isLoadingOrPlayingInSurfaceWebView) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.amSurfaceLayout)
            ?.visibility = if (!isLoadingOrPlayingInSurfaceWebView) View.VISIBLE else View.GONE
        val interceptClickAndTouch =
            newStates.contains(PlayerUiState.AD) || newStates.contains(PlayerUiState.NEXT_VIDEO) ||
                    newStates.contains(PlayerUiState.ERROR)
        // The skip view intercepts touches only when no ad, next-video, error or web-surface state
        // is present.
        view?.findViewById<SkipView>(R.id.amPlayerConstolsSkipContainer)
            ?.setShouldInterceptClickOrTouch(!interceptClickAndTouch && !isLoadingOrPlayingInSurfaceWebView)
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.switchToState(newStates)

        // Controls are hidden for a lone LOADING or EMPTY state or for any web-surface state; for
        // example {LOADING} hides them, while {LOADING, AD} shows them.
        val isControlsVisible = !(newStates.size == 1 &&
                (newStates.contains(PlayerUiState.LOADING) || newStates.contains(PlayerUiState.EMPTY)) ||
                isLoadingOrPlayingInSurfaceWebView)
        view?.findViewById<SkipView>(R.id.amPlayerConstolsSkipContainer)
            ?.setPlayerControlsVisible(isControlsVisible)
    }

    override fun cancelQualityDialog() {
        // Clears the reference even when no dialog is showing.
        dialog?.dismiss()
        dialog = null
    }

    override fun setPlayButtonState(state: PlayButtonState) {
        currentButtonState = state
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setPlayButtonState(state)
    }

    override fun setLiveStreamMode(isLive: Boolean, dvrAllowed: Boolean) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setLiveStreamMode(isLive, dvrAllowed)
    }

    override fun setNextVideo(video: RtVideo?) {
    }

    override fun setPrevVideo(video: RtVideo?) {
    }

    override fun setVideoProgress(progress: Float) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setVideoProgress(progress)
    }

    override fun setVideoDuration(millis: Long) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setVideoDuration(millis)
    }

    override fun setVideoPosition(millis: Long) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setVideoPosition(millis)
    }

    override fun setVideoChapterName(name: String?) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setVideoChapterName(name)
    }

    override fun setCacheSpans(spans: List<RtCacheSpan>) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setCacheSpans(spans)
    }

    override fun setVideoChapters(chapters: RtChaptersInfo) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setVideoChapters(chapters)
    }

    override fun setVideoTimelinePreviewParams(
        thumbnailUrl: String?,
        imgHelper: PlaybackImgHelperContract?
    ) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setVideoTimelinePreviewParams(thumbnailUrl, imgHelper)
    }

    override fun setVideoSpeed(speedInfo: RtSpeedInfo) {

    }

    override fun setVideoSubs(subsInfo: RtSubsInfo) {

    }

    override fun enableNewTimelineBehavior(enable: Boolean) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.enableNewTimelineBehavior(enable)
    }

    override fun setError(error: PlayerControlsError) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setVideoError(error)
    }

    override fun updateTimedError(
        title: String,
        millis: Long,
        isStart: Boolean
    ) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.updateTimedError(title, millis, isStart)
    }

    override fun setAdSkipSeconds(seconds: Int) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setAdSkipSeconds(seconds)
    }

    override fun setAdTimeLeft(seconds: Int?) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setAdTimeLeft(seconds)
    }

    override fun setAdProgress(adProgress: Float, cacheProgress: Float) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setAdProgress(adProgress, cacheProgress)
    }

    override fun setAdSkipButtonVisible(closeAdButtonVisible: Boolean) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setAdSkipButtonVisible(closeAdButtonVisible)
    }

    override fun setAdLinkVisible(canOpenLink: Boolean) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setAdLinkVisible(canOpenLink)
    }

    override fun setAdLinkText(text: String?) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setAdLinkText(text)
    }

    override fun setSurfaceWebView(newSurfaceWebView: SurfaceWebView?) {
        // A null argument leaves the current web surface in place.
        newSurfaceWebView ?: return
        removeSurfaceWebView()
        // A view can have only one parent, so it is detached from any previous one before being
        // added here.
        newSurfaceWebView.parent?.let { parent -> (parent as? ViewGroup)?.removeView(newSurfaceWebView) }
        amSurfaceWebView = newSurfaceWebView
        amSurfaceWebView?.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        view?.findViewById<PinchForScaleView>(R.id.amTextureContainer)
            ?.addView(amSurfaceWebView, 1)
        // The web surface is given the layout that getFullScreenLayout returns as its fullscreen
        // container.
        amSurfaceWebView?.setMFullscreenContainer(getFullScreenLayout())
    }

    private fun removeSurfaceWebView() {
        // Only removes the view from the container; the field keeps the old reference.
        amSurfaceWebView?.let { oldSurfaceWebView ->
            view?.findViewById<PinchForScaleView>(R.id.amTextureContainer)
                ?.removeView(oldSurfaceWebView)
        }
    }

    override fun setAdView(newAdView: View?, isFirst: Boolean) {
        removeAdView()
        // Detached from any previous parent so it can be added to the container.
        newAdView?.parent?.let { parent -> (parent as? ViewGroup)?.removeView(newAdView) }
        this.adView = newAdView
        // A null argument only removes the old ad view.
        newAdView ?: return
        this.adView?.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER
        )
        // A first ad goes to the bottom, index 0, hidden; later ads are appended on top and shown.
        if (isFirst) {
            this.adView?.visibility = View.INVISIBLE
            view?.findViewById<PinchForScaleView>(R.id.amTextureContainer)
                ?.addView(this.adView, 0)
        } else {
            view?.findViewById<PinchForScaleView>(R.id.amTextureContainer)?.addView(this.adView)
            this.adView?.visibility = View.VISIBLE
        }
    }

    private fun removeAdView() {
        adView?.let { oldAdView ->
            view?.findViewById<PinchForScaleView>(R.id.amTextureContainer)
                ?.removeView(oldAdView)
        }
        // Every child is given full-size, centered params; the inclusive range reaches one index
        // past the end, where getChildAt returns null and the ?. call skips it.
        val container = view?.findViewById<PinchForScaleView>(R.id.amTextureContainer)
        val count = container?.childCount ?: 0
        for (i in 0..count) {
            container?.getChildAt(i)?.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
        }
    }

    override fun animateSkip(text: String, right: Boolean) {
        view?.findViewById<SkipView>(R.id.amPlayerConstolsSkipContainer)
            ?.animateSkip(text, right)
    }

    override fun setAdPlaybackVisible(visible: Boolean) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setAdPlaybackVisible(visible)
    }

    override fun setAdTimeLeftVisible(visible: Boolean) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setAdTimeLeftVisible(visible)
    }

    override fun setNextVideoButtonVisible(visible: Boolean) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setNextVideoButtonVisible(visible)
    }

    override fun setPreviousVideoButtonVisible(visible: Boolean) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setPreviousVideoButtonVisible(visible)
    }

    override fun startNextVideoAnimation() {
        // Shorts skip the animation and move straight to the next video through the presenter,
        // with the SHORTS source.
        if (getIsShorts()) {
            // for shorts
            presenter?.performNextVideo(RenritecPlayerPlaylistController.NextVideoSource.SHORTS)
        } else {
            view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
                ?.startNextVideoAnimation()
        }
    }

    override fun stopNextVideoAnimation() {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.stopNextVideoAnimation()
    }

    override fun setNextVideoInfo(title: String?, author: String?, posterUrl: String?) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setNextVideoInfo(title, author, posterUrl)
    }

    override fun setChromeCastBtnVisibility(visible: Boolean) {
        view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
            ?.setChromeCastBtnVisibility(visible)
    }

    override fun notifyFullscreenClick() {
    }

}

/*
 * Abstract TV player screen that inflates the player layout and binds a subclass-supplied playlist
 * controller to its playback, error and next-video views and to a PlayerControlHelper. Setup
 * happens in lifecycle order: onViewCreated builds the helper, and onStart attaches this fragment
 * as the controller's view, reports visibility and hands over the surface layout and listeners.
 * onPause and onStop report the player hidden, onDestroyView removes any web view and detaches,
 * and onDestroy tears down the controller and then the helper. Controller callbacks from
 * RtPlayerView are forwarded to the bound views, and switchToState maps UI state sets onto helper
 * states.
 */
package ru.renritec.app.ui.fragment.player.base

import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.firebase.crashlytics.FirebaseCrashlytics

import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentPlayerBinding
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import ru.renritec.app.ui.fragment.player.controls.PlayerControlHelper
import ru.renritec.app.ui.model.ErrorViewData
import ru.renritec.app.utils.JUtils
import ru.renritec.core.delegate.viewbinding.viewBindingFragment
import ru.renritec.rutubeplayer.helper.getScreenDiagonalInches
import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState
import ru.renritec.rutubeplayer.model.RtCacheSpan
import ru.renritec.rutubeplayer.model.RtChaptersInfo
import ru.renritec.rutubeplayer.model.RtQualitiesInfo
import ru.renritec.rutubeplayer.model.RtSpeedInfo
import ru.renritec.rutubeplayer.model.RtSubsInfo
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeplayer.player.controller.RtPlayerView
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController
import ru.renritec.rutubeplayer.ui.view.SurfaceWebView
import ru.renritec.rutubeplayer.ui.view.playback.PlaybackImgHelperContract
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerControlsError
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerUiState

abstract class RtTVPlayerFragment : TvBaseFragment(), RtPlayerView {

    /**
     * Null until onViewCreated, so every use goes through ?. and is skipped before the view
     * exists.
     */
    protected var playerControlHelper: PlayerControlHelper? = null
    private val binding by viewBindingFragment(FragmentPlayerBinding::bind)

    /**
     * The web view currently placed in playerContainer, kept so it can be taken out before a
     * replacement is added or when the view is destroyed.
     */
    private var fpSurfaceWebView: SurfaceWebView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_player, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Precondition: getController must return non-null by this point, otherwise !! throws
        // NullPointerException, unlike the ?. calls used elsewhere.
        playerControlHelper = PlayerControlHelper(getController()!!, binding.playerContainer)

        getController()?.enableNewTimelineBehavior(true)
    }

    override fun onStart() {
        super.onStart()
        getController()?.onAttachView(this)
        // If there is no activity or no diagonal can be read, the inner return leaves onStart
        // entirely, so the visibility report, texture handoff and all three listener bindings are
        // skipped.
        getController()?.setDiagonalInches(
            (activity ?: return).windowManager?.getScreenDiagonalInches() ?: return
        )
        getController()?.onPlayerVisibilityChanged(true)

        getController()?.onTextureViewCreated(binding.fpSurfaceLayout)

        // Each listener is bound in its own try so that one failing view does not stop the others;
        // the exception is recorded to Crashlytics instead of crashing.
        try {
            binding.fpPlayback.setPlayerControlsListener(getController())
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        try {
            binding.fpError.setPlayerControlsListener(getController())
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        try {
            binding.fpNextVideo.setPlayerControlsListener(getController())
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Overridable container that setSurfaceWebView passes to the web view as its fullscreen
     * container.
     */
    protected open fun getFullScreenLayout(): FrameLayout? {
        return binding.playerContainer
    }

    /**
     * Both onPause and onStop report the player hidden; onStart reports it visible again.
     */
    override fun onPause() {
        super.onPause()
        getController()?.onPlayerVisibilityChanged(false)
    }

    override fun onStop() {
        super.onStop()
        getController()?.onPlayerVisibilityChanged(false)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the binding is still valid for removing the web view.
        removeSurfaceWebView()
        getController()?.onDetachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The controller is destroyed before the helper that was built from it.
        getController()?.onDestroy()
        playerControlHelper?.onDestroy()
        super.onDestroy()
    }

    /**
     * Only the key code is passed on; the event is not used and nothing reports whether the key
     * was handled.
     */
    open fun onKeyDown(keyCode: Int, event: KeyEvent?) {
        playerControlHelper?.onKeyPress(keyCode)
    }

    override fun showPlayerPicker(
        qualitiesInfo: RtQualitiesInfo,
        speedInfo: RtSpeedInfo,
        subsInfo: RtSubsInfo,
        videoId: String,
        author: String?
    ) {
        // The author argument is not passed to the playback view.
        binding.fpPlayback.setPlayTuneOptions(qualitiesInfo, speedInfo, subsInfo, videoId)
    }

    open fun getViewSize(): Point {
        // The default throws, so any subclass whose view size is requested must override this.
        throw RuntimeException()
    }

    override fun setSurfaceWebView(newSurfaceWebView: SurfaceWebView?) {
        // The old web view is always removed first; passing null therefore just clears the
        // container.
        removeSurfaceWebView()
        if (newSurfaceWebView != null) {
            (newSurfaceWebView.parent as? ViewGroup)?.removeView(newSurfaceWebView)
            fpSurfaceWebView = newSurfaceWebView
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Fills the container minus a 100 dp margin on every side.
            val dpToPx = JUtils.dpToPx(context, 100f)
            params.setMargins(dpToPx, dpToPx, dpToPx, dpToPx)
            fpSurfaceWebView?.layoutParams = params
            // Inserted at child index 4 so it draws above the first four children; playerContainer
            // must already hold at least four children or addView throws
            // IndexOutOfBoundsException.
            binding.playerContainer.addView(fpSurfaceWebView, 4)
            fpSurfaceWebView?.setMFullscreenContainer(getFullScreenLayout())
            playerControlHelper?.initSurfaceWebView(fpSurfaceWebView)
        }
    }

    /**
     * Only detaches the view; the field still holds the reference afterwards.
     */
    private fun removeSurfaceWebView() {
        if (fpSurfaceWebView != null) {
            binding.playerContainer.removeView(fpSurfaceWebView)
        }
    }

    override fun switchToState(newStates: Set<PlayerUiState>) {
        Log.d("TvFragment", newStates.toString())
        // Branches are tested in order, so the first match wins: a set of {AD, VIDEO_CONTROLS}
        // goes only to toPlayAdState, and an empty set or one with none of these states goes to
        // toMainPlayer.
        when {
            newStates.contains(PlayerUiState.LOADING) -> {
                playerControlHelper?.toLoadingState()
            }

            newStates.contains(PlayerUiState.ERROR) -> {
                playerControlHelper?.toErrorState()
            }

            newStates.contains(PlayerUiState.AD) -> {
                playerControlHelper?.toPlayAdState()
            }

            newStates.contains(PlayerUiState.VIDEO_CONTROLS) -> {
                playerControlHelper?.toPlaybackControlsState(true)
            }

            newStates.contains(PlayerUiState.NEXT_VIDEO) ||
                    newStates.contains(PlayerUiState.PLAY_AGAIN) -> {
                playerControlHelper?.toNextVideoState()
            }

            newStates.contains(PlayerUiState.EMPTY) -> {
                playerControlHelper?.toEmptyState()
            }

            newStates.contains(PlayerUiState.LOADING_WEBVIEW) ||
                    newStates.contains(PlayerUiState.PLAY_PAUSE_WEBVIEW) -> {
                playerControlHelper?.toWebPlayer()
            }

            else -> {
                playerControlHelper?.toMainPlayer()
            }
        }
    }

    override fun setPlayButtonState(state: PlayButtonState) {
        binding.fpPlayback.setPlayButtonState(state)
    }

    override fun setLiveStreamMode(isLive: Boolean, dvrAllowed: Boolean) {
        // dvrAllowed is not used; only the live flag reaches the playback view.
        binding.fpPlayback.setLiveStreamMode(isLive)
    }

    override fun setVideoDuration(millis: Long) {
        binding.fpPlayback.setDuration(millis)
    }

    override fun setVideoPosition(millis: Long) {
        binding.fpPlayback.setPosition(millis)
    }

    override fun setVideoTimelinePreviewParams(
        thumbnailUrl: String?,
        imgHelper: PlaybackImgHelperContract?
    ) {
        binding.fpPlayback.setVideoTimelinePreviewParams(thumbnailUrl, imgHelper)
    }

    override fun enableNewTimelineBehavior(enable: Boolean) {
        binding.fpPlayback.enableNewTimelineBehavior(enable)
    }

    override fun setVideoChapters(chapters: RtChaptersInfo) {
        binding.fpPlayback.setVideoChapters(chapters)
    }

    override fun setError(error: PlayerControlsError) {
        val errorViewData: ErrorViewData =
            ErrorViewData.createFromPlayerControlsError(error, requireContext())
        binding.fpError.setData(errorViewData)
        // For these three causes the negative button navigates back; any other cause keeps the
        // error view's own button behaviour.
        when (errorViewData.cause) {
            ErrorViewData.ErrorCause.ADULT_WARNING,
            ErrorViewData.ErrorCause.VIDEO_NOT_AVAILABLE_WARNING,
            ErrorViewData.ErrorCause.UNKNOWN -> binding.fpError.setNegativeErrorButtonCustomClickListener {
                onBackPressed()
            }

            else -> {}
        }
    }

    override fun updateTimedError(title: String, millis: Long, isStart: Boolean) {
        binding.fpError.updateTimedError(title, millis, isStart)
    }

    /**
     * These RtPlayerView callbacks are accepted and ignored here; subclasses can override them.
     */
    override fun setVideoProgress(progress: Float) {}

    override fun setNextVideoButtonVisible(visible: Boolean) {}

    override fun setPreviousVideoButtonVisible(visible: Boolean) {}

    override fun setVideoChapterName(name: String?) {}

    override fun setChromeCastBtnVisibility(visible: Boolean) {}

    override fun notifyFullscreenClick() {

    }

    override fun cancelQualityDialog() {
    }

    /**
     * Delegates straight to the inherited default implementation.
     */
    override fun onPlayAgainClicked(videoId: String?, authorName: String?) {
        super.onPlayAgainClicked(videoId, authorName)
    }

    override fun setCacheSpans(spans: List<RtCacheSpan>) {}

    /**
     * Drives the countdown shown on the next-video view while autoplay of the following video is
     * pending.
     */
    override fun startNextVideoAnimation() {
        binding.fpNextVideo.startCountdownTimerAnimation()
    }

    override fun stopNextVideoAnimation() {
        binding.fpNextVideo.stopCountdownTimerAnimation()
    }

    /**
     * Lets subclasses clear chapters, with any exception recorded to Crashlytics rather than
     * thrown.
     */
    protected fun clearChaptersInternal() {
        try {
            binding.fpPlayback.clearChapters()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


  /**
   * No-op by default; subclasses override it to show skip feedback.
   */
  open fun animateSkip(text: String, right: Boolean) { }

    abstract fun onFavoritesButtonClicked(view: View)

    abstract fun onFavouriteButtonClicked()

    abstract fun onShareClicked()

    abstract override fun setNextVideo(video: RtVideo?)

    abstract override fun setPrevVideo(video: RtVideo?)

    abstract override fun setSubtitleAutomatically(subsInfo: RtSubsInfo)

    override fun setNextVideoInfo(title: String?, author: String?, posterUrl: String?) {}

    /**
     * Looked up anew at each use rather than cached, so whatever a subclass returns at each
     * lifecycle step is what receives that call.
     */
    abstract fun getController(): RenritecPlayerPlaylistController?
}

/*
 * Drives the player screen of an activity through a YoutubeLikeLayout: it puts the player,
 * loading, extra-info and playlist fragments into their containers, binds the player service, and
 * turns layout callbacks into presenter, comments and fragment updates. Lifecycle callbacks tie it
 * together: onCreate registers the layout and back-stack listeners, onStart refetches the views
 * and wires the player fragment, onStop and onDestroy move the service to background or release
 * it. The current player place, the stop flag and the PiP flag are shared state read by the PiP
 * logic, and every place or play-button change fires pipUpdater so the PiP requirement is
 * re-evaluated.
 */
package ru.renritec.app.ui.activity.player

import android.content.res.Configuration
import android.util.Rational
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import clickinfo.ResourceClickInfo

import com.bumptech.glide.manager.SupportRequestManagerFragment

import kotlin.properties.Delegates

import kotlinx.coroutines.flow.e_2

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.app.R
import ru.renritec.app.ui.fragment.main.MainFragment
import ru.renritec.app.ui.fragment.player.MainPlayerAppFragment
import ru.renritec.app.ui.fragment.playlist.VideoPlaylistFragment
import ru.renritec.app.ui.fragment.video.VideoExtraInfoFragment
import ru.renritec.app.ui.fragment.video.loading.VideoLoadingFragment
import ru.renritec.app.ui.view.playercont.PlayerFrameLayout
import ru.renritec.app.ui.view.youtubelayout.YoutubeLikeLayout
import ru.renritec.app.ui.view.youtubelayout.YoutubeLikePlayerLayoutListener
import ru.renritec.core.utils.lazyValue
import ru.renritec.main.feature.comments.CommentsViewModel
import ru.renritec.mainbottomsheet.submenu.SubmenuBottomSheet
import ru.renritec.multiplatform.core.utils.coroutines.events.EventDispatcher
import ru.renritec.multiplatform.core.utils.coroutines.events.invoke
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.application.ScopeModule
import ru.renritec.rutubecore.ui.activity.player.PlayerActivityDelegate
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.video.extrainfo.CoreVideoExtraInfoFragment
import ru.renritec.rutubecore.ui.view.youtubelayout.PlayerPlace
import ru.renritec.rutubecore.utils.isTablet
import ru.renritec.rutubecore.utils.permissions.PermissionDialogFragment
import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState
import ru.renritec.rutubeplayer.service.PlayerServiceConnectionManager
import ru.renritec.rutubeplayer.ui.fragment.FullscreenClickListener
import ru.renritec.rutubeplayer.ui.fragment.PlayButtonStateListener
import ru.renritec.uikit.utils.isEdgeToEdgeUsedByDefault
import ru.renritec.uikit.utils.setOnApplyWindowInsetsListener

import viewrect.ViewRect

class OldPlayerUiProvider(
    private val activity: AppCompatActivity,
    private val presenter: RootPresenter,
) : PlayerUiProviderWithPipSupporting, KoinComponent {

    /**
     * Event source tied to the activity's lifecycleScope, exposed below as
     * requiredPipModeChangedEvent; it is fired after each player place change and each play button
     * state change.
     */
    private val pipUpdater = EventDispatcher<Unit>(activity.lifecycleScope)

    private val commentsViewModel by inject<CommentsViewModel>()
    /**
     * Created on first use, so the service connection is only built when a lifecycle or attach
     * method touches it.
     */
    private val connectionManager: PlayerServiceConnectionManager by lazyValue {
        PlayerServiceConnectionManager(activity)
    }

    override val requiredPipModeChangedEvent: e_2<Unit> = pipUpdater.asFlow()
    /**
     * A new 16:9 Rational is built on every read; the ratio never depends on the video.
     */
    override val pipAspectRatio: Rational
        get() = Rational(16, 9)

    /**
     * Must be set through attachToPlayerActivityDelegate before the fullscreen click or the PiP
     * handlers run, otherwise reading it throws IllegalStateException.
     */
    private var activityDelegate: PlayerActivityDelegate by Delegates.notNull()

    private var youtubeLikeLayout: YoutubeLikeLayout? = null
    private var playerFrameLayout: PlayerFrameLayout? = null

    /**
     * Starts as null, so the very first change to MAXIMIZED or FULLSCREEN counts as entering that
     * place and closes the web view and auth fragments.
     */
    private var previousPlayerPlace: PlayerPlace? = null

    private var inPictureInPictureMode = false
    /**
     * Set in onStop and cleared in onStart; when PiP ends while it is true, the activity is
     * finished instead of restored.
     */
    private var isStopCalled = false

    override val isRequiredPipMode: Boolean
        get() {
            // PiP is requested when the player fragment reports the PAUSE button state and the
            // player is not hidden; a null layout gives a null place, which also passes the
            // not-HIDDEN test.
            if (playerFragment().currentButtonState == PlayButtonState.PAUSE && youtubeLikeLayout?.playerPlace() != PlayerPlace.HIDDEN) return true
            // Otherwise the answer follows the PiP flag stored by
            // handlePictureInPictureModeChanged.
            if (!inPictureInPictureMode) return false
            return true
        }

    /**
     * Returns the fragment already in the container or a new one; until attachPlayerFragment has
     * committed, each call yields a separate new instance, so state set on it before then is not
     * kept.
     */
    private fun playerFragment(): MainPlayerAppFragment =
        getOrCreateFragmentWith(R.id.playerFrame) {
            MainPlayerAppFragment()
        } as MainPlayerAppFragment

    private fun videoExtraInfoFragment(): VideoExtraInfoFragment =
        getOrCreateFragmentWith(R.id.videoExtraInfoFrame) {
            VideoExtraInfoFragment()
        } as VideoExtraInfoFragment

    private fun videoLoadingFragment(): VideoLoadingFragment =
        getOrCreateFragmentWith(R.id.videoLoadingFrame) {
            VideoLoadingFragment()
        } as VideoLoadingFragment

    private fun videoPlaylistFragment(): VideoPlaylistFragment =
        getOrCreateFragmentWith(R.id.playlistFrame) {
            VideoPlaylistFragment()
        } as VideoPlaylistFragment

    /**
     * Lookup is by container id only; the casts in the callers throw ClassCastException if a
     * container holds a fragment of another type.
     */
    private fun getOrCreateFragmentWith(fragmentId: Int, fragmentCreator: () -> Fragment): Fragment =
        activity.supportFragmentManager.findFragmentById(fragmentId)
            ?: fragmentCreator.invoke()

    /**
     * The service is bound and connected before the four fragments are handed to the fragment
     * manager, each keyed by its own container id, in a single transaction.
     */
    override fun attachPlayerFragment() {
        connectionManager.bind()
        connectionManager.connect()

        activity.supportFragmentManager.o().apply {
            m(R.id.playerFrame, playerFragment(), null)
            m(R.id.videoLoadingFrame, videoLoadingFragment(), null)
            m(R.id.videoExtraInfoFrame, videoExtraInfoFragment(), null)
            m(R.id.playlistFrame, videoPlaylistFragment(), null)
        }.h()
    }

    override fun detachPlayerFragment() {
        TODO("Not yet implemented")
    }

    override fun getPlayerFragment(): Fragment = playerFragment()

    /**
     * True only when the playerFrame container currently holds a MainPlayerAppFragment.
     */
    override fun isAttached(): Boolean =
        activity.supportFragmentManager.findFragmentById(R.id.playerFrame) as? MainPlayerAppFragment != null

    /**
     * Nothing is installed when edge-to-edge is not the default, so the layout keeps its own
     * padding and the static offsets keep their values.
     */
    private fun handleEdgeToEdge() {
        if (!isEdgeToEdgeUsedByDefault()) {
            return
        }
        youtubeLikeLayout?.let { layout ->
            layout.setOnApplyWindowInsetsListener { _, insets, _ ->
                val oldInsetBottom = layout.insetPaddingBottom

                // The navigation bar bottom inset becomes the layout's bottom padding, for example
                // 48 pixels with a button bar and 0 with gesture navigation.
                val newInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                layout.insetPaddingBottom = newInsets.bottom

                // A zero status bar top inset is ignored, so the last non-zero value stays in the
                // static fields shared by every YoutubeLikeLayout.
                insets.getInsets(WindowInsetsCompat.Type.statusBars())
                    .top.takeIf { it > 0 }
                    ?.let {
                        YoutubeLikeLayout.playerOffset = it.toFloat()
                        YoutubeLikeLayout.topPadding = it.toFloat()
                    }
                // Positions are recalculated only when the bottom inset actually changed, reusing
                // the last miniplayer margin; going from 48 to 0 triggers it, a repeat of 48 does
                // not.
                if (oldInsetBottom != newInsets.bottom) {
                    layout.calcPositions(layout.lastMiniplayerBottomMargin)
                }

                // The same insets are returned, so child views still receive them.
                return@setOnApplyWindowInsetsListener insets
            }
        }
    }

    private fun handleOrientationChange() {
        // The tablet-landscape flag is true only for a tablet in landscape; it is pushed to the
        // layout, the three side fragments and both presenter layout states.
        val isTablet = activity.isTablet()
        val isLand = activity.resources
            .configuration
            .orientation == Configuration.ORIENTATION_LANDSCAPE
        youtubeLikeLayout?.setTabletLandscapeMode(isTablet && isLand)
        youtubeLikeLayout?.setShouldSetDelegate(true)
        videoLoadingFragment().setTabletLandscapeMode(isTablet && isLand)
        videoExtraInfoFragment().setTabletLandscapeMode(isTablet && isLand)
        videoPlaylistFragment().setTabletLandscapeMode(isTablet && isLand)

        if (youtubeLikeLayout?.playerPlace() == PlayerPlace.MINIMIZED ||
            youtubeLikeLayout?.playerPlace() == PlayerPlace.SEMI_MAXIMIZED
        ) {
            // Мини-плеер перестраивается отложенно, после применения новой конфигурации
            youtubeLikeLayout?.postDelayed({
                // Any exception from the rebuild is discarded, so a layout that is not ready yet
                // cannot crash the posted task.
                try {
                    youtubeLikeLayout?.changeTimelineToMiniPlayer(true)
                } catch (e: Exception) {
                }
            }, 0)

            // Off the main screen the miniplayer is put down to the bottom; on it, it is lifted
            // only when a fragment tagged "MainFragment" exists, and otherwise neither happens.
            if (isNotOnMainFragment()) {
                youtubeLikeLayout?.postDelayed({
                    try {
                        putDownPlayer()
                    } catch (e: Exception) {
                    }
                }, 0)
            } else if (activity.supportFragmentManager.findFragmentByTag("MainFragment") != null) {
                youtubeLikeLayout?.postDelayed({
                    try {
                        liftUpPlayer()
                    } catch (e: Exception) {
                    }
                }, 0)
            }
        }
        presenter.contentLayoutState().setTabletLandscapeMode(isTablet && isLand)
        presenter.navigationLayoutState().setTabletLandscapeMode(isTablet && isLand)
    }

    private fun isNotOnMainFragment(): Boolean {
        // Decides by the last fragment in the manager's list, which is the most recently added
        // one.
        var lastFragment = activity.supportFragmentManager.fragments.lastOrNull()

        // если сверху открыт диалог, смотрим на фрагмент под ним
        if (lastFragment is PermissionDialogFragment || lastFragment is SubmenuBottomSheet) {
            // With only one fragment the index is -1, getOrNull returns null, and null matches
            // none of the types below, so the result is true; an empty list also gives true.
            lastFragment =
                activity.supportFragmentManager.fragments.getOrNull(
                    activity.supportFragmentManager.fragments.size - 2
                )
        }
        // Glide's request manager fragment, the extra-info fragment and the main fragment all
        // count as being on the main screen.
        return lastFragment !is SupportRequestManagerFragment // служебный фрагмент glide
            && lastFragment !is CoreVideoExtraInfoFragment
            && lastFragment !is CoreMainFragment
    }

    /**
     * Recomputes positions with the full miniplayer margin first, then animates the lift only when
     * the player is minimized; in other places only the positions change.
     */
    private fun liftUpPlayer() {
        youtubeLikeLayout?.let { youtubeLayout ->
            youtubeLayout.calcPositions(youtubeLayout.miniplayerBottomMargin)

            if (youtubeLayout.playerPlace() == PlayerPlace.MINIMIZED) {
                youtubeLayout.liftUpMiniplayer()
            }
        }
    }

    /**
     * Positions are recomputed with a zero margin; the miniplayer is then put down when it is
     * minimized or, while not hidden, still animating.
     */
    private fun putDownPlayer() {
        youtubeLikeLayout?.let { youtubeLayout ->
            youtubeLayout.calcPositions(0f)
            val playerAnimating = youtubeLayout
                    .takeIf { youtubeLikeLayout?.playerPlace() != PlayerPlace.HIDDEN }
                    ?.isPlayerAnimating == true
            if (youtubeLikeLayout?.playerPlace() == PlayerPlace.MINIMIZED || playerAnimating) {
                youtubeLayout.putDownMiniplayer()
            }
        }
    }

    private fun setupListeners() {
        // Views are looked up here for the listeners and again in onStart, so both callbacks see
        // the current views.
        youtubeLikeLayout = activity.findViewById(R.id.youtubeLayout)
        playerFrameLayout = activity.findViewById(R.id.playerFrame)

        val listener = object : YoutubeLikePlayerLayoutListener {
            // Clicks count only on the minimized player; analytics get the current video hash,
            // which may be null, before the player is maximized with no source rect.
            override fun onClicked() {
                if (youtubeLikeLayout?.playerPlace() == PlayerPlace.MINIMIZED) {
                    presenter.playerAnalytics().onMiniPlayerClick(presenter.playerPresenter().currentVideo()?.videoHash)
                    youtubeLikeLayout?.maximizePlayer(null)
                }
            }

            override fun onDropped() {
                presenter.onPlayerDropped()
            }

            override fun onParkingPositionsChanged(
                playerMaximizedPosition: ViewRect,
                playerMinimizedPosition: ViewRect,
            ) {
                // Only the maximized rect is forwarded, to the loading, extra-info and playlist
                // fragments.
                videoLoadingFragment().setPlayerMaximizedPosition(playerMaximizedPosition)
                videoExtraInfoFragment().setPlayerMaximizedPosition(playerMaximizedPosition)
                videoPlaylistFragment().setPlayerMaximizedPosition(playerMaximizedPosition)
            }

            override fun onPlayerHideProgressChanged(progress: Float) {
                // Fades the player out as it is dragged away, for example progress 0.25 gives
                // alpha 0.75 and progress 1 makes it invisible.
                playerFrameLayout?.alpha = 1 - progress
            }

            override fun onPlayerPlaceChanged(playerPlace: PlayerPlace) {
                // The presenter hears about every change first; the comments model only about
                // HIDDEN and FULLSCREEN.
                presenter.onPlayerPlaceChanged(playerPlace)
                when (playerPlace) {
                    PlayerPlace.HIDDEN -> commentsViewModel.onPlayerHidden()
                    PlayerPlace.FULLSCREEN -> commentsViewModel.onPlayerFullscreen()
                    else -> Unit
                }
                when (playerPlace) {
                    // Miniplayer controls and the edge-to-edge bottom view are shown only for
                    // MINIMIZED and hidden for the five listed places.
                    PlayerPlace.MINIMIZED -> {
                        youtubeLikeLayout?.showMiniPlayerControls()
                        youtubeLikeLayout?.showBottomViewForEdgeToEdge()
                    }
                    PlayerPlace.HIDDEN,
                    PlayerPlace.MAXIMIZED,
                    PlayerPlace.FULLSCREEN,
                    PlayerPlace.SEMI_MAXIMIZED,
                    PlayerPlace.SEMI_CLOSED -> {
                        youtubeLikeLayout?.hideMiniPlayerControls()
                        youtubeLikeLayout?.hideBottomViewForEdgeToEdge()
                    }
                    else -> Unit
                }

                // Fragments are closed only on entering MAXIMIZED or FULLSCREEN from another place
                // outside PiP: MINIMIZED to MAXIMIZED closes them, MAXIMIZED to FULLSCREEN does
                // not.
                if ((playerPlace == PlayerPlace.FULLSCREEN || playerPlace == PlayerPlace.MAXIMIZED) &&
                    !activity.isInPictureInPictureMode &&
                    previousPlayerPlace != PlayerPlace.MAXIMIZED &&
                    previousPlayerPlace != PlayerPlace.FULLSCREEN
                ) {
                    closeFragmentsOnMaximizedManually()
                }

                pipUpdater()
                // Stored after the checks above, so they compare with the place before this
                // change.
                previousPlayerPlace = playerPlace
            }

            override fun onPlayerVerticallyMoved(progress: Float, position: ViewRect, isExpanded: Boolean) {
                // Dragging restores full opacity that the hide gesture may have reduced.
                playerFrameLayout?.alpha = 1f
                playerFragment().setMaximizingProgress(progress)
                videoLoadingFragment().setPlayerPosition(position)
                videoLoadingFragment().setFullscreen(isExpanded)

                // Compared exactly with 1f, so onPlayerMaximized fires only when the drag reaches
                // the end value itself.
                if (progress == 1f) {
                    presenter.onPlayerMaximized()
                }

                // Collapsing the player while the presenter is still fullscreen leaves fullscreen
                // mode.
                if (!isExpanded && presenter.isFullscreen()) {
                    setFullscreenMode(false)
                }
            }

            private fun closeFragmentsOnMaximizedManually() {
                activity.supportFragmentManager.apply {
                    // L0 is called once for each of the two tags found, so twice when both
                    // fragments are present.
                    if (findFragmentByTag("WEB_VIEW_FRAGMENT_TAG") != null) {
                        L0()
                    }
                    if (findFragmentByTag("AuthFragment") != null) {
                        L0()
                    }
                }
            }
        }

        // Kept so onDestroy can remove this same listener from the layout.
        youtubeLikePlayerLayoutListener = listener
        youtubeLikeLayout?.addListener(listener)
        activity.supportFragmentManager.addOnBackStackChangedListener {
            val notOnMainFragment = isNotOnMainFragment()
            // Despite its name this is true when exactly two entries are on the back stack; only
            // then, off the main screen, is the player put down.
            val fragmentsIsEmpty = activity.supportFragmentManager.backStackEntryCount == 2

            // Being on the main screen lifts the player no matter how many entries there are.
            if (notOnMainFragment && fragmentsIsEmpty) {
                putDownPlayer()
            } else if (!notOnMainFragment) {
                liftUpPlayer()
            }

            // на главном экране выбираем таб, который показывает MainFragment
            val tab = (activity as? CoreRootActivity)?.router
                ?.takeUnless { notOnMainFragment }
                ?.topFragment()
                .let { it as? MainFragment }
                ?.let { mainFragmentWithTabPosition ->
                    mainFragmentWithTabPosition.presenter
                        .takeIf { presenter -> presenter.tabsCount() > 0 }
                        ?.tabAt(mainFragmentWithTabPosition.presenter.currentTabPosition())
                } ?: return@addOnBackStackChangedListener
            // Reached only on the main screen when the router's top fragment is a MainFragment
            // whose presenter has at least one tab; every other case returns before this line.
            presenter.selectTab(tab)
        }
    }

    private var youtubeLikePlayerLayoutListener: YoutubeLikePlayerLayoutListener? = null

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onPopupHidden() {
        activity.lifecycleScope.b {
            // The player is put down only while it is lifted, meaning the last margin equals the
            // miniplayer margin, and only off the main screen.
            if (youtubeLikeLayout?.lastMiniplayerBottomMargin == youtubeLikeLayout?.miniplayerBottomMargin) {
                if (isNotOnMainFragment()) {
                    putDownPlayer()
                }
            }
        }
    }

    override fun onPopupShown() {
        activity.lifecycleScope.b {
            // Lifts the player only when it was put down to a zero margin; with no layout the
            // comparison is null against 0f and nothing happens.
            if (youtubeLikeLayout?.lastMiniplayerBottomMargin == 0f) {
                liftUpPlayer()
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        youtubeLikeLayout = activity.findViewById(R.id.youtubeLayout)
        playerFrameLayout = activity.findViewById(R.id.playerFrame)
        // The insets listener is installed on each start because the layout is refetched just
        // before.
        handleEdgeToEdge()
        isStopCalled = false

        // Brings the service out of background mode entered in onStop.
        connectionManager.playerService()?.exitBackgroundMode()

        // The fullscreen click goes through activityDelegate, so attachToPlayerActivityDelegate
        // must already have run when the user taps.
        playerFragment().setFullscreenClickListener(object : FullscreenClickListener {
            override fun onFullscreenClick() {
                activityDelegate.screenController().toggleFullscreen()
            }
        })

        playerFragment().setPlayButtonStateListener(object : PlayButtonStateListener {
            override fun setPlayButtonState(state: PlayButtonState) {
                youtubeLikeLayout?.setPlayButtonState(state)
                // Play button changes alter isRequiredPipMode, so listeners are notified to read
                // it again.
                pipUpdater()
            }
        })

        // Runs last so the views, fragments and insets are already set up.
        handleOrientationChange()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The listener is removed on every destroy, including recreation on a configuration
        // change.
        youtubeLikeLayout?.removeListener(youtubeLikePlayerLayoutListener)
        // The service is released and the app scope rebuilt only when the activity is finishing,
        // so a recreated activity keeps the running service.
        if (activity.isFinishing) {
            val delegate = connectionManager.playerService()
            delegate?.exitBackgroundMode()

            connectionManager.disconnect()
            connectionManager.unbind()
            // A fresh scope component is installed before resetScope is called.
            RtApp.scopeComponent = RtApp.appComponent().plus(ScopeModule())
            RtApp.resetScope()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Read by handlePictureInPictureModeChanged to tell closing the PiP window from returning
        // to full size.
        isStopCalled = true
        connectionManager.playerService()?.enterBackgroundMode()
    }

    override fun onCreate(owner: LifecycleOwner) {
        setupListeners()
    }

    override fun setFullscreenMode(isFullscreen: Boolean) {
        runCatching {
            // Layout changes run inside runCatching and their exceptions are dropped; turning
            // fullscreen off only moves FULLSCREEN to MAXIMIZED and leaves other places alone.
            if (isFullscreen) {
                youtubeLikeLayout?.setPlayerPlace(PlayerPlace.FULLSCREEN)
            } else if (youtubeLikeLayout?.playerPlace() == PlayerPlace.FULLSCREEN) {
                youtubeLikeLayout?.setPlayerPlace(PlayerPlace.MAXIMIZED)
            }
        }

        // The player fragment is told the new mode even when the layout call failed.
        playerFragment().setFullscreenMode(isFullscreen)
    }

    override fun setHiddenScreen(isHidden: Boolean) {
        // False is ignored; the player is never unhidden here.
        if (isHidden) {
            youtubeLikeLayout?.setPlayerPlace(PlayerPlace.HIDDEN)
        }
    }

    /**
     * Removes the pending delayed runnable when the layout leaves the window, so it does not run
     * against a detached view, and unregisters itself at the same time.
     */
    private class PostSafeAttachListener3(
        private val parent: View,
        private val r: Runnable,
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(view: View) {
            // this is called on attach. nothing to do here
        }

        override fun onViewDetachedFromWindow(view: View) {
            parent.removeOnAttachStateChangeListener(this)
            view.removeCallbacks(r)
        }
    }

    override fun handlePictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        // PiP drops the top padding to zero; leaving it restores the status bar offset saved by
        // the insets listener.
        if (isInPictureInPictureMode) {
            YoutubeLikeLayout.topPadding = 0f
        } else {
            YoutubeLikeLayout.topPadding = YoutubeLikeLayout.playerOffset
        }
        this.inPictureInPictureMode = isInPictureInPictureMode

        playerFragment().onPictureInPictureModeChanged(isInPictureInPictureMode)
        videoLoadingFragment().setPlayingInPip(isInPictureInPictureMode)
        if (!presenter.isFullscreen()) {
            activityDelegate.screenController().updateOrientation(true)
        }
        // The player is forced into MAXIMIZED in both directions, so the PiP window and the
        // restored screen show the full player.
        if (youtubeLikeLayout?.playerPlace() != PlayerPlace.MAXIMIZED) {
            youtubeLikeLayout?.setPlayerPlace(PlayerPlace.MAXIMIZED)
        }

        if (isInPictureInPictureMode) {
            presenter.setPictureInPictureMode(true)
            connectionManager.playerService()?.enterBackgroundMode()
        } else {
            // When PiP ends after onStop, the window was dismissed rather than expanded, so
            // playback is marked as closed from PiP and the activity finishes.
            if (isStopCalled) {
                presenter.playerPresenter().setClosedFromPip(true)
                activity.finish()
            } else {
                presenter.setPictureInPictureMode(false)
                // Keeps the keyboard hidden when the full activity returns.
                activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

                youtubeLikeLayout?.let { youtubeLayout ->
                    val listener = Runnable {
                        try {
                            if (!presenter.isFullscreen() && youtubeLikeLayout?.playerPlace() != PlayerPlace.MAXIMIZED) {
                                activityDelegate.screenController().updateOrientation(true)
                                youtubeLikeLayout?.setPlayerPlace(PlayerPlace.MAXIMIZED)
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // After 150 ms the orientation and MAXIMIZED place are checked again, since
                    // the place may have changed during the transition; the attach listener
                    // cancels this if the layout detaches first.
                    youtubeLayout.postDelayed(listener, DURATION_150)
                    youtubeLayout.addOnAttachStateChangeListener(
                        PostSafeAttachListener3(
                            youtubeLayout,
                            listener
                        )
                    )
                }
                connectionManager.playerService()?.exitBackgroundMode()
            }
        }
    }

    override fun initMiniPlayerInfo(videoTitle: String?, channelTitle: String?) {
        youtubeLikeLayout?.initMiniPlayerInfo(videoTitle, channelTitle)
    }

    override fun minimizePlayerIfNeeded() {
        // Only a MAXIMIZED player is minimized; every other place is left unchanged.
        if (youtubeLikeLayout?.playerPlace() == PlayerPlace.MAXIMIZED) {
            minimizePlayer()
        }
    }

    override fun animatePlayerOpen(resourceClickInfo: ResourceClickInfo?) {
        val screenLocation = IntArray(2)
        // The content view's vertical position in the window is subtracted from the click source
        // rect so it matches the layout's coordinates; the caller's sourceRect is modified in
        // place.
        activity.findViewById<View>(android.R.id.content).getLocationInWindow(screenLocation)

        val topCorrection = screenLocation[1]

        val rect = resourceClickInfo?.sourceRect?.let { originalRect ->
            originalRect.top = originalRect.top - topCorrection
            ViewRect(
                left = originalRect.left.toFloat(),
                top = (originalRect.top - topCorrection).toFloat(),
                width = originalRect.width().toFloat(),
                height = originalRect.height().toFloat()
            )
        }

        // With no click info the rect is null and the player opens with no source rect.
        youtubeLikeLayout?.maximizePlayer(rect)
    }

    override fun closeMiniPlayer() {
        youtubeLikeLayout?.closeMiniPlayer()
    }

    override fun maximizePlayer() {
        youtubeLikeLayout?.maximizePlayer(null)
    }

    override fun minimizePlayer() {
        youtubeLikeLayout?.minimizePlayer()
    }

    override fun setPlayerPlace(playerPlace: PlayerPlace) {
        youtubeLikeLayout?.setPlayerPlace(playerPlace)
    }

    override fun updateMiniPlayerControlsPositions() {
        // Exceptions from repositioning the controls are dropped.
        runCatching {
            youtubeLikeLayout?.updateMiniPlayerControlsPositions()
        }
    }

    override fun attachToPlayerActivityDelegate(delegate: PlayerActivityDelegate) {
        activityDelegate = delegate
    }

    override fun handleFragmentStateChange() {
        // A maximized player is minimized with its animation, while a fullscreen one is set
        // straight to MINIMIZED and the player fragment also leaves fullscreen when the presenter
        // was in it.
        if (youtubeLikeLayout?.playerPlace() == PlayerPlace.MAXIMIZED) {
            youtubeLikeLayout?.minimizePlayer()
        } else if (youtubeLikeLayout?.playerPlace() == PlayerPlace.FULLSCREEN) {
            youtubeLikeLayout?.setPlayerPlace(PlayerPlace.MINIMIZED)
            if (presenter.isFullscreen()) {
                youtubeLikeLayout?.setPlayerPlace(PlayerPlace.MINIMIZED)
                playerFragment().setFullscreenMode(false)
            }
        }
    }

    override fun handleOrientationConfigurationChanged(configuration: Configuration) {
        handleOrientationChange()
    }

    companion object {
        /**
         * Delay in milliseconds before the post-PiP orientation and place check.
         */
        private const val DURATION_150 = 150L
    }
}

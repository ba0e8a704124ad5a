/*
 * Hosts the shared player fragment in the activity's player container and keeps playback, player
 * visibility and system bars consistent as other screens come and go. The init block configures
 * the controller and starts three collectors: network state into the fragment, pausing-dialog
 * results from the screen result dispatcher, and the authorization screen state from GidManager.
 * Host callbacks feed back-stack, popup and fragment-stack changes into the visibility and pause
 * logic. Overlay screens and result bottom sheets share PlayerOverlayPlaybackState, so playback
 * resumes only after every interrupter of either kind has left. onStart must resolve the
 * container, and attachToPlayerActivityDelegate must run before any code reads activityDelegate.
 */
package ru.renritec.app.ui.activity.player

import android.app.PictureInPictureParams
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.Rational
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.getInstance
import ru.renritec.common.gid.api.GidManager
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode as PlaybackMode
import playerhost.asPlayerHost
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.navigation.results.PausingDialogOverPlayerLifeEvent
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.core.utils.coroutines.events.call
import ru.renritec.player.main.PlayerController
import ru.renritec.player.main.ui.fragment.NewPlayerFragment
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.rutubecore.ui.activity.player.PlayerActivityDelegate
import ru.renritec.rutubecore.ui.activity.player.PlayerUiProvider
import ru.renritec.rutubecore.ui.activity.tabs.FragmentStackChange
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import trafficmonitorview.hasTrafficMonitorView

class NewPlayerUiProvider(
    private val activity: AppCompatActivity,
) : PlayerUiProvider, KoinComponent {

    /**
     * True while an authorization screen counts as open;
     * handleUiChangesOnFragmentBackStackChangedIfNeed reads it to decide between system bars and
     * fullscreen.
     */
    private var isAuthorizationWasOpened = false
    /**
     * Set only when the player was playing or queued to play at pause time, so closing
     * authorization resumes only playback that authorization itself stopped.
     */
    private var isPausedByAuthorization = false
    /**
     * While true, the back-stack handler no longer hides the player on a non-main screen.
     */
    private var isPopupShowing = false
    /**
     * Resolved in onStart; while null, visibility writes are skipped and isVisible returns false.
     */
    private var playerContainer: View? = null

    private val controller: PlayerController by inject()
    private val screenResultDispatcher: ScreenResultDispatcher by inject()
    private val gidManager: GidManager by inject()
    /**
     * One instance is reused across attach and detach; NONE mode skips synchronization, so first
     * access has to come from a single thread.
     */
    private val playerFragment: NewPlayerFragment by lazy(LazyThreadSafetyMode.NONE) {
        NewPlayerFragment()
    }

    private val pipUpdater = SingleEventSender<Unit>(activity.lifecycleScope)

    /**
     * Delegates.notNull throws IllegalStateException on a read before
     * attachToPlayerActivityDelegate assigns it.
     */
    private var activityDelegate: PlayerActivityDelegate by Delegates.notNull()

    /**
     * Pushing a screen with one of these tags pauses and hides the player; popping the last one
     * restores both.
     */
    private val playerOverlayingFragmentTags = arrayOf(
        "PAYMENT_WEB_VIEW_FRAGMENT_TAG",
        "HAVE_SUBSCRIPTION_FRAGMENT_TAG",
    )

    /**
     * Hides the player on a non-main screen only when the back stack holds exactly two entries and
     * no popup is up, and shows it on the main screen; a non-main screen with three entries leaves
     * visibility unchanged.
     */
    private val bottomBarVisibilityHandler = FragmentManager.OnBackStackChangedListener {
        val isTargetScreen = isNotOnMainFragment()

        val isOnlyOnePreview = activity.supportFragmentManager.backStackEntryCount == 2

        if (isTargetScreen && isOnlyOnePreview && !isPopupShowing) {
            playerFragment.setPlayerVisible(false)
        } else if (!isTargetScreen) {
            playerFragment.setPlayerVisible(true)
        }
    }

    init {
        val playerState = controller.playback.playerState
        playerState.isEnabled = true
        // Fired right after the flag is set, so observers read the new enabled value.
        playerState.enabledChangedEvent.call()
        controller.setMinimizeEnabled(true)
        controller.setFullscreenEnabled(true)
        controller.setPipEnabled(true)

        playerFragment.lifecycleScope.launch {
            NetworkConnectivityProvider.getInstance().networkStateAsStateFlow.onEach {
                // Stores the inverse: true means there is no internet. Collection is tied to the
                // fragment's lifecycleScope.
                playerFragment.hasInternetState.value = it.hasInternet.not()
            }.collect()
        }

        observeScreenResult()
        observeGidSdk()
    }

    override val requiredPipModeChangedEvent: Flow<Unit> = pipUpdater.observe()

    /**
     * Always false, so the host is never asked to force picture-in-picture by this provider.
     */
    override val isRequiredPipMode: Boolean
        get() = false

    override fun onStart(owner: LifecycleOwner) {
        playerContainer = activity.findViewById(R.id.newPlayerContainer)
    }

    private fun handleAuthorizationOpen() {
        isAuthorizationWasOpened = true
        handleUiChangesOnFragmentBackStackChangedIfNeed()
    }

    private fun handleAuthorizationClose() {
        isAuthorizationWasOpened = false
        handleUiChangesOnFragmentBackStackChangedIfNeed()
    }

    private fun handleUiChangesOnFragmentBackStackChangedIfNeed() {
        // Skipped in Mini mode and outside RootActivity; the type check also lets allowFullscreen
        // be set below.
        if (controller.getMode() == PlaybackMode.Mini || activity !is RootActivity) return
        // With a traffic monitor view, bars are shown while authorization is open and otherwise
        // follow the fullscreen setting; without one, the activity's allowFullscreen flag is
        // toggled instead.
        if (activity.hasTrafficMonitorView()) {
            if (isAuthorizationWasOpened) {
                handleSystemBarsVisibility(isFullscreen = false)
            } else {
                handleSystemBarsVisibility(isFullscreen = activityDelegate.viewModel.settings.fullscreenEnabled)
            }
        } else {
            activity.allowFullscreen = !isAuthorizationWasOpened
        }
    }

    private fun handleSystemBarsVisibility(isFullscreen: Boolean) {
        val actionBar = activity.actionBar
        val window = activity.window ?: return
        val decorView = window.decorView
        val windowController = WindowInsetsControllerCompat(window, decorView)

        // Bars hidden in fullscreen can still be revealed for a while by a swipe.
        windowController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        if (isFullscreen) {
            // Below API 30 the legacy FLAG_FULLSCREEN is toggled as well, alongside the insets
            // controller.
            if (Build.VERSION.SDK_INT < 30) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            actionBar?.hide()
            windowController.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            if (Build.VERSION.SDK_INT < 30) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            actionBar?.show()
            windowController.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun configurePipParameters(context: Context, builder: PictureInPictureParams.Builder) {
        // The ratio is fixed at 16:9, regardless of the video's own size.
        builder.setAspectRatio(Rational(16, 9))
    }

    override fun setPlayerPlace(place: PlaybackMode) {
        // do nothing
    }

    override fun handlePictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        // do nothing
    }

    override fun animatePlayerOpen(resourceClickInfo: ResourceClickInfo) {
        playerContainer?.isVisible = true
    }

    override fun attachToPlayerActivityDelegate(playerActivityDelegate: PlayerActivityDelegate) {
        // Fullscreen is unlocked in the delegate's settings before the delegate is stored for
        // later reads.
        playerActivityDelegate.viewModel.settings.isFullscreenLocked = false
        activityDelegate = playerActivityDelegate
    }

    override fun attachPlayerFragment() {
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.newPlayerContainer, playerFragment, "NewPlayerFragment")
            .commitAllowingStateLoss()
        // Runs the add immediately, so isAttached reports true as soon as this returns.
        activity.supportFragmentManager.executePendingTransactions()
    }

    fun isAttached(): Boolean {
        return playerFragment.isAdded
    }

    override fun detachPlayerFragment() {
        // Unregisters the listener added in onCreate before the fragment is removed.
        activity.supportFragmentManager.removeOnBackStackChangedListener(
            bottomBarVisibilityHandler
        )
        activity.supportFragmentManager.beginTransaction().remove(playerFragment)
            .commitAllowingStateLoss()
        activity.supportFragmentManager.executePendingTransactions()
    }

    override fun handleFragmentStackChange(fragmentTransaction: FragmentStackChange) {
        val tag = fragmentTransaction.fragmentTag
        // Does nothing outside RootActivity or while no player exists.
        val activity = activity as? RootActivity ?: return
        val player = controller.player.value ?: return

        if (playerOverlayingFragmentTags.contains(tag)) {
            when (fragmentTransaction) {
                is FragmentStackChange.Pushed -> {
                    PlayerOverlayPlaybackState.run {
                        // Only the first interrupter records playWhenReady; later ones would
                        // otherwise overwrite it with the already-paused false. For example,
                        // payment pushed while playing saves true, and a later subscription push
                        // keeps it.
                        if (playbackInterrupters.isEmpty()) {
                            wasReadyToPlayBeforeOverlaid = player.controller.getPlayWhenReady()
                            player.setPlayWhenReady(false)
                        }
                        tag?.let {
                            playbackInterrupters.add(tag)
                        }
                    }

                    playerContainer?.isVisible = false
                }

                is FragmentStackChange.Popped -> {
                    PlayerOverlayPlaybackState.run {
                        // If other interrupters remain, returning keeps the player paused and the
                        // container hidden; popping payment while subscription stays open changes
                        // nothing visible.
                        playbackInterrupters.remove(tag)
                        if (playbackInterrupters.isEmpty()) {
                            // A null saved value, meaning nothing was recorded, restores as
                            // paused.
                            player.setPlayWhenReady(wasReadyToPlayBeforeOverlaid ?: false)
                            wasReadyToPlayBeforeOverlaid = null
                        } else {
                            return
                        }
                    }

                    playerContainer?.isVisible = true
                }
            }
        } else {
            // Non-overlay screens are ignored while the player is Hidden.
            if (controller.getMode() == PlaybackMode.Hidden) {
                return
            }
            // An authorization screen pauses playback. When none is open, the provider resumes if
            // it did the pausing, or else only restores the UI. Any other screen change drops
            // General or Fullscreen to Mini.
            if (activity.router.isAuthorizationOpen()) {
                handleAuthorizationOpen()
                pausePlayerByAuthorization(player)
            } else {
                if (isPausedByAuthorization) {
                    handleAuthorizationClose()
                    startPlayerAfterAuthorization(player)
                } else if (isAuthorizationWasOpened) {
                    handleAuthorizationClose()
                } else {
                    if (controller.getMode() == PlaybackMode.General ||
                        controller.getMode() == PlaybackMode.Fullscreen
                    ) {
                        controller.playback.playerState.setMode(PlaybackMode.Mini)
                    }
                }
            }
        }
    }

    override fun isVisible(): Boolean {
        return playerContainer?.isVisible == true
    }

    override fun getPlayerFragment(): Fragment {
        return playerFragment
    }

    //разворачиваем
    override fun maximizePlayer() {
        controller.maximize()
    }

    //сворачиваем
    override fun minimizePlayer() {
        // Only General and Fullscreen collapse to Mini; Pip, Hidden and Mini are left as they are.
        if (controller.getMode() != PlaybackMode.General &&
            controller.getMode() != PlaybackMode.Fullscreen
        ) return
        controller.playback.playerState.setMode(PlaybackMode.Mini)
    }

    override fun onPopupShown() {
        isPopupShowing = true
        playerFragment.setPlayerVisible(true)
    }

    override fun onPopupHidden() {
        isPopupShowing = false
        // Hides the player again only on a non-main screen, matching the back-stack handler.
        if (isNotOnMainFragment()) {
            playerFragment.setPlayerVisible(false)
        }
    }

    //меняем состояние с General<->Fullscreen
    override fun setFullscreenMode(isFullscreen: Boolean) {
        // System bars are updated first, whatever the current mode.
        handleSystemBarsVisibility(isFullscreen)

        val fragment = playerFragment
        // Null when no player exists; the fullscreen flag is then skipped but the mode still
        // changes.
        val mediaPlayer = fragment.player.player.value?.let { it.asPlayerHost() }

        // Mini also goes straight to Fullscreen. Leaving fullscreen from Pip clears only the flag
        // and keeps the mode. Fullscreen with true, or General with false, changes only the bars.
        if (
            (fragment.player.getMode() == PlaybackMode.General || fragment.player.getMode() == PlaybackMode.Mini) &&
            (isFullscreen)
        ) {
            mediaPlayer?.fullscreenState?.value = true
            fragment.player.playback.playerState.setMode(PlaybackMode.Fullscreen)
        } else if ((fragment.player.getMode() == PlaybackMode.Fullscreen) && !isFullscreen) {
            mediaPlayer?.fullscreenState?.value = false
            fragment.player.playback.playerState.setMode(PlaybackMode.General)
        } else if ((fragment.player.getMode() == PlaybackMode.Pip) && !isFullscreen) {
            mediaPlayer?.fullscreenState?.value = false
        }
    }

    private fun handleBottomBarChanges() {
        // Applies the current screen at once, because the listener fires only on later back-stack
        // changes.
        if (isNotOnMainFragment()) playerFragment.setPlayerVisible(false)
        activity.supportFragmentManager.addOnBackStackChangedListener(
            bottomBarVisibilityHandler
        )
    }

    /**
     * Takes the top added fragment, or the one below it when the top is a universal dialog or the
     * player. For [CoreMainFragment, NewPlayerFragment] the target is CoreMainFragment, so the
     * result is false. A lone player leaves a null target, so the result is true.
     */
    private fun isNotOnMainFragment(): Boolean {
        val fragments = activity.supportFragmentManager.fragments
        var target = fragments.lastOrNull()
        val previousTarget = fragments.getOrNull(fragments.size - 2)
        if ((target is MainUniversalDialogFragment) || (target is NewPlayerFragment)) {
            target = previousTarget
        }
        return (target is NewPlayerFragment).not() && (target is CoreMainFragment)
            .not()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Registers the back-stack listener that detachPlayerFragment removes.
        handleBottomBarChanges()
    }

    private fun observeGidSdk() {
        gidManager.isGidScreenOpened
            .drop(1)
            .filter {
                controller.getMode() != PlaybackMode.Hidden
            }
            .onEach { isAuthorize ->
                val player = controller.player.value ?: return@onEach
                if (isAuthorize == true) {
                    handleAuthorizationOpen()
                    pausePlayerByAuthorization(player)
                } else {
                    handleAuthorizationClose()
                    if (isPausedByAuthorization) {
                        startPlayerAfterAuthorization(player)
                    }
                }
            }
            .launchIn(playerFragment.lifecycleScope)
    }

    private fun startPlayerAfterAuthorization(player: MediaSessionPlayer) {
        isPausedByAuthorization = false
        // Calls play and then sets playWhenReady, undoing both steps of
        // pausePlayerByAuthorization.
        player.play()
        player.setPlayWhenReady(true)
    }

    private fun pausePlayerByAuthorization(player: MediaSessionPlayer) {
        isPausedByAuthorization =
            player.controller.isPlaying() || player.controller.getPlayWhenReady()
        player.pause()
        player.setPlayWhenReady(false)
    }

    override fun setHiddenScreen(isHidden: Boolean) = Unit

    private fun observeScreenResult() {
        // Bottom sheets over the player report their lifecycle through screen results. ON_CREATE
        // joins the shared interrupters under one fixed key and ON_DESTROY leaves, with the same
        // save-and-restore rule as overlay tags. With no player, nothing is saved and tracking
        // continues.
        screenResultDispatcher.getResults()
            .filterIsInstance<PausingDialogOverPlayerLifeEvent>()
            .map { it.lifecycleEvent }
            .onEach { event ->
                val player = controller.player.value

                when (event) {
                    Lifecycle.Event.ON_CREATE -> PlayerOverlayPlaybackState.run {
                        if (playbackInterrupters.isEmpty()) {
                            wasReadyToPlayBeforeOverlaid = player?.controller?.getPlayWhenReady()
                            player?.setPlayWhenReady(false)
                        }
                        playbackInterrupters.add(SCREEN_RESULT_BOTTOM_SHEET)
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        PlayerOverlayPlaybackState.run {
                            playbackInterrupters.remove(SCREEN_RESULT_BOTTOM_SHEET)
                            if (playbackInterrupters.isEmpty()) {
                                player?.setPlayWhenReady(wasReadyToPlayBeforeOverlaid ?: false)
                                wasReadyToPlayBeforeOverlaid = null
                            }
                        }
                    }

                    else -> Unit
                }
            }
            .launchIn(activity.lifecycleScope)
    }

    companion object {

        /**
         * Key under which pausing bottom sheets are tracked among the playback interrupters.
         */
        private const val SCREEN_RESULT_BOTTOM_SHEET = "screenResultBottomSheet"
    }
}

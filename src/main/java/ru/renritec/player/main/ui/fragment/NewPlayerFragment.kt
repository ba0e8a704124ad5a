/*
 * Fragment that hosts the main video player as Compose content and links it to the player
 * controller, navigation and video analytics. Until the controller exposes a session player it
 * shows a black placeholder. Once it has one, it shows PlayerScreen, driven by the visible and
 * mini-mode states. The flows collected in onViewCreated keep those states, the screen's keep-on
 * flag and the player mode in step with the player. Screen-opened analytics is tracked in
 * onResume. The matching closed event goes through sendVideoAnalytics when the fragment pauses, an
 * end screen appears or the analytics manager emits an event. Back presses step the player mode
 * down from Fullscreen to General to Mini, and onDestroyView detaches the shared surface view from
 * the player.
 */
package ru.renritec.player.main.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import analytics.trackScreenClosed
import analytics.trackScreenOpened

import ru.renritec.core.ui.BackPressHandler

import di.appKoin

import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode as PlayerMode

import ru.renritec.common.navigation.DefaultNavigationRouter
import ru.renritec.common.navigation.NavigationRouter
import ru.renritec.player.main.PlayerController
import ru.renritec.player.plugin.renritec.endscreen.client.EndScreenPlugin
import ru.renritec.player.plugin.renritec.video.analytics.VideoAnalyticsManager
import ru.renritec.player.ui.surface.common.PlayerSurfaceView

import session.playbackController

import viewutils.doOnViewReady

class NewPlayerFragment :
    Fragment(),
    BackPressHandler {

    private val playerHolder: Lazy<PlayerController> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        appKoin().get<PlayerController>()
    }
    val player: PlayerController get() = playerHolder.value
    private val navigationHolder: Lazy<NavigationRouter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        appKoin().get<NavigationRouter>()
    }
    private val analyticsHolder: Lazy<VideoAnalyticsManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        appKoin().get<VideoAnalyticsManager>()
    }

    /**
     * Three states: null means opened was never tracked, true means opened was tracked and closed
     * is still pending, and false means closed has already been sent.
     */
    private var analyticsSent: Boolean? = null
    val visibleState = mutableStateOf(true)
    val miniModeState = mutableStateOf(false)

    /** True while the device has no internet; the player UI provider keeps it from the connectivity state. */
    val hasInternetState = mutableStateOf(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(
        context = requireContext(),
    ).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Recomposes whenever the controller's session player flow changes, switching between the
        // placeholder and the full player screen.
        setContent {
            val sessionPlayer by player.player.collectAsState()
            if (sessionPlayer == null) {
                EmptyBlackBox()
            } else {
                PlayerScreen(
                    player = player,
                    isVisible = visibleState.value,
                    isMiniMode = miniModeState.value,
                )
            }
        }
    }

    @Composable
    fun EmptyBlackBox() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.7777778f)
                .background(Color.Black),
        )
    }

    fun setPlayerVisible(visible: Boolean) {
        visibleState.value = visible
    }

    /**
     * Sends closed only when opened is pending and then clears the flag. Repeated triggers, such
     * as an end screen followed by onPause, therefore send it once. Without video data the event
     * goes out with empty params.
     */
    fun sendVideoAnalytics() {
        if (analyticsSent == true) {
            analyticsSent = false
            val params = analyticsHolder.value.videoData?.let {
                VideoAnalyticsManager.buildParams(it)
            }
            trackScreenClosed(params ?: emptyMap())
        }
    }

    override fun onPause() {
        super.onPause()
        sendVideoAnalytics()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        doOnViewReady({ setPlayerVisible(true) }, view)
        // Reads the session player present at this moment. If it is null here, no end-screen
        // collection starts for this view. Only a change to a non-null end screen sends analytics.
        player.player.value
            ?.playbackController()
            ?.endScreen
            ?.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            ?.distinctUntilChanged()
            ?.map { it != null }
            ?.onEach { hasEndScreen ->
                if (hasEndScreen) {
                    sendVideoAnalytics()
                }
            }
            ?.launchIn(lifecycleScope)
        // Shows the player only while the session player has a current media item; a null player
        // also hides it.
        player
            .player
            .onEach { sessionPlayer ->
                setPlayerVisible(sessionPlayer?.currentMediaItem != null)
            }.launchIn(lifecycleScope)

        (navigationHolder.value as DefaultNavigationRouter)
            .events
            .asSharedFlow()
            .filter { player.getMode() != PlayerMode.Hidden }
            .onEach {
                player.playback.playerState.setMode(PlayerMode.Mini)
            }.launchIn(lifecycleScope)
        analyticsHolder.value
            .events
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                sendVideoAnalytics()
            }.launchIn(lifecycleScope)
        // Copies mini mode into Compose state only while started, skipping repeated values.
        player.isMiniMode
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach { isMini ->
                miniModeState.value = isMini
            }.launchIn(lifecycleScope)
        // Keeps the screen awake exactly while playing, for the controller found at view creation.
        player
            .player
            .value
            ?.playbackController()
            ?.let { controller ->
                controller.isPlaying
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .distinctUntilChanged()
                    .onEach { isPlaying ->
                        view.keepScreenOn = isPlaying
                    }.launchIn(lifecycleScope)
            }
    }

    override fun onResume() {
        super.onResume()
        // Opened is tracked only when the player is visible in some mode and not already pending,
        // so resuming twice without a pause sends it once.
        if (player.getMode() != PlayerMode.Hidden && analyticsSent != true && isResumed) {
            trackScreenOpened()
            analyticsSent = true
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // Throws if a session player exists without an EndScreenPlugin among its plugins.
        player.player.value?.let { sessionPlayer ->
            val endScreenPlugin = sessionPlayer.plugins
                .firstOrNull { it is EndScreenPlugin } as? EndScreenPlugin
                ?: throw IllegalStateException(
                    EndScreenPlugin::class.java.simpleName + " plugin not attached to the player",
                )
            endScreenPlugin.onPictureInPictureModeChanged(isInPictureInPictureMode)
        }
        // A lifecycle at CREATED means the fragment is stopped but not destroyed while PiP
        // changes, and playback is then stopped.
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            player.stopPlayback()
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    /**
     * Order: with no media item the player is hidden. Next, an expanded description panel consumes
     * the press. Otherwise General goes to Mini and Fullscreen to General. Any other mode returns
     * false so the press falls through.
     */
    override fun onBackPressed(): Boolean {
        if (player.player.value?.currentMediaItem == null) {
            player.playback.playerState.setMode(PlayerMode.Hidden)
            return true
        }
        val isExpanded = player
            .descriptionPlugin()
            ?.panel
            ?.onBackPressed() == true
        if (isExpanded) {
            return true
        }
        when {
            player.getMode() == PlayerMode.General -> {
                player.playback.playerState.setMode(PlayerMode.Mini)
                return true
            }
            player.getMode() == PlayerMode.Fullscreen -> {
                player.playback.playerState.setMode(PlayerMode.General)
                return true
            }
            else -> {
                return false
            }
        }
    }

    override fun onDestroyView() {
        (player.surfaceHolder.surface as PlayerSurfaceView?)?.run {
            viewScope.coroutineContext.cancelChildren()
            (parent as? ViewGroup)?.removeView(
                this,
            )
            detachFromPlayer()
            this.player = null
            playerChangingObserverJob?.cancel()
            videoAspectRatioUpdateJob?.cancel()
        }
        // Cleared so the next opening does not report this video's data.
        analyticsHolder.value.videoData = null
        super.onDestroyView()
    }
}

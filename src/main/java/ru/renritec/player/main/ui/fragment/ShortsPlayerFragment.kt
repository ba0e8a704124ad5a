/*
 * Fragment that shows the shorts feed as Compose content, built from the source given in its
 * arguments. Start and stop mark the shared playback controller active or inactive and resume or
 * pause the session player. Pause and resume instead toggle the paused flag on the player
 * controller of the view model that ShortsContainer hands back. A back press first lets the
 * current page's description panel consume it, then dispatches ClosePlayerEvent and asks a
 * PlayerScreenHost activity to close the player.
 */
package ru.renritec.player.main.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

import ru.renritec.core.ui.BackPressHandler

import di.appKoin

import playback.ClosePlayerEvent
import playback.PlaybackController

import ru.renritec.player.main.PlayerController
import ru.renritec.player.main.ui.shorts.viewmodels.ShortsViewModel

class ShortsPlayerFragment :
    Fragment(),
    BackPressHandler {

    private val playerHolder: Lazy<PlayerController> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        appKoin().get<PlayerController>()
    }
    val player: PlayerController get() = playerHolder.value
    private val playbackHolder: Lazy<PlaybackController> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        appKoin().get<PlaybackController>()
    }
    private var viewModel: ShortsViewModel? = null

    /**
     * Parsed once, on first use, from the fragment arguments.
     */
    private val argsHolder by lazy { ShortsPlayerArgs.fromBundle(arguments) }

    override fun onStart() {
        super.onStart()
        playbackHolder.value.setActive(true)
        val sessionPlayer = player.player.value
        // Resumes only an existing session player whose playbackState is not 1.
        if (sessionPlayer != null && sessionPlayer.player.playbackState != 1) {
            player.playbackControls()?.resume()
        }
    }

    override fun onStop() {
        super.onStop()
        playbackHolder.value.setActive(false)
        val sessionPlayer = player.player.value
        // Pauses only when the session player is actually playing.
        if (sessionPlayer != null && sessionPlayer.player.isPlaying) {
            player.playbackControls()?.pause()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(
        context = requireContext(),
    ).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ShortsContainer(
                shortsSource = argsHolder.shortsSource,
                modifier = Modifier.fillMaxSize(),
                setViewModel = { inputViewModel ->
                    viewModel = inputViewModel
                },
            )
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel?.playerController()?.setPaused(true)
    }

    override fun onResume() {
        super.onResume()
        viewModel?.playerController()?.setPaused(false)
    }

    override fun onBackPressed(): Boolean {
        viewModel?.let { model ->
            val descriptionPanel = model.descriptionStore.panels[model.currentPage.value]
            if (descriptionPanel != null && descriptionPanel.onBackPressed()) {
                return true
            }
        }
        playbackHolder.value.dispatch(ClosePlayerEvent)
        // ClosePlayerEvent is already dispatched, but if the activity is not a PlayerScreenHost this
        // returns false and the press falls through.
        val router = (activity as? PlayerScreenHost)
        return router?.closePlayer() ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view model reference so it does not outlive the view.
        viewModel = null
    }
}

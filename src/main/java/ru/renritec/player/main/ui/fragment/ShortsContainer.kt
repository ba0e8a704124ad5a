// The shorts player screen's content and its view model, written from its caller ShortsPlayerFragment.
package ru.renritec.player.main.ui.fragment

import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import di.appKoin

import kotlinx.coroutines.flow.MutableStateFlow

import ru.renritec.common.navigation.routers.ShortsSdkEntryPoint
import ru.renritec.player.main.PlayerController
import ru.renritec.player.main.ui.shorts.viewmodels.ShortsViewModel

/**
 * Draws the shared controller's surface over a black box (the shorts provider has already turned
 * the controls off) and hands the screen's view model to [setViewModel]. A page is a media item
 * of the session player, so the current page follows its current media item index.
 */
@Composable
fun ShortsContainer(
    shortsSource: ShortsSdkEntryPoint,
    modifier: Modifier = Modifier,
    setViewModel: (ShortsViewModel) -> Unit,
) {
    val controller = remember { appKoin().get<PlayerController>() }
    val model = remember(shortsSource) { ShortsContainerViewModel(shortsSource, controller) }
    SideEffect { setViewModel(model) }

    val sessionPlayer by controller.player.collectAsState()
    DisposableEffect(sessionPlayer) {
        val player = sessionPlayer
        val listener = object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                player?.let { model.currentPage.value = it.currentMediaItemIndex }
            }
        }
        player?.let {
            model.currentPage.value = it.currentMediaItemIndex
            it.addListener(listener)
        }
        onDispose { player?.removeListener(listener) }
    }

    val surface = controller.surfaceHolder.surface
    Box(modifier = modifier.background(Color.Black)) {
        if (sessionPlayer != null && surface != null) {
            AndroidView(
                factory = { surface.also { (it.parent as? ViewGroup)?.removeView(it) } },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

/**
 * The shorts screen's view model over the shared [controller]: the description panel the player
 * shows belongs to the current page, and the paused flag is kept while a session player exists.
 */
internal class ShortsContainerViewModel(
    val shortsSource: ShortsSdkEntryPoint,
    private val controller: PlayerController,
) : ShortsViewModel {

    override val currentPage = MutableStateFlow(0)

    /** True between the fragment's pause and its resume. */
    val isPaused = MutableStateFlow(false)

    override val descriptionStore = object : ShortsViewModel.DescriptionStore {
        override val panels: Map<Int, PlayerController.DescriptionPanel>
            get() = controller.descriptionPlugin()?.panel
                ?.let { mapOf(currentPage.value to it) }
                ?: emptyMap()
    }

    private val pauseController = object : ShortsViewModel.ShortsPlayerController {
        override fun setPaused(isPaused: Boolean) {
            this@ShortsContainerViewModel.isPaused.value = isPaused
        }
    }

    override fun playerController(): ShortsViewModel.ShortsPlayerController? =
        pauseController.takeIf { controller.player.value != null }
}

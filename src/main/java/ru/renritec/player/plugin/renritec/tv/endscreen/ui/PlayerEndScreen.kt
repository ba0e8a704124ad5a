/*
 * Shows the end screen from the view model's state flow, sending restart clicks to the restart
 * view model and next-card clicks to the end screen view model. A remembered flag and a lifecycle
 * observer handle autoplay. The observer pauses autoplay whenever the lifecycle pauses. On resume,
 * it restarts autoplay only when the flag is true.
 */
package ru.renritec.player.plugin.renritec.tv.endscreen.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import ru.renritec.player.plugin.renritec.tv.endscreen.ui.components.EndScreen
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

@Composable
internal fun PlayerEndScreenInternal(
    modifier: Modifier = Modifier,
    isHorizontalVideo: Boolean,
    restartButtonViewModel: RestartButtonViewModel,
    endScreenViewModel: EndScreenViewModel,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The flag starts false, so after a pause autoplay stays paused on resume until the flag is
    // set true. remember keeps it across recompositions but not after the composable leaves
    // composition.
    var autoplayNextEnabledBeforePause by remember { mutableStateOf(false) }

    val state by endScreenViewModel.endScreenState.collectAsStateWithLifecycle()
    val onRestartRequested = restartButtonViewModel::onClick
    val onToggle = { isChecked: Boolean ->
        autoplayNextEnabledBeforePause = isChecked
        if (isChecked) {
            endScreenViewModel.resumeAutoplay()
        } else {
            endScreenViewModel.pauseAutoplay()
        }
    }
    val onNextVideoCardClicked = endScreenViewModel::onNextVideoCardClicked
    EndScreen(
        modifier = modifier,
        screenState = state,
        visible = true,
        endScreenViewModel = endScreenViewModel,
        onRestartButtonClick = onRestartRequested,
        onNextVideoClick = onNextVideoCardClicked,
    )

    // Autoplay is paused with the lifecycle and resumed only if it was enabled by the toggle.
    DisposableEffect(key1 = lifecycleOwner) {
        // The observer reads the delegated flag when each event arrives, so it sees the latest
        // value without restarting the effect.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    if (autoplayNextEnabledBeforePause) {
                        endScreenViewModel.resumeAutoplay()
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    endScreenViewModel.pauseAutoplay()
                }

                else -> {
                }
            }
        }
        // Adding the observer to an already resumed lifecycle replays the catch-up events up to
        // ON_RESUME. That replay runs the resume branch at once. Keying on lifecycleOwner moves
        // the observer to any new owner.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Removing the observer on dispose stops lifecycle events from pausing or resuming
            // autoplay after the screen leaves composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

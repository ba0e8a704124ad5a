/*
 * Shows a play icon over shorts playback only while the view model reports the button as visible
 * and its playing state is Playing. Both view-model flows are collected as Compose state, so any
 * new value recomposes the indicator.
 */
package ru.renritec.player.ui.playpause.renritec

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import shortsplay.ShortsPlayViewModel

/**
 * Индикатор воспроизведения шортсов: показывает иконку [playIcon], пока кнопка видна
 * и плеер находится в состоянии воспроизведения.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
public fun ShortsPlayIndicator(
    playIcon: Int,
    iconSize: Float,
    viewModel: ShortsPlayViewModel,
    modifier: Modifier = Modifier,
) {
    // Each value from this flow recomposes the indicator; it also keys the animated transition
    // below.
    val buttonVisibility by viewModel.buttonVisible().collectAsState()
    val playingState by viewModel.playingState().collectAsState()
    // The transition animates only when button visibility flips, because a change in playing state
    // alone does not change the target state.
    AnimatedContent(targetState = buttonVisibility, modifier = modifier) {
        // Both conditions must hold; when hidden or in any state other than Playing, the content
        // is empty and nothing is drawn.
        if (buttonVisibility && playingState == ShortsPlayViewModel.PlayingState.Playing) {
            // The icon is sized from iconSize in dp, and animateContentSize smooths any change to
            // that size.
            Image(
                painterResource(id = playIcon),
                contentDescription = "ShortsPlayIndicator",
                modifier = modifier.size(iconSize.dp).animateContentSize()
            )
        }
    }
}

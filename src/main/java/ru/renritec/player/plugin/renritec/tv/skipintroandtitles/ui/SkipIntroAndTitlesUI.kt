/*
 * Shows two TV progress buttons over playback, driven by state collected from the plugin, and lets
 * each button fire itself once its progress bar fills while it holds focus. The plugin's state
 * decides visibility, texts, whether each button auto-triggers and for how long, and effects keyed
 * on visibility and focus start or reset the two Animatable values. Key presses and shutter
 * changes call abortAutoTrigger on the plugin, and a last effect focuses the right button when
 * neither button holds focus. A click and a finished progress run both end in onSeeClick or
 * onSkipClick.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.dp
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.tv.skipintroandtitles.plugin.RenritecSkipIntroAndTitlesPluginForClient
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.views.ComposeTvProgressButton
import ru.renritec.uikit.view.spacer.HorizontalSpacer

@Composable
internal fun SkipIntroAndTitles(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    isShutterVisible: Boolean,
    plugin: RenritecSkipIntroAndTitlesPluginForClient,
    player: MediaSessionPlayer,
    focusLeft: FocusRequester,
    onLeftProgressFinished: () -> Unit = { },
    onRightProgressFinished: () -> Unit = { },
) {
    val skipTitlesFocusRequester = remember { FocusRequester() }
    // Every plugin state emission recomposes this function, and the effects below read the state
    // fields at the moment they launch.
    val state by plugin.observeState().collectAsState()

    // Progress runs from 0 to 1 and is remembered so the effects can resume or reset it across
    // recompositions.
    val progressLeft = remember { Animatable(0f) }
    val progressRight = remember { Animatable(0f) }
    // A running animation calls the latest callback passed in, and a new lambda does not restart
    // the effect.
    val currentOnLeftProgressFinished by rememberUpdatedState(onLeftProgressFinished)
    val currentOnRightProgressFinished by rememberUpdatedState(onRightProgressFinished)

    // These sources report which button holds focus, and the focus flags feed the effect keys and
    // the key handler.
    val leftInteractionSource = remember { MutableInteractionSource() }
    val rightInteractionSource = remember { MutableInteractionSource() }
    val isLeftFocused by leftInteractionSource.collectIsFocusedAsState()
    val isRightFocused by rightInteractionSource.collectIsFocusedAsState()

    // Any change of the shutter visibility aborts the auto-trigger.
    LaunchedEffect(isShutterVisible) {
        // This also runs on first composition, since a LaunchedEffect starts when it enters
        // composition.
        plugin.abortAutoTrigger()
    }

    // Drives the left button's auto-trigger progress while it is focused.
    LaunchedEffect(
        Unit,
        isVisible,
        state.isVisible,
        isLeftFocused,
    ) {
        // Only run the animation if the button is visible, auto-triggered and focused
        if (!isVisible || !state.isVisible || !state.leftButtonAutoTrigger || !isLeftFocused) {
            progressLeft.snapTo(0f)
            return@LaunchedEffect
        }

        // animateTo suspends until the value reaches 1, and if a key changes first the coroutine
        // is cancelled and the calls after it never run. A relaunch with the conditions still met
        // continues from the current value over a full tween, e.g. from 0.6 to 1 over the whole
        // leftButtonAutoTriggerDuration.
        progressLeft.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = state.leftButtonAutoTriggerDuration, easing = LinearEasing)
        )
        currentOnLeftProgressFinished()
        // The auto-trigger path passes true, while a user click calls onSeeClick with no argument.
        plugin.onSeeClick(true)
    }

    // Drives the right button's auto-trigger progress while it is focused.
    LaunchedEffect(
        Unit,
        isVisible,
        state.isVisible,
        isRightFocused,
    ) {
        // Progress stays reset once the auto-trigger has been aborted.
        if (!isVisible || !state.isVisible || !state.rightButtonAutoTrigger || !isRightFocused || state.autoTriggerAborted) {
            progressRight.snapTo(0f)
            return@LaunchedEffect
        }

        // The same cancellation rule applies here, and on completion onSkipClick gets true, unlike
        // the click handler.
        progressRight.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = state.rightButtonAutoTriggerDuration, easing = LinearEasing)
        )
        currentOnRightProgressFinished()
        plugin.onSkipClick(true)
    }

    if (isVisible && state.isVisible) {
        var rowModifier: Modifier = modifier
        // Returning false lets the focused button and focus navigation still receive the key.
        rowModifier = rowModifier.onKeyEvent {
            // Any key press aborts the auto-trigger unless the right button is focused
            // and the shutter is hidden; the event is never consumed.
            if (isRightFocused && isShutterVisible.not()) false
            else {
                plugin.abortAutoTrigger()
                false
            }
        }
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val leftButtonModifier = Modifier
                .focusProperties {
                    // Pressing left on the left button moves focus to the target the caller
                    // supplies.
                    left = focusLeft
                }
                .height(36.dp)

            ComposeTvProgressButton(
                modifier = leftButtonModifier,
                text = state.leftButtonText,
                enabledBackgroundColor = RenritecColor.whiteTranparent20,
                enabled = true,
                onClick = { plugin.onSeeClick() },
                progress = { progressLeft.value },
                interactionSource = leftInteractionSource,
            )
            HorizontalSpacer(18.dp)
            val rightButtonModifier = Modifier
                .focusRequester(skipTitlesFocusRequester)
                .height(36.dp)
            ComposeTvProgressButton(
                modifier = rightButtonModifier,
                text = state.rightButtonText,
                enabledBackgroundColor = RenritecColor.whiteTranparent20,
                enabled = true,
                onClick = { plugin.onSkipClick() },
                progress = { progressRight.value },
                interactionSource = rightInteractionSource,
            )
        }
    }
    // Moves focus to the right button when the buttons become available and neither is focused.
    LaunchedEffect(
        Unit,
        state.isVisible,
        isVisible,
        isShutterVisible
    ) {
        // The focus flags are read when the effect launches, so a focus change on its own does not
        // rerun this check.
        if (state.isVisible && isShutterVisible.not() && isLeftFocused.not() && isRightFocused.not()) {
            skipTitlesFocusRequester.requestFocus()
        }
    }
}

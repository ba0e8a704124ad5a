/*
 * Builds the overlay controls drawn over a MediaSessionPlayer. One view model per overlay feature
 * (rewind, shutter, zoom tooltip, playback speed, loading) is obtained for the player, and the
 * current gesture state is pushed into each on every recomposition. The top, center and bottom
 * controls sit inside the shutter, and each of their interaction sources reports touches to the
 * shutter view model. Top-control actions first hide the controls and then send a ControlEvent
 * through the shared channel. Two effects, started once, link the view models so that speed-up and
 * visible controls both hide the zoom tooltip.
 */
package ru.renritec.player.main.ui.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import centercontrols.CenterControls
import controlevent.ControlEvent
import loading.RutubeLoadingComponent
import playerevents.rutubeEvents
import testtag.withTestTag
import topcontrols.TopControls
import ru.renritec.player.mediasession.MediaSessionPlayer

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ru.renritec.player.main.ui.controls.rewind.RenritecRewindViewModel
import ru.renritec.player.main.ui.mode.GestureState
import ru.renritec.player.main.ui.playbackspeedwidget.PlaybackSpeedComponent
import ru.renritec.player.main.ui.playbackspeedwidget.PlaybackSpeedViewModel
import ru.renritec.player.main.ui.seek.SeekControls
import ru.renritec.player.main.ui.utils.rememberInteractionSource
import ru.renritec.player.main.ui.viewmodel.RenritecLoadingViewModel
import ru.renritec.player.main.ui.viewmodel.RenritecShutterViewModel
import ru.renritec.player.main.ui.zoom.ZoomComponent
import ru.renritec.player.main.ui.zoom.ZoomTooltipViewModel
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController
import ru.renritec.player.plugin.renritec.description.core.ui.panel.DescriptionPanelComponent
import ru.renritec.player.ui.rewind.renritec.RenritecRewindComponent
import ru.renritec.player.ui.shutter.renritec.RenritecShutterWithoutInteraction

/**
 * onHide may be null and is handed unchanged to SeekControls; controlEvent is only sent to here,
 * never read.
 */
@Composable
fun RenritecPlayerControls(
    modifier: Modifier,
    player: MediaSessionPlayer,
    gestureState: GestureState,
    controlEvent: Channel<ControlEvent>,
    descriptionController: RenritecDescriptionController,
    onHide: (() -> Unit)?,
) {
    val hapticFeedback = LocalHapticFeedback.current
    val coroutineScope = rememberCoroutineScope()
    // The viewModel factory lambdas run only when no view model of that class exists yet in the
    // owner, so each keeps the player it was first created with.
    val rewindVM = viewModel { RenritecRewindViewModel(player) }
    val shutterViewModel = viewModel { RenritecShutterViewModel(player) }
    val zoomTooltipViewModel = viewModel { ZoomTooltipViewModel(player) }
    val playbackSpeedViewModel = viewModel { PlaybackSpeedViewModel(player) }
    // Without rutubeEvents the description counts as not shown; this one value drives both
    // SeekControls' controlsShowing and the description panel's tabs.
    val isShown = (player.rutubeEvents?.isShownDescription ?: MutableStateFlow(false)).collectAsState()
    val loadingViewModel = viewModel { RenritecLoadingViewModel(player) }

    // These setters run on every recomposition, so the view models always see the gestureState
    // passed in most recently.
    rewindVM.setGestureState(gestureState)
    shutterViewModel.setGestureState(gestureState)
    zoomTooltipViewModel.setGestureState(gestureState)
    playbackSpeedViewModel.setGestureState(gestureState)
    // The loading view model's property is compared first, so it is written only when the gesture
    // state actually differs.
    if (loadingViewModel.gestureState != gestureState) {
        loadingViewModel.gestureState = gestureState
    }
    Box(modifier = modifier) {
        RenritecRewindComponent(viewModel = rewindVM)

        // The top, center and bottom controls are the shutter's content, while the speed, zoom and
        // loading components below are drawn outside it in the same Box.
        RenritecShutterWithoutInteraction(viewModel = shutterViewModel) {
            // Every interaction source reports touches back to the shutter
            val topPrimaryInteraction = rememberInteractionSource(shutterViewModel::onShutterContentTouch)
            val topSecondaryInteraction = rememberInteractionSource(shutterViewModel::onShutterContentTouch)
            TopControls(
                player,
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .padding(top = 2.dp, start = 2.dp, end = 2.dp),
                {
                    // Visibility is cleared before the send is launched, so the controls hide at
                    // once. The send runs in the composition's scope because Channel.send can
                    // suspend while the channel is full.
                    shutterViewModel.isControlsVisible.value = false
                    coroutineScope.launch { controlEvent.send(ControlEvent.TopControlsPrimaryAction) }
                },
                {
                    shutterViewModel.isControlsVisible.value = false
                    coroutineScope.launch { controlEvent.send(ControlEvent.TopControlsSecondaryAction) }
                },
                topPrimaryInteraction,
                topSecondaryInteraction,
            )

            // The sources are declared first, third, second but passed to CenterControls as first,
            // second, third; the argument order decides which one each center control gets.
            val firstCenterInteraction = rememberInteractionSource(shutterViewModel::onShutterContentTouch)
            val thirdCenterInteraction = rememberInteractionSource(shutterViewModel::onShutterContentTouch)
            val secondCenterInteraction = rememberInteractionSource(shutterViewModel::onShutterContentTouch)
            CenterControls(
                player,
                Modifier.align(Alignment.Center),
                firstCenterInteraction,
                secondCenterInteraction,
                thirdCenterInteraction,
            )

            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            ) {
                // The interaction source is created inline here. A touch release is forwarded to
                // the shutter's onUserTouchUp.
                SeekControls(
                    player = player,
                    controlsShowing = isShown.value,
                    descriptionController = descriptionController,
                    interactionSource = rememberInteractionSource(shutterViewModel::onShutterContentTouch),
                    controlEvent = controlEvent,
                    onUserTouchUpAction = { shutterViewModel.onUserTouchUp() },
                    onHide = onHide,
                )
                DescriptionPanelComponent(
                    tabsVisible = isShown.value,
                    controller = descriptionController
                )
            }
        }

        // The speed and zoom components share the same top alignment and 32 dp offset. Zoom is
        // added only while isScaleControlEnabled is true.
        PlaybackSpeedComponent(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 32.dp),
            viewModel = playbackSpeedViewModel
        )
        if (gestureState.isScaleControlEnabled) {
            ZoomComponent(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 32.dp),
                viewModel = zoomTooltipViewModel
            )
        }
        // The loading indicator is tagged "player_loading_indicator" so UI tests can find it.
        RutubeLoadingComponent(
            modifier = Modifier
                .align(Alignment.Center)
                .withTestTag("player_loading_indicator"),
            viewModel = loadingViewModel
        )
    }
    // On speed-up: hide the shutter controls and the zoom tooltip, then give haptic feedback
    LaunchedEffect(Unit) {
        // filter { it } passes only true values, so speed-up ending does nothing. The new State
        // keeps zoomText and sets only the first field to false. The effect is keyed on Unit, so
        // it starts once and is cancelled when this composable leaves the composition.
        playbackSpeedViewModel.isSpeedUpActive.filter { it }.collect {
            shutterViewModel.isControlsVisible.value = false
            zoomTooltipViewModel.state.update { state -> ZoomTooltipViewModel.State(false, state.zoomText) }
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }
    // Hide the zoom tooltip whenever the shutter controls appear
    LaunchedEffect(Unit) {
        // Only true values pass, so controls being hidden never touches the tooltip state.
        shutterViewModel.controlsVisibility.filter { it }.collect {
            zoomTooltipViewModel.state.update { state -> ZoomTooltipViewModel.State(false, state.zoomText) }
        }
    }
}

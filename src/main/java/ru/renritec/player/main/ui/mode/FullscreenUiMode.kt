/*
 * Builds the fullscreen player screen as a black column: a weighted box holds the video surface
 * inside a SurfaceContainer, and a landscape description panel sits below it. Zoom, swipe and tap
 * state are kept across recompositions with remember and combined into a GestureStateWithZoom.
 * That state is attached to a GestureViewModel and drives a chain of gesture modifiers around
 * PlayerSurface. Playback events from the gesture state become play commands on the shared
 * controlEvent channel plus a hide event for the view model's listener. Cues and player controls
 * are drawn in the overlay only while the gesture state does not report it hidden, and a private
 * helper renders subtitles whose text size follows orientation.
 */
package ru.renritec.player.main.ui.mode

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.ui.SubtitleView
import controlevents.ControlEvent
import cues.CuesViewModel
import cues.CuesWidget
import cuesimpl.CuesViewModelImpl
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import playbackevents.PlaybackEventType.PlaybackEventHide
import playeroverlay.PlayerOverlay
import ru.renritec.player.cast.player.CastSupportPlayer
import ru.renritec.player.main.ui.player.PlayerBottomBar
import ru.renritec.player.main.ui.player.PlayerContent
import ru.renritec.player.plugin.renritec.advertdisable.AdvertDisableClientPlugin
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureExpandedScreen
import ru.renritec.player.plugin.renritec.description.core.ui.expanded.DescriptionExpandedScreen
import ru.renritec.player.plugin.renritec.stub.ui.StubPluginContainer
import ru.renritec.player.ui.gestures.common.swipe.SwipeGestureModifier
import ru.renritec.player.ui.gestures.common.swipe.SwipeGesturesStateDefaults
import ru.renritec.player.ui.gestures.common.swipe.rememberSwipeGesturesState
import ru.renritec.player.ui.gestures.common.swipe.swipeOffset
import ru.renritec.player.ui.gestures.common.tap.TapGestureModifier
import ru.renritec.player.ui.gestures.common.zoom.PlayerSurfaceZoomGesturesState
import ru.renritec.player.ui.gestures.common.zoom.ZoomGestureCallbacks
import ru.renritec.player.ui.gestures.common.zoom.ZoomGestureModifier
import ru.renritec.player.ui.gestures.common.zoom.ZoomStateProvider
import ru.renritec.player.ui.gestures.common.zoom.zoomTransform
import ru.renritec.player.ui.surface.common.v2.PlayerSurface
import ru.renritec.uikit.utils.isPortrait
import ru.renritec.uikit.utils.isTablet
import surfacecontainer.SurfaceContainer
import testtags.testTagId

/**
 * Emits UI only and returns nothing; playback commands leave through controlEvent, which callers
 * are expected to consume.
 */
@Composable
fun FullscreenUiMode(
    player: CastSupportPlayer,
    descriptionController: RenritecDescriptionController,
    controlEvent: Channel<ControlEvent>,
) {
    val coroutineScope = rememberCoroutineScope()

    // Each rememberCoroutineScope is cancelled when this composable leaves composition, so zoom
    // work started through this scope stops with the screen.
    val zoomCoroutineScope = rememberCoroutineScope()
    val zoomGestureCallbacks = ZoomGestureCallbacks()
    val zoomStateProvider = ZoomStateProvider()
    val zoomScaleRange = PlayerSurfaceZoomGesturesState.DEFAULT_SCALE_RANGE
    // With no keys, remember builds the zoom state only on the first composition. Later
    // recompositions create new callbacks and providers above, but those are not passed in; the
    // state keeps the first ones.
    val zoomGesturesState = remember {
        PlayerSurfaceZoomGesturesState(
            coroutineScope = zoomCoroutineScope,
            zoomStateProvider = zoomStateProvider,
            callbacks = zoomGestureCallbacks,
            scaleRange = zoomScaleRange
        )
    }

    val swipeGesturesState = rememberSwipeGesturesState(SwipeGesturesStateDefaults)

    val gestureCoroutineScope = rememberCoroutineScope()
    // Also unkeyed, so this gesture state stays bound to the player, controller and sub-states
    // captured on first composition.
    val gestureState = remember {
        GestureStateWithZoom(
            coroutineScope = gestureCoroutineScope,
            player = player,
            swipeGesturesState = swipeGesturesState,
            descriptionController = descriptionController,
            zoomGesturesState = zoomGesturesState
        )
    }

    // The factory lambda runs only when the ViewModelStoreOwner has no instance of this class yet;
    // otherwise the existing view model and the player it was built with are returned.
    val uiModeViewModel = viewModel<FullscreenUiModeViewModel> {
        FullscreenUiModeViewModel(player = player)
    }

    val gestureViewModel = viewModel<GestureViewModel> {
        GestureViewModel(player = player)
    }

    // Runs on every recomposition and hands over the same remembered gesture state each time.
    gestureViewModel.attachGestureState(gestureState)

    // Playback gesture events resume playback and notify the mode's listener
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts this collector once per entry into composition. Each
        // PlaybackEvent sends a play command; if playbackListener is null, only the command is
        // sent.
        gestureState.events.filterIsInstance<PlaybackEvent>().collect {
            controlEvent.send(ControlEvent.ControlEventPlay)
            uiModeViewModel.playbackListener?.onEvent(PlaybackEventHide)
        }
    }

    Column(
        Modifier
            .background(color = Color.Black)
            .fillMaxSize()
    ) {
        // Short alias so the gesture callbacks and state reads below stay compact.
        val zoom = gestureState
        // weight(1f) gives this box all the column height left after the description panel below
        // has been measured.
        Box(
            modifier = Modifier
                .weight(1f)
                .testTagId("surface_player_full_screen")
        ) {
            val surfaceModifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
            // Recomputed only when the player instance changes. If no AdvertDisableClientPlugin is
            // attached, error() throws IllegalStateException during composition, so this screen
            // needs that plugin on the player.
            val advDisablePlugin = remember(player) {
                player.plugins.filterIsInstance<AdvertDisableClientPlugin>()
                    .firstOrNull() ?: error(
                    "${AdvertDisableClientPlugin::class.java.simpleName} plugin not attached to the player"
                )
            }

            // In the surface content, tap handling is the base modifier, swipe wraps it and zoom
            // wraps swipe; zoomTransform and swipeOffset are appended last to move the rendered
            // surface. The enabled flags and maxScale are read from state values during
            // composition, so changing them recomposes the chain.
            SurfaceContainer(
                modifier = Modifier
                    .fillMaxSize(),
                cuesWidget = null,
                player = player,
                isFullscreen = true,
                content = {
                    val tapModifier = TapGestureModifier(
                        modifier = surfaceModifier
                            .onGloballyPositioned { zoom.onLayout(it) }
                            .fillMaxSize(),
                        onTouch = zoom::onTapDown,
                        onClick = zoom::onTap,
                        onDoubleClick = zoom::onDoubleTap,
                        onLongClick = zoom::onLongPress,
                        onPressed = zoom::onPress,
                        onReleased = zoom::onRelease,
                    )
                    val swipeModifier = SwipeGestureModifier(
                        modifier = tapModifier,
                        state = zoom.swipeGesturesState,
                        enabled = zoom.isSwipeEnabled.value,
                        onSwipeFinished = zoom::onSwipeFinished,
                    )
                    val zoomModifier = ZoomGestureModifier(
                        modifier = swipeModifier,
                        state = zoom.zoomGesturesState,
                        enabled = zoom.isZoomEnabled.value,
                        maxScale = zoom.maxZoomScale.floatValue,
                    )
                    PlayerSurface(
                        modifier = zoomModifier
                            .zoomTransform(zoom.zoomGesturesState)
                            .swipeOffset(zoom.swipeGesturesState),
                        player = player,
                    )
                },
                advertDisableContent = {
                    advDisablePlugin.Content()
                },
                overlayContent = {
                    PlayerOverlay(
                        player = player
                    )
                    PlayerBottomBar(surfaceModifier, player, null)

                    if (!gestureState.isOverlayHidden) {
                        // Padded 32dp horizontally and 16dp vertically and pinned to the bottom
                        // centre of the overlay box; it gets the current orientation so subtitle
                        // size can follow it.
                        RenritecCuesWidget(
                            modifier = Modifier
                                .padding(horizontal = 32.dp, vertical = 16.dp)
                                .align(Alignment.BottomCenter),
                            isPortrait = isPortrait(),
                            player = player,
                        )
                        // Receives the same gesture state and channel as the surface, and a
                        // description click expands the controller.
                        PlayerContent(
                            modifier = surfaceModifier,
                            player = player,
                            gestureState = gestureState,
                            controlEvent = controlEvent,
                            descriptionController = descriptionController,
                            onDescriptionClick = { descriptionController.expand() },
                        )
                    }
                    StubPluginContainer(
                        modifier = Modifier
                            .fillMaxSize(),
                        player = player,
                        playButton = {
                            PlayButton(
                                onClick = {
                                    coroutineScope.launch {
                                        // send is a suspending call and onClick is not, so the
                                        // command is launched in the composition-bound scope.
                                        controlEvent.send(ControlEvent.ControlEventPlay)
                                    }
                                }
                            )
                        },
                    )
                    DescriptionExpandedScreen(
                        target = DescriptionPluginFeatureExpandedScreen.ScreenTarget.PlayerOverlay,
                        descriptionController = descriptionController
                    )
                },
            )
        }

        // Read here rather than inside remember so the key below changes when the device class
        // reported by isTablet changes.
        val isTablet = isTablet()
        // Caps the panel at 360dp on tablets and 300dp otherwise; recomputed only when isTablet
        // flips.
        val descriptionMaxWidth = remember(isTablet) { (if (isTablet) 360 else 300).dp }
        // A second instance of the expanded description, targeted at LandscapeFullscreen instead
        // of the PlayerOverlay one inside the surface box; animateContentSize animates its width
        // as its content changes.
        DescriptionExpandedScreen(
            modifier = Modifier
                .fillMaxHeight()
                .widthIn(max = descriptionMaxWidth)
                .animateContentSize(),
            target = DescriptionPluginFeatureExpandedScreen.ScreenTarget.LandscapeFullscreen,
            descriptionController = descriptionController
        )
    }
}

/**
 * Bridges Compose and the media3 SubtitleView so cues from the player are drawn with an
 * orientation-dependent text size.
 */
@Composable
private fun RenritecCuesWidget(
    modifier: Modifier,
    isPortrait: Boolean,
    player: CastSupportPlayer,
) {
    val context = LocalContext.current
    // One view per context, kept across recompositions so the text size set below persists and the
    // factory keeps returning the same instance.
    val subtitleView = remember(context) { SubtitleView(context, null) }
    // Smaller subtitle text in portrait orientation
    LaunchedEffect(isPortrait) {
        // setFractionalTextSize sizes text as a fraction of the view's height after padding: at
        // 600px, portrait gives 600 × 0.033 ≈ 20px and landscape 600 × 0.0533 ≈ 32px.
        val fraction: Float = if (isPortrait) {
            0.033f
        } else {
            0.0533f
        }
        // Runs again only when isPortrait changes, because it is the effect's key.
        subtitleView.setFractionalTextSize(fraction)
    }
    // Looked up by class in the current ViewModelStoreOwner, so the player passed on first
    // creation stays bound to it.
    val cuesViewModel: CuesViewModel = viewModel<CuesViewModelImpl> {
        CuesViewModelImpl(player)
    }
    // The factory returns the remembered view instead of building one, so CuesWidget draws into
    // the view whose size was configured above.
    CuesWidget(
        modifier = modifier,
        viewModel = cuesViewModel,
        factory = { subtitleView },
    )
}

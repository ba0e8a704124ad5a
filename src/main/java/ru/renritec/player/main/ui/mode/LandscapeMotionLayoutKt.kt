/*
 * Lays out the landscape player screen as a MotionLayout that morphs between a full layout and a
 * mini-player strip at the bottom. In the full layout the player sits at the left, the description
 * below it, the recommendations in a side panel and a background strip across the top. One
 * swipeable state, shared by the player surface and the mini controls, drives the morph: its
 * vertical offset divided by the swipe height becomes the MotionLayout progress. Two effects keep
 * the swipe anchor and the caller's MotionLayoutState in step in both directions. PlayerSurface
 * chooses what fills the player box from the provider state and wires the plugins into the
 * controls.
 */
package ru.renritec.player.main.ui.mode

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import automation.automationTestTag
import java.math.RoundingMode
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import miniplayer.MiniPlayerControls
import playercontrols.PlayerControlsEvent
import playersurface.PlayerSurfaceContainer
import ru.renritec.player.main.NewPlayerProvider
import ru.renritec.player.main.R
import ru.renritec.player.plugin.renritec.advertdisable.AdvertDisableClientPlugin
import ru.renritec.player.plugin.renritec.description.core.DescriptionPlugin
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureExpandedScreen
import ru.renritec.player.plugin.renritec.description.core.ui.description.RenritecVideoDescriptionLandscapeTarget
import ru.renritec.player.plugin.renritec.description.core.ui.description.RenritecVideoDescriptionWrapper
import ru.renritec.player.plugin.renritec.description.core.ui.expanded.DescriptionExpandedContent
import ru.renritec.player.plugin.renritec.stub.ui.StubPlayerLayout
import ru.renritec.player.plugin.renritec.uimode.ui.MotionLayoutState
import ru.renritec.uikit.utils.withSystemInsets
import theme.rutubeColor

/**
 * Anchor 0 of the swipe is the full layout and anchor 1 is the mini layout. The caller owns
 * motionLayoutState and learns about user swipes through onStateChangedToGeneral and
 * onStateChangedToMini.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMotionApi::class)
@Composable
internal fun LandscapeMotionLayout(
    playerState: NewPlayerProvider.State,
    playerStartPadding: Dp,
    topInsetPadding: Dp,
    controlEvent: Channel<PlayerControlsEvent>,
    playerAspectRatio: Float,
    showControls: Boolean,
    isPlayerMovingToMini: Boolean,
    motionLayoutState: MotionLayoutState,
    onPlayerReinitializeClick: () -> Unit,
    onTimecodeLabelClick: (() -> Unit)?,
    onMiniPlayerCloseClick: () -> Unit,
    onStateChangedToGeneral: () -> Unit,
    onStateChangedToMini: () -> Unit,
) {
    // Click callbacks are not suspending, so animateTo calls from them are launched in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    // The swipe travel is the screen height minus 75dp, so the mini strip stays on screen at the
    // end anchor. For example, a 400dp screen at density 2 gives 800px - 150px = 650px of travel.
    val miniControlsHeightPx = with(LocalDensity.current) { 75.dp.roundToPx() }
    val screenHeightPx = with(LocalDensity.current) { configuration.screenHeightDp.dp.toPx() }
    // Width of the player in the mini layout, for example 230dp on a 900dp-wide screen.
    val reducedScreenWidth = (configuration.screenWidthDp - 670).dp
    val swipeAreaHeight = remember(screenHeightPx) { screenHeightPx - miniControlsHeightPx }

    // Start state of the motion. It has no keys because it reads no changing values. The ids here
    // must match the layoutId strings given to the children below.
    val generalConstraintSet = remember {
        ConstraintSet {
            val player = createRefFor("player")
            val miniPlayerControls = createRefFor("miniPlayerControls")
            val videoDescription = createRefFor("videoDescription")
            val videoRecommendations = createRefFor("videoRecommendations")
            val statusBarOverlay = createRefFor("statusBarOverlay")

            constrain(statusBarOverlay) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }

            // The width spans from the left edge to the recommendations panel. The height comes
            // from the aspect ratio set in PlayerSurface.
            constrain(player) {
                top.linkTo(statusBarOverlay.bottom)
                start.linkTo(parent.start)
                end.linkTo(videoRecommendations.start)
                width = Dimension.fillToConstraints
            }

            // The description fills the space between the bottom of the player and the bottom of
            // the screen, at the player's width.
            constrain(videoDescription) {
                top.linkTo(player.bottom)
                start.linkTo(player.start)
                end.linkTo(player.end)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }

            // The recommendations take 35% of the width, from below the top strip to the bottom.
            constrain(videoRecommendations) {
                top.linkTo(statusBarOverlay.bottom)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                width = Dimension.percent(0.35f)
                height = Dimension.fillToConstraints
            }

            // In the full layout the mini controls are parked below the bottom edge and fully
            // transparent.
            constrain(miniPlayerControls) {
                top.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                alpha = 0f
            }
        }
    }

    // Left margin of the mini player: the status bar height when controls show, plus the bottom
    // bar height while moving to mini, plus playerStartPadding.
    val miniPlayerPadding = (if (showControls) {
        dimensionResource(id = R.dimen.phone_status_bar_height)
    } else 0.dp) + (if (isPlayerMovingToMini) {
        dimensionResource(id = R.dimen.phone_bottom_bar_height)
    } else 0.dp) + playerStartPadding

    // Animates margin changes with a 100 ms delay and a 250 ms ease, so the mini player glides
    // instead of jumping.
    val animatedPlayerPadding by animateDpAsState(
        targetValue = miniPlayerPadding,
        animationSpec = tween(durationMillis = 250, delayMillis = 100, easing = FastOutSlowInEasing),
        label = "",
    )

    // Rebuilt whenever a key changes, including each frame of the padding animation, so the end
    // state follows the animated margin.
    val miniConstraintSet = remember(showControls, isPlayerMovingToMini, playerStartPadding, animatedPlayerPadding) {
        ConstraintSet {
            val player = createRefFor("player")
            val miniPlayerControls = createRefFor("miniPlayerControls")
            val videoDescription = createRefFor("videoDescription")
            val videoRecommendations = createRefFor("videoRecommendations")
            val statusBarOverlay = createRefFor("statusBarOverlay")

            // The top strip is moved above the screen so that it slides out during the morph.
            constrain(statusBarOverlay) {
                bottom.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }

            // The player is pinned to the bottom-left at the reduced width, offset by the animated
            // margin.
            constrain(player) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start, margin = animatedPlayerPadding)
                width = Dimension.value(reducedScreenWidth)
            }

            // The mini controls fill the space to the right of the player and take its height.
            constrain(miniPlayerControls) {
                top.linkTo(player.top)
                bottom.linkTo(player.bottom)
                start.linkTo(player.end)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }

            // The description and recommendations are pushed below the bottom edge and faded out.
            constrain(videoDescription) {
                top.linkTo(parent.bottom)
                start.linkTo(parent.start)
                alpha = 0f
            }

            constrain(videoRecommendations) {
                top.linkTo(parent.bottom)
                end.linkTo(parent.end)
                alpha = 0f
            }
        }
    }

    // The starting anchor follows the caller's state, so a screen that opens in MINI starts
    // collapsed without animating.
    val swipeableState = rememberSwipeableState(
        initialValue = if (motionLayoutState == MotionLayoutState.MINI) 1 else 0,
    )

    // Progress is the offset over the travel, truncated to three decimals and clamped to 0..1. An
    // offset of 325 of 650 gives 0.5, and 0.12349 becomes 0.123. Any offset below one thousandth
    // of the travel truncates to exactly 0, which the expanded check below relies on.
    val motionProgress = (swipeableState.offset.value / swipeAreaHeight)
        .toBigDecimal()
        .setScale(3, RoundingMode.DOWN)
        .toFloat()
        .coerceIn(0f..1f)

    // Interpolates every child between the full layout (progress 0) and the mini layout (progress
    // 1).
    MotionLayout(
        start = generalConstraintSet,
        end = miniConstraintSet,
        progress = motionProgress,
        modifier = Modifier
            .withSystemInsets()
            .fillMaxSize(),
    ) {
        // Null while there is no player. A player without DescriptionPlugin throws. The value is
        // recomputed only when the player instance changes.
        val controller = remember(playerState.player) {
            playerState.player?.let { player ->
                (player.plugins.firstOrNull { it is DescriptionPlugin } as? DescriptionPlugin
                    ?: throw IllegalStateException("${DescriptionPlugin::class.simpleName} plugin not attached to the player"))
                    .descriptionController
            }
        }

        // Player controls show only when the swipe has settled on anchor 0 and progress is exactly
        // zero, so they stay hidden during any drag.
        val isExpandedState = swipeableState.currentValue == 0 && motionProgress == 0F
        // The same swipeable state and anchors are attached to the player and the mini controls,
        // so dragging either one moves the whole layout. A zero fractional threshold makes a
        // release settle on the other anchor after even a short drag. With resistance set to null
        // there is no rubber-banding past the anchors. zIndex keeps the player drawn above its
        // siblings while they overlap in the morph.
        PlayerSurface(
            modifier = Modifier
                .background(color = MaterialTheme.rutubeColor.background)
                .swipeable(
                    state = swipeableState,
                    anchors = mapOf(
                        0F to 0,
                        swipeAreaHeight to 1,
                    ),
                    thresholds = { _, _ -> FractionalThreshold(0f) },
                    orientation = Orientation.Vertical,
                    resistance = null,
                )
                .zIndex(1f)
                .layoutId("player")
                .automationTestTag("surface_player"),
            playerState = playerState,
            controlEvent = controlEvent,
            playerAspectRatio = playerAspectRatio,
            showControls = isExpandedState,
            onPlayerReinitializeClick = onPlayerReinitializeClick,
            onGeneralSwipe = {
                if (swipeableState.currentValue == 1) {
                    // Passed to the top bar as its back action. It only acts from the mini anchor,
                    // moving back to the full layout. In the full layout it does nothing.
                    scope.launch {
                        swipeableState.animateTo(0)
                    }
                }
            },
            onTimecodeLabelClick = onTimecodeLabelClick,
        )

        // Controls
        MiniPlayerControls(
            modifier = Modifier
                .swipeable(
                    state = swipeableState,
                    anchors = mapOf(
                        0F to 0,
                        swipeAreaHeight to 1,
                    ),
                    thresholds = { _, _ -> FractionalThreshold(0f) },
                    orientation = Orientation.Vertical,
                    resistance = null,
                )
                .layoutId("miniPlayerControls")
                .automationTestTag("surface_mini_player_controls"),
            player = playerState.player,
            onFullScreenClicked = {
                scope.launch {
                    // The full-screen button returns to anchor 0. The effect watching currentValue
                    // then reports the change to the caller.
                    swipeableState.animateTo(0)
                }
            },
            onCloseClick = onMiniPlayerCloseClick,
        )
        // Description
        Box(
            modifier = Modifier
                .background(color = MaterialTheme.rutubeColor.background)
                .layoutId("videoDescription")
                .automationTestTag("surface_description"),
        ) {
            // Until a controller exists, a spacer keeps the background box at its full size.
            if (controller == null) {
                Spacer(modifier = Modifier.fillMaxSize())
            } else {
                RenritecVideoDescriptionWrapper(
                    descriptionController = controller,
                    target = RenritecVideoDescriptionLandscapeTarget.UnderThePlayer,
                )
            }
        }
        // Recommendations
        Box(
            modifier = Modifier
                .background(color = MaterialTheme.rutubeColor.background)
                .layoutId("videoRecommendations")
                .automationTestTag("surface_player_recommendations"),
        ) {
            // Until a controller exists, the recommendations panel also shows only a spacer.
            if (controller == null) {
                Spacer(modifier = Modifier.fillMaxSize())
            } else {
                // The recommendations panel holds the side-target description followed by the
                // expanded landscape content.
                RenritecVideoDescriptionWrapper(
                    descriptionController = controller,
                    target = RenritecVideoDescriptionLandscapeTarget.SideOfThePlayer,
                )
                DescriptionExpandedContent(
                    modifier = Modifier.fillMaxSize(),
                    target = DescriptionPluginFeatureExpandedScreen.ScreenTarget.Landscape,
                    controller = controller,
                )
            }
        }

        // The background strip is the top inset plus 5dp tall. In the full layout the player and
        // the recommendations are linked below it.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(topInsetPadding + 5.dp)
                .background(color = MaterialTheme.rutubeColor.background)
                .layoutId("statusBarOverlay")
        )
    }

    // User swipes: when the settled anchor disagrees with the caller's state, the caller is told.
    // After the caller updates, both conditions are false, so the two effects do not ping-pong.
    LaunchedEffect(swipeableState.currentValue) {
        if (swipeableState.currentValue == 0 && motionLayoutState == MotionLayoutState.MINI) {
            onStateChangedToGeneral.invoke()
        } else if (swipeableState.currentValue == 1 && motionLayoutState == MotionLayoutState.GENERAL) {
            onStateChangedToMini.invoke()
        }
    }

    // Changes from outside: when the caller's state disagrees with the settled anchor, the swipe
    // is animated to match. The effect on currentValue then finds the two in agreement.
    LaunchedEffect(motionLayoutState) {
        if (swipeableState.currentValue == 0 && motionLayoutState == MotionLayoutState.MINI) {
            swipeableState.animateTo(1)
        } else if (swipeableState.currentValue == 1 && motionLayoutState == MotionLayoutState.GENERAL) {
            swipeableState.animateTo(0)
        }
    }
}

/**
 * Fills the width and takes its height from the aspect ratio. The content is picked by the
 * provider state: a reinit stub, an empty surface while loading, or the live player with its
 * controls.
 */
@Composable
private fun PlayerSurface(
    modifier: Modifier,
    playerState: NewPlayerProvider.State,
    controlEvent: Channel<PlayerControlsEvent>,
    playerAspectRatio: Float,
    showControls: Boolean,
    onPlayerReinitializeClick: () -> Unit,
    onGeneralSwipe: () -> Unit,
    onTimecodeLabelClick: (() -> Unit)?,
) {
    Box(
        modifier = modifier
            .fillMaxWidth(1f)
            .aspectRatio(playerAspectRatio),
    ) {
        when (playerState) {
            is NewPlayerProvider.State.Stub -> {
                // The stub's reinit button goes straight to onPlayerReinitializeClick.
                StubPlayerLayout(
                    modifier = Modifier.align(Alignment.Center),
                    onReinitClick = onPlayerReinitializeClick,
                )
            }
            is NewPlayerProvider.State.Loading -> {
                // An empty Surface fills the box so that the player area keeps its size and
                // background while loading.
                Surface(
                    modifier = Modifier.fillMaxSize(),
                ) {}
            }
            is NewPlayerProvider.State.Player -> {
                // Description Controller
                val descriptionController = remember(playerState.player) {
                    (playerState.player.plugins.firstOrNull { it is DescriptionPlugin } as? DescriptionPlugin
                        ?: throw IllegalStateException("${DescriptionPlugin::class.simpleName} plugin not attached to the player"))
                        .descriptionController
                }
                // Advert Disable plugin
                val advertDisablePlugin = remember(playerState.player) {
                    // Like the description lookup, this throws IllegalStateException if the player
                    // has no AdvertDisableClientPlugin, and it is cached per player instance.
                    playerState.player.plugins.firstOrNull { it is AdvertDisableClientPlugin } as? AdvertDisableClientPlugin
                        ?: throw IllegalStateException("${AdvertDisableClientPlugin::class.simpleName} plugin not attached to the player")
                }

                // The same fill-size modifier is shared by the container and the top bar.
                val surfaceModifier = Modifier.fillMaxSize()
                // The top bar's back action is the swipe back to the full layout. The skip-seconds
                // slot is rendered with the advert plugin. The progress controls receive the same
                // showControls flag as the container.
                PlayerSurfaceContainer(
                    modifier = surfaceModifier,
                    player = playerState.player,
                    showControls = showControls,
                    topBar = {
                        PlayerTopBar(
                            modifier = surfaceModifier,
                            playerState = playerState,
                            onBackClick = onGeneralSwipe,
                        )
                    },
                    skipSecondsContent = { seconds ->
                        TrailingSkipSecondsContent(advertDisablePlugin, seconds)
                    },
                    controls = {
                        PlayerProgressControl(
                            playerState = playerState,
                            showControls = showControls,
                            controller = descriptionController,
                            playerControlsEvent = controlEvent,
                            onTimecodeTextClicked = { onTimecodeLabelClick?.invoke() },
                        )
                    },
                )
            }
        }
    }
}

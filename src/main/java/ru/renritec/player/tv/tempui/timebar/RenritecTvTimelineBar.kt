/*
 * Draws the TV player's timeline area: a top overlay box above a rewindable progress row. The
 * overlay shows one view by priority: the segment selector first, then the seek preview, then the
 * default content (the pan slot, a live label or the chapter title). Flags collected from the
 * view-model container choose the branch. D-pad keys go to the timebar, play/pause and shutter
 * view models. One FocusRequester and one MutableInteractionSource are shared: the requester is
 * attached to the pan slot or to the row depending on `liveState.isRewindable`, and the
 * interaction source's focus state tints the thumb and triggers `onFocusChange`.
 */
package ru.renritec.player.tv.tempui.timebar

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tracing.trace
import androidx.tv.material3.Text
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.player.mediasession.MediaSessionPlayer
import com.player.plugin.renritec.live.VideoLiveType
import ru.renritec.player.tv.PlayerScreenViewModelsContainer
import ru.renritec.player.tv.R
import ru.renritec.player.tv.tempui.timebar.preview.RenritecTimebarPreview
import ru.renritec.player.tv.tempui.timebar.progress.CurrentProgressText
import ru.renritec.player.tv.tempui.timebar.progress.DurationText
import ru.renritec.player.tv.tempui.timebar.segments.RenritecChapterTitleViewModel
import ru.renritec.player.tv.tempui.timebar.segments.SegmentSelector
import ru.renritec.player.tv.tempui.timebar.timebar.RenritecTimebarStyle
import ru.renritec.player.tv.tempui.timebar.timebar.RenritecTvTimebar
import ru.renritec.player.ui.chaptertitle.renritec.RenritecChapterTitle
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.utils.drawContentSafety

/**
 * Callbacks `onTimeBarExpandingStateChange` are invoked directly during composition inside each
 * `when` branch, so they fire on every recomposition of that branch, not only when the branch
 * changes.
 */
@Composable
fun RenritecTvTimelineBar(
    modifier: Modifier = Modifier,
    player: MediaSessionPlayer,
    isLastEpisode: Boolean,
    viewModels: PlayerScreenViewModelsContainer,
    onRewindingStateChange: (Boolean) -> Unit,
    onTimeBarExpandingStateChange: (Boolean) -> Unit,
    onFocusChange: () -> Unit,
    panVisible: @Composable (modifier: Modifier) -> Unit = {}
) {
    val segmentsViewModel = viewModels.segmentsViewModel
    val shutterViewModel = viewModels.shutterViewModel
    val timeBarViewModel = viewModels.timeBarViewModel
    val timebarPreviewViewModel = viewModels.timebarPreviewViewModel
    val playPauseViewModel = viewModels.playPauseViewModel

    // White while the timebar row holds focus, transparent otherwise; TimebarRow passes it as both
    // thumb colours, so the thumb disappears when the row loses focus.
    var thumbColor by remember { mutableStateOf(RenritecColor.White) }
    val focusRequester = remember { FocusRequester() }
    val textMeasurer = rememberTextMeasurer()
    val textStyle = MaterialTheme.typography.body1.copy(fontSize = 13.sp)
    // Measured once in pixels with the `00:00` sample and the 13sp style. It has no remember keys,
    // so a later change of theme typography does not trigger a new measurement. TimebarRow
    // converts it to dp and adds 50dp; e.g. 40px at density 2 gives 20dp + 50dp = 70dp per time
    // column.
    val timeMaxWidth = remember {
        val layoutResult = textMeasurer.measure(
            AnnotatedString("00:00"),
            style = textStyle
        )
        layoutResult.size.width
    }

    val shutterVisibleState by shutterViewModel.shutterVisibilityState.collectAsStateWithLifecycle()
    val isSegmentsVisible by timeBarViewModel.isSegmentsVisible.collectAsStateWithLifecycle()
    val isPreviewVisible by timeBarViewModel.isPreviewVisible.collectAsStateWithLifecycle()
    val liveState by timeBarViewModel.liveState.collectAsStateWithLifecycle()

    // Handle focus for the root of rewindable timebar part.
    val interactionSource = remember { MutableInteractionSource() }
    // Initial `true` makes the first thumb colour white and the first focus effect report focused,
    // before any focus interaction has arrived.
    val isTimeBarFocused = interactionSource.collectIsFocusedAsState(initial = true)
    // Wrapping the callbacks with rememberUpdatedState lets the long-running effects below call
    // the newest lambdas without being restarted when the caller passes new ones.
    val latestOnFocusChange by rememberUpdatedState(newValue = onFocusChange)
    val latestOnRewindingStateChange by rememberUpdatedState(newValue = onRewindingStateChange)

    // Rewinding is reported as active while either the segment selector or the preview is visible;
    // the effect re-runs when either flag changes.
    LaunchedEffect(isSegmentsVisible, isPreviewVisible) {
        latestOnRewindingStateChange(isSegmentsVisible || isPreviewVisible)
    }

    // Runs once on first composition. The requester must already be attached in that composition:
    // to the pan slot when the stream is not rewindable and the default branch is shown, or to
    // TimebarRow when it is rewindable.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        latestOnFocusChange()
    }

    // Runs on the first composition and on every shutter visibility change, resetting the selector
    // and rewinding state. The `isSegmentsVisible` check uses the value captured by this
    // composition, not the value after `hideSegmentsSelector()`.
    LaunchedEffect(shutterVisibleState) {
        timeBarViewModel.hideSegmentsSelector()
        timeBarViewModel.exitRewindingState()
        if (timeBarViewModel.isRewindingRunning.value && !isSegmentsVisible) {
            timeBarViewModel.stopRewinding()
        }
    }

    // Keyed on the focus value, so the colour update and `onFocusChange` run once per focus
    // transition.
    LaunchedEffect(isTimeBarFocused.value) {
        thumbColor = if (isTimeBarFocused.value) RenritecColor.White else Color.Transparent
        latestOnFocusChange()
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Timebar part.
        // Box for timebar and live label overlapping.
        Box {
            when {
                // When a segment is selected, the code seeks through `onSegmentSelect`, leaves
                // rewinding, hides the selector and then returns focus to the shared requester.
                // With the rewindable row present, focus goes back there.
                isSegmentsVisible -> {
                    onTimeBarExpandingStateChange(true)
                    // Chapter and segments selector.
                    SegmentSelector(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .onKeyEvent { keyEvent ->
                                if (keyEvent.type == KeyEventType.KeyDown) {
                                    // Back is consumed after hiding the shutter. DirectionDown
                                    // resets state in the order update, exit rewinding, hide
                                    // selector, then returns false so the key still reaches the
                                    // normal focus search and moves focus downward.
                                    when (keyEvent.key) {
                                        Key.Back -> {
                                            shutterViewModel.hide()
                                            true
                                        }

                                        Key.DirectionDown -> {
                                            timeBarViewModel.updateState()
                                            timeBarViewModel.exitRewindingState()
                                            timeBarViewModel.hideSegmentsSelector()
                                            false
                                        }

                                        else -> false
                                    }
                                } else {
                                    false
                                }
                            },
                        segmentsViewModel = segmentsViewModel,
                        onSegmentFocus = { positionMs ->
                            timeBarViewModel.emitSegmentPositionForPreview(positionMs)
                        },
                        onSegmentsFocus = { even ->
                            if (even) {
                                shutterViewModel.hold()
                                timeBarViewModel.enterRewindingState()
                            } else {
                                shutterViewModel.release()
                            }
                        },
                        onSelect = { positionMs ->
                            timeBarViewModel.onSegmentSelect(positionMs)
                            timeBarViewModel.exitRewindingState()
                            timeBarViewModel.hideSegmentsSelector()
                            focusRequester.requestFocus()
                        }
                    )
                }

                isPreviewVisible -> {
                    onTimeBarExpandingStateChange(true)
                    // The trailing lambda ignores its three arguments, so the preview's callback
                    // has no effect here.
                    RenritecTimebarPreview(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp),
                        player = player,
                        viewModel = timebarPreviewViewModel,
                    ) { _, _, _ -> }
                }

                else -> {
                    onTimeBarExpandingStateChange(false)
                    // The requester goes to the pan slot only when the stream is not rewindable.
                    // It is therefore attached here or to TimebarRow, never to both at once.
                    panVisible(
                        Modifier.conditional(!liveState.isRewindable) {
                            this.focusRequester(focusRequester)
                        }
                    )

                    // A live, non-rewindable stream shows the live label over the box's end. A
                    // rewindable live stream shows its label in TimebarRow instead. For all other
                    // cases the chapter title appears unless this is the last episode.
                    if (!liveState.isRewindable && liveState.isLive) {
                        // Live state only.
                        LiveLabel(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 50.dp)
                        )
                    } else if (!isLastEpisode) {
                        // Account timebar end padding.
                        val chapterTitleViewModel: RenritecChapterTitleViewModel =
                            viewModels.chapterTitleViewModel
                        // The 50dp end padding matches the end padding used for the live label,
                        // and the title is capped at 294dp and two lines.
                        RenritecChapterTitle(
                            modifier = Modifier
                                .widthIn(max = 294.dp)
                                .align(Alignment.BottomEnd)
                                .padding(end = 50.dp),
                            model = chapterTitleViewModel,
                            height = 70.dp,
                            fontSize = 18.sp,
                            maxLines = 2,
                            textAlign = TextAlign.End,
                            firstContent = {},
                            secondContent = {}
                        )
                    }
                }
            }
        }
        // The progress row exists only for rewindable streams, and its composition is wrapped in a
        // named trace section for profiling.
        if (liveState.isRewindable) {
            trace(ProfilerTraceKey.TV_PLAYER_TIMEBAR.sectionName) {
                TimebarRow(
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .height(24.dp)
                        .focusProperties {
                            // Horizontal focus moves are cancelled because left and right are used
                            // here for rewinding, not for moving focus.
                            left = FocusRequester.Cancel
                            right = FocusRequester.Cancel
                        }
                        .onKeyEvent { keyEvent ->
                            if (keyEvent.type == KeyEventType.KeyDown) {
                                // Holding a direction key produces repeated KeyDown events, so
                                // `startRewinding` is called again for each repeat; `true` is
                                // passed for right and `false` for left.
                                when (keyEvent.key) {
                                    Key.DirectionRight -> {
                                        timeBarViewModel.startRewinding(true)
                                    }

                                    Key.DirectionLeft -> {
                                        timeBarViewModel.startRewinding(false)
                                    }

                                    Key.DirectionCenter,
                                    Key.Spacebar,
                                    Key.Enter -> {
                                        playPauseViewModel.onClick()
                                    }
                                }
                            } else if (keyEvent.type == KeyEventType.KeyUp &&
                                (keyEvent.key == Key.DirectionLeft || keyEvent.key == Key.DirectionRight)
                            ) {
                                // Key release for left or right is forwarded so the view model can
                                // end the rewind that the matching KeyDown started. Every branch
                                // still returns false, and the cancelled focus properties keep the
                                // horizontal keys from moving focus.
                                timeBarViewModel.onRewindingKeyUp(keyEvent)
                            }
                            // If this is false - next actions in the view hierarchy will be called.
                            false
                        }
                        .focusable(interactionSource = interactionSource),
                    liveState = liveState,
                    maxWidth = timeMaxWidth,
                    thumbBackgroundColor = thumbColor,
                    container = viewModels,
                    isRootFocused = isTimeBarFocused.value
                )
            }
        }
    }
}

/**
 * Lays out the current time, a weighted timebar taking the remaining width, then either a live
 * label or the duration. Both time columns use the same measured width plus 50dp, which keeps the
 * bar's edges stable as the digits change.
 */
@Composable
fun TimebarRow(
    modifier: Modifier = Modifier,
    liveState: VideoLiveType,
    maxWidth: Int,
    thumbBackgroundColor: Color,
    container: PlayerScreenViewModelsContainer,
    isRootFocused: Boolean
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val density = LocalDensity.current
        val timeViewModel = container.currentProgressTextViewModel

        // `maxWidth` is in pixels and is converted to dp with the current density before the 50dp
        // margin is added.
        CurrentProgressText(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .width(with(density) { maxWidth.toDp() + 50.dp }),
            viewModel = timeViewModel
        )
        // Both unnamed style colours take `thumbBackgroundColor`, and the bar is enabled only
        // while the root row is focused.
        RenritecTvTimebar(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(horizontal = 16.dp)
                .weight(1f),
            viewModel = container.timeBarViewModel,
            style = RenritecTimebarStyle(
                thumbBackgroundColor,
                thumbBackgroundColor,
                timelineDefaultColor = RenritecColor.WhiteTranparent30,
                timelineBufferedColor = RenritecColor.WhiteTranparent40,
                timelineProgressColor = RenritecColor.Blue
            ),
            enabled = isRootFocused
        )

        // Live streams show the label in place of the duration, so no total length is shown for
        // them.
        if (liveState.isLive) {
            LiveLabel(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 50.dp)
            )
        } else {
            DurationText(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .width(with(density) { maxWidth.toDp() + 50.dp }),
                viewModel = container.durationTextViewModel
            )
        }
    }
}

/**
 * Draws a red dot to the left of the text. `drawWithContent` comes after the 16dp start padding,
 * so its coordinates start at the text. The dot's centre is 16px left of that point with an 8px
 * radius, spanning -24px to -8px and vertically centred. These sizes are in pixels and do not
 * scale with density.
 */
@Composable
fun LiveLabel(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(id = R.string.live_label_text),
        modifier = modifier.padding(start = 16.dp).drawWithContent {
            drawCircle(
                color = RenritecColor.RedRibbon,
                radius = 8f,
                center = Offset(-16f, size.height / 2)
            )
            // Called after `drawCircle`, so the dot is painted before the text content.
            drawContentSafety()
        },
        color = Color.White,
        fontSize = 16.sp,
        textAlign = TextAlign.Start
    )
}

/**
 * Reports whether any focus interaction is still open. Each Focus is stored in a list, and each
 * Unfocus removes the Focus it refers to. For example, Focus A gives [A] and true, and Unfocus(A)
 * gives [] and false. The holder is remembered without keys, so when the source changes, the old
 * value stays until the new source emits.
 */
@Composable
fun InteractionSource.collectIsFocusedAsState(initial: Boolean = false): State<Boolean> {
    val isFocused = remember { mutableStateOf(initial) }

    // The collection restarts for a new source, starting with an empty list of focus interactions.
    LaunchedEffect(this) {
        val focusInteractions = mutableListOf<FocusInteraction.Focus>()

        interactions.collect { interaction ->
            when (interaction) {
                is FocusInteraction.Focus -> focusInteractions.add(interaction)
                is FocusInteraction.Unfocus -> focusInteractions.remove(interaction.focus)
            }
            isFocused.value = focusInteractions.isNotEmpty()
        }
    }

    return isFocused
}

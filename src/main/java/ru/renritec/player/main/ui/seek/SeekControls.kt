/*
 * Lays out the player's seek area as a column, showing either a drag preview or a row of progress
 * time, live label, chapter title, description toggle and fullscreen button. When the live plugin
 * reports the stream as rewindable, a timebar sits below; without that flag the time text and
 * timebar are hidden and nothing is offset. While the timebar is dragged, its content lambda
 * writes a preview state into compositeMetricsConfig's mutable UI state, and the collected
 * uiState's timebarStateInfo decides whether the preview replaces the row. Fullscreen clicks go
 * both to changeReactionsManager and, as an event, to the controlEvent channel.
 */
package ru.renritec.player.main.ui.seek

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.systemGestureExclusion
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import kotlin.math.abs
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import ru.renritec.appium.appiumTag as autotestTag
import ru.renritec.player.ui.chaptertitle.renritec.RenritecChapterTitle as RutubeChapterTitle
import ru.renritec.player.ui.fullscreen.renritec.RenritecFullscreenButton as FullScreenButton
import ru.renritec.player.ui.fullscreen.renritec.FullscreenState
import fullscreencontrols.FullScreenExtraControls
import ru.renritec.player.ui.livelabel.common.LiveLabelViewModel
import ru.renritec.player.plugin.renritec.live.player.RenritecPlayerLivePluginForClient as LiveTypePlugin
import playercontrols.ControlEvent
import ru.renritec.player.ui.progresstext.renritec.viewmodel.ProgressText as RutubeProgressText
import ru.renritec.player.ui.timebar.preview.common.TimebarPreviewViewModel as TimebarPreviewModel
import timeformat.TimeFormatter as DurationFormatter
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.player.main.ui.utils.rememberInteractionSource
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController
import ru.renritec.player.plugin.renritec.description.core.ui.panel.RenritecDescription
import ru.renritec.player.ui.livelabel.renritec.RenritecLiveLabel
import ru.renritec.player.ui.timebar.preview.renritec.RenritecTimebarPreview
import ru.renritec.player.ui.timebar.renritec.RenritecTimebar
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

/**
 * onSeekStart is called from the composition body, so it runs on every recomposition while
 * dragging, not once per drag; onSeekEnd is handed to the chapter title as its click handler.
 */
@Composable
public fun SeekControls(
    player: MediaSessionPlayer,
    isFullScreen: Boolean,
    modifier: Modifier,
    isMinimal: Boolean = false,
    descriptionController: RenritecDescriptionController,
    mutableInteractionSource: MutableInteractionSource = rememberInteractionSource { },
    controlEvent: Channel<ControlEvent> = Channel(),
    onSeekStart: () -> Unit = {},
    onSeekEnd: (() -> Unit)? = null
) {
    // Channel.send suspends, so the fullscreen click needs a coroutine scope bound to this
    // composition to deliver the event.
    val scope = rememberCoroutineScope()
    // The factory lambdas only run when no view model of that class exists yet in the current
    // owner, so a later player argument does not replace an already created instance.
    val compositeMetricsConfig = viewModel<CompositeMetricsConfig> { CompositeMetricsConfig(player) }
    val changeReactionsManager = viewModel<ChangeReactionsManager> { ChangeReactionsManager(player) }

    val authState by compositeMetricsConfig.uiState.collectAsStateWithLifecycle()

    // The plugin lookup is repeated only when player changes; composition fails with
    // IllegalStateException if no live plugin is attached.
    val renritecLiveDescriptionController = remember(player) {
        player.plugins.firstOrNull { it is LiveTypePlugin } as? LiveTypePlugin
            ?: throw IllegalStateException("${LiveTypePlugin::class.java.simpleName} plugin not attached to the player")
    }
    // Only isRewindable is read from this state; it toggles the offsets, the progress text and the
    // whole timebar.
    val type = renritecLiveDescriptionController.getLiveState().collectAsState()

    // Shared by the timebar height and the column's downward shift, which is half of it.
    val height = 32.dp
    // Minimal mode wins over fullscreen: minimal gives 0.dp, otherwise fullscreen gives 16.dp and
    // inline gives 12.dp.
    val imageSizeTimeBar = if (isMinimal) 0.dp else if (isFullScreen) 16.dp else 12.dp

    Column(
        modifier = modifier.systemGestureExclusion()
            .let {
                // With height 32.dp the whole column moves 16.dp down when rewindable.
                if (type.value.isRewindable) {
                    it.offset(y = height / 2)
                } else it
            }
    ) {
        val stateInfo = authState.timebarStateInfo
        // A null timebarStateInfo is treated the same as not dragging, so the regular row is
        // shown.
        if (stateInfo != null && stateInfo.isDragging) {
            onSeekStart()
            RenritecTimebarPreview(
                modifier = Modifier.fillMaxWidth()
                    .let {
                        if (type.value.isRewindable) {
                            it.offset(y = 8.dp)
                        } else it
                    },
                player = player,
                viewModel = compositeMetricsConfig
            )
        } else {
            // Extra fullscreen controls are right-aligned above the row and appear only in full,
            // non-minimal fullscreen.
            if (isFullScreen && !isMinimal) {
                FullScreenExtraControls(
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = 16.dp, bottom = 4.dp),
                    player = player
                )
            }
            Row(
                modifier = Modifier
                    .padding(start = 12.dp, end = 2.dp)
                    .let {
                        if (type.value.isRewindable) {
                            it.offset(y = 8.dp)
                        } else it
                    }
            ) {
                // Elapsed time text makes sense only for rewindable content and is dropped in
                // minimal mode.
                if (type.value.isRewindable && !isMinimal) {
                    RutubeProgressText(
                        modifier = Modifier.align(Alignment.CenterVertically)
                            .autotestTag("player_video_time"),
                        viewModel = viewModel<RenritecProgressTextViewModel> {
                            RenritecProgressTextViewModel(
                                player
                            )
                        }
                    )
                }
                // The live label is always present in the row, in minimal mode too.
                RenritecLiveLabel(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    textAdditionalModifier = Modifier.autotestTag("player_live_label"),
                    viewModel = viewModel<LiveLabelViewModel> {
                        LiveLabelViewModel(
                            player
                        )
                    }
                )

                if (!isMinimal) {
                    RutubeChapterTitle(
                        modifier = Modifier.weight(1f)
                            .padding(start = 4.dp, end = 16.dp),
                        model = viewModel<RenritecChapterTitleViewModel> {
                            RenritecChapterTitleViewModel(
                                player
                            )
                        },
                        textModifier = Modifier.autotestTag("player_chapter_title"),
                        source = mutableInteractionSource,
                        onClick = onSeekEnd
                    )
                }
                // The second argument is the negated fullscreen flag, passed positionally.
                RenritecDescription(
                    Modifier.align(Alignment.CenterVertically),
                    isFullScreen.not(),
                    descriptionController
                )
                if (!isMinimal) {
                    // The click forwards the current isFullScreen, i.e. the state before
                    // switching, then notifies the channel.
                    FullScreenButton(
                        modifier = Modifier.autotestTag("full_screen_button"),
                        currentState = if (isFullScreen) FullscreenState.ExitFullscreen else FullscreenState.GoFullscreen,
                        onClick = {
                            changeReactionsManager.collapseOrExpand(isFullScreen)
                            scope.launch { controlEvent.send(ControlEvent.FullScreenClicked) }
                        }
                    )
                }
            }
        }

        // Placed outside the preview/row branch, so the timebar stays visible while its own drag
        // shows the preview above.
        if (type.value.isRewindable) {
            RenritecTimebar(
                modifier = Modifier.autotestTag("player_time_bar"),
                viewModel = viewModel<RenritecTimebarViewModel> {
                    // isMinimal is captured only when this view model is first created.
                    RenritecTimebarViewModel(
                        player,
                        isMinimal
                    )
                },
                horizontalPadding = imageSizeTimeBar,
                height = height,
                content = { timebarState ->
                    val previewUiState = compositeMetricsConfig.mutableUiState
                    if (timebarState.isDragging) {
                        // The thumb position is in milliseconds; the Int copy is used only for
                        // threshold comparison.
                        val positionMs = timebarState.thumbPosition
                        val position = positionMs.toInt()
                        // -1 marks that no thumbnail was requested in the current drag.
                        val lastPosition = compositeMetricsConfig.lastThumbnailPosition
                        // The thumbnail is requested again only once the position moves past the threshold
                        val shouldUpdateThumbnail = lastPosition == -1 ||
                            abs(position - lastPosition) > compositeMetricsConfig.thumbnailPositionThreshold
                        // For a threshold of 5000 and last position 10000, moving to 14000 keeps
                        // the old URL while 16000 stores 16000 and builds a new one.
                        if (shouldUpdateThumbnail) {
                            compositeMetricsConfig.lastThumbnailPosition = position
                        }
                        val thumbnailUrl = if (shouldUpdateThumbnail) {
                            // The URL builder receives whole seconds, e.g. 83500 ms becomes 83.
                            compositeMetricsConfig.thumbnailUrlBuilder.value
                                .create(positionMs / 1000L, RenritecImageSize.M)
                        } else {
                            // Below the threshold the previously published preview URL is reused,
                            // avoiding a new image request per small move.
                            previewUiState.value.previewUrl
                        }
                        val time = DurationFormatter.format(positionMs)
                        val seconds = positionMs.milliseconds.inWholeSeconds
                        // Takes the last segment in list order whose start is at or before the
                        // thumb, e.g. starts 0, 60, 120 and 90 seconds give the segment at 60; no
                        // segments yield a null title.
                        val chapterTitle = timebarState.segments.lastOrNull { it.fromPositionSec <= seconds }?.name
                        previewUiState.value = TimebarPreviewModel.PreviewState(thumbnailUrl, time, chapterTitle, timebarState)
                    } else {
                        // Resetting to -1 makes the next drag request a thumbnail on its first
                        // frame, and the preview state returns to its initial value.
                        compositeMetricsConfig.lastThumbnailPosition = -1
                        previewUiState.value = compositeMetricsConfig.initialUiState
                    }
                }
            )
        }
    }
}

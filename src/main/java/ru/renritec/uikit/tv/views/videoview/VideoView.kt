/*
 * Draws a TV video card whose image and text react to focus. VideoView takes the watch progress
 * either from progressState's flow, collected through collectAsStateWithLifecycle, or from the
 * fixed progress value, and passes the current float to VideoViewInternal. VideoViewInternal keeps
 * a focus flag set by the column's onFocusChanged. That flag drives the image's scale, the text
 * block's vertical offset, the border and the bold title, and it is reported back through
 * onFocusChanged. Setting instant swaps the 200 ms linear tween for an immediate snap.
 */
package ru.renritec.uikit.tv.views.videoview

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.views.videoview.preview.VideoItemImage
import ru.renritec.uikit.tv.views.videoview.videoinfo.VideoItemAuthorInfo
import ru.renritec.uikit.tv.views.videoview.videoinfo.VideoItemTitle
import ru.renritec.uikit.tv.views.videoview.videoinfo.VideoItemViewInfo
import ru.renritec.uikit.utils.NoRippleInteractionSource
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun VideoView(
    modifier: Modifier = Modifier,
    width: Dp = 188.dp,
    height: Dp = 190.dp,
    videoViewData: VideoViewData,
    instant: Boolean = false,
    onFocusChanged: (isFocused: Boolean) -> Unit = {},
    onClick: () -> Unit = {},
) {
    val state = videoViewData.progressState
    val progress = if (state != null) {
        // A non-null progressState takes priority, and the card recomposes on each value its
        // progress flow emits.
        state.progress.collectAsStateWithLifecycle()
    } else {
        // Without a key, remember keeps the value from the first composition, so a later change to
        // videoViewData.progress is not picked up while this card stays composed.
        remember { mutableFloatStateOf(videoViewData.progress) }
    }
    VideoViewInternal(
        modifier = modifier,
        width = width,
        height = height,
        videoViewData = videoViewData,
        progress = progress.value,
        instant = instant,
        onFocusChanged = onFocusChanged,
        onClick = onClick,
    )
}

@Composable
private fun VideoViewInternal(
    modifier: Modifier = Modifier,
    width: Dp = 188.dp,
    height: Dp = 190.dp,
    videoViewData: VideoViewData,
    progress: Float,
    instant: Boolean,
    onFocusChanged: (isFocused: Boolean) -> Unit = {},
    onClick: () -> Unit = {},
) {
    var focused by remember { mutableStateOf(false) }
    // snap jumps straight to the target, so scale and offset change in the same frame as focus.
    val focusTransitionSpec: AnimationSpec<Float> = if (instant) {
        snap()
    } else {
        tween(durationMillis = 200, easing = LinearEasing)
    }
    // The 5 dp offset is converted to pixels because graphicsLayer translation is in pixels; at
    // density 2.0 it becomes 10 px.
    val spacer3 = with(LocalDensity.current) { 5.dp.toPx() }
    // Scaling to 1.1 happens in the graphics layer only, so the card's measured size and its
    // neighbours do not move.
    val scaleState = animateFloatAsState(
        targetValue = if (focused) 1.1f else 1f,
        animationSpec = focusTransitionSpec,
    )
    // Shares the same spec as the scale, so the text slides down 5 dp in step with the image
    // growing.
    val translationState = animateFloatAsState(
        targetValue = if (focused) {
            spacer3
        } else {
            0f
        }, animationSpec = focusTransitionSpec
    )
    val noRippleInteractionSource = remember { NoRippleInteractionSource() }
    // Keyed on both the flag and the callback, so it runs on every focus change and once at first
    // composition, reporting false.
    LaunchedEffect(key1 = focused, onFocusChanged) {
        onFocusChanged(focused)
    }
    Column(
        modifier = modifier
            .onFocusChanged { focused = it.isFocused }
            .size(width, height),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The modifier order puts the scale outermost, so border, clip and the click area all
        // scale together.
        VideoItemImage(
            modifier = Modifier
                .graphicsLayer {
                    // Reading the animated value inside the layer block updates each frame at draw
                    // time without recomposing the card.
                    scaleX = scaleState.value
                    scaleY = scaleState.value
                }
                .clickable(
                    interactionSource = noRippleInteractionSource,
                    indication = null,
                    onClick = onClick
                )
                .border(
                    width = if (focused) 2.dp else 0.dp,
                    color = if (focused) Color.White else Color.Transparent,
                    shape = RoundedCornerShape(8.dp),
                )
                .clip(RoundedCornerShape(8.dp)),
            previewImageUrl = videoViewData.previewImageUrl,
            ageRating = videoViewData.ageRating,
            isLivestream = videoViewData.isLivestream,
            isWatchingNow = videoViewData.isWatchingNow,
            videoDuration = videoViewData.videoDuration,
        )
        Column(
            modifier = Modifier
                .graphicsLayer { translationY = translationState.value }
                .align(Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The bar and its 3 dp spacer appear only for progress above zero, so a card with no
            // progress has its title 6 dp higher.
            if (progress > 0f) {
                VerticalSpacer(height = 3.dp)
                LinearProgressIndicator(
                    progress = progress,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(3.dp),
                    color = RenritecColor.blue,
                    backgroundColor = RenritecColor.grey80,
                    strokeCap = StrokeCap.Round,
                )
            }
            VerticalSpacer(height = 6.dp)
            // The title turns bold only while the card is focused.
            VideoItemTitle(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
                videoTitle = videoViewData.videoTitle,
                isBold = focused,
            )
            VideoItemAuthorInfo(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
                authorName = videoViewData.authorName,
                isVerified = videoViewData.isAuthorOfficial,
            )
            // isNeedShowEye controls whether the view-count icon is shown before the combined
            // views and release date text.
            VideoItemViewInfo(
                modifier = Modifier.fillMaxWidth(),
                showHitsIcon = videoViewData.isNeedShowEye,
                videoViewsAndReleaseDate = videoViewData.videoViewsAndReleaseDate
            )
        }
    }
}

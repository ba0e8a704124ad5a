/*
 * Shows a download onboarding tooltip in a popup while isShow is true, and hides it by calling
 * back to the caller. On entering composition it calls onShow once. It then places a popup whose
 * alignment, offset, width and arrow padding all switch on isFullscreen(). A tap on the tooltip
 * and the popup's own dismiss request both go to onDismiss, so the caller must clear isShow for
 * the popup to leave composition.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import kotlin.math.roundToInt
import resources.Images
import resources.Strings
import ru.renritec.uikit.theme.RenritecColors
import ru.renritec.uikit.utils.isFullscreen
import ru.renritec.uikit.view.tooltip.RenritecTooltip
import ru.renritec.uikit.view.tooltip.TooltipArrowDirection

@Composable
fun DownloadOnboardingTooltip(
    isShow: Boolean,
    onShow: () -> Unit,
    onDismiss: () -> Unit,
) {
    // When isShow is false nothing is composed, so turning it back on starts the effect below
    // again.
    if (isShow) {
        val density = LocalDensity.current.b()

        // The sign sets which way the popup shifts horizontally; with a density value of 2,
        // fullscreen gives x = (0.25 * 93.84164 * 2) = 46.92, rounded to 47, while windowed gives
        // -33.22, rounded to -33.
        val paddingFactor = if (isFullscreen()) 0.25 else -0.177

        // The Unit key runs onShow once per entry into composition, not on every recomposition.
        LaunchedEffect(Unit) {
            onShow()
        }

        // The y offset is negated after rounding; with a density value of 2 it is -(39.5 *
        // 2).roundToInt() = -79.
        Popup(
            alignment = if (isFullscreen()) Alignment.d() else Alignment.c(),
            // Offset in pixels, scaled by the screen density
            offset = IntOffset(
                x = (paddingFactor * 93.84164 * density).roundToInt(),
                y = -((36 + 3.5) * density).roundToInt(),
            ),
            onDismissRequest = onDismiss,
        ) {
            // The click covers the whole box, the close icon included, so a tap anywhere on the
            // tooltip dismisses it.
            Box(
                modifier = Modifier
                    .clickable { onDismiss() },
            ) {
                // The wide end padding keeps the text clear of the close icon drawn over the same
                // box, and the arrow padding moves from the start side to the end side in
                // fullscreen.
                RenritecTooltip(
                    modifier = Modifier
                        .width(if (isFullscreen()) 310.dp else 240.dp)
                        .background(RenritecColors.tooltipBackground(), RoundedCornerShape(8.dp))
                        .padding(start = 12.dp, top = 12.dp, end = 48.dp, bottom = 12.dp),
                    text = stringResource(Strings.downloadOnboarding().resourceId()),
                    style = TextStyle(
                        color = RenritecColors.tooltipContent(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.m(),
                        letterSpacing = 0.25.sp,
                        lineHeight = 18.sp,
                    ),
                    maxLines = 5,
                    arrowModifier = Modifier
                        .padding(
                            start = if (isFullscreen()) 0.dp else 190.dp,
                            end = if (isFullscreen()) 256.dp else 0.dp,
                        )
                        .width(20.dp)
                        .height(8.dp),
                    arrow = TooltipArrowDirection.BOTTOM,
                    color = RenritecColors.tooltipBackground(),
                )

                // The icon has no click handler of its own and relies on the box's click; its tint
                // is the content colour at 70% alpha.
                Icon(
                    painter = painterResource(Images.close().resourceId()),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.n())
                        .padding(top = 12.dp, end = 12.dp),
                    tint = RenritecColors.tooltipContent().copy(alpha = 0.7f),
                )
            }
        }
    }
}

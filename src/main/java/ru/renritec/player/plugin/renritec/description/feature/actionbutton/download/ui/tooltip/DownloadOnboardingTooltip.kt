/*
 * Renders a download onboarding tooltip in a Popup placed at the bottom of its parent, and renders
 * nothing while isVisible is false. The result of isDark() sets the layout. When it is true, the
 * popup aligns bottom-start in a 310dp bubble with the arrow pushed left. Otherwise it aligns
 * bottom-end in a 240dp bubble with the arrow near the right. onShow runs each time the popup
 * enters composition, and a tap on the bubble or a dismiss request from the popup calls onDismiss.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.tooltip

import theme.Palette
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.renritec.uikit.utils.isDark
import ru.renritec.uikit.view.tooltip.TooltipArrowDirection
import tooltip.TooltipWithArrow
import kotlin.math.roundToInt

@Composable
internal fun DownloadOnboardingTooltip(
    isVisible: Boolean,
    onShow: () -> Unit,
    onDismiss: () -> Unit,
) {
    if (!isVisible) return

    val density = LocalDensity.current.density
    val isDark = isDark()
    val factorDiv100 =  if (isDark) {
        0.25
    } else {
        -0.177
    }
    // Horizontal shift in pixels scales with density; at density 2.0 it is 0.25 × 93.84164 × 2 =
    // 46.92, rounded to 47, when isDark is true, and −0.177 × 93.84164 × 2 = −33.22, rounded to
    // −33, otherwise.
    val x = (factorDiv100 * 93.84164 * density).roundToInt()
    // Rounding happens before negation, so at density 2.0 the value is 39.5 × 2 = 79, giving −79,
    // which lifts the popup above its anchor.
    val yOffset =  -((36.0 + 3.5) * density).roundToInt()
    val offset = IntOffset(x, yOffset)

    // Keyed on the onShow instance, so a new lambda from the caller runs it again; hiding and
    // reshowing the tooltip also runs it again.
    LaunchedEffect(onShow) { onShow() }

    Popup(
        alignment = if (isDark) {
            Alignment.BottomStart
        } else {
            Alignment.BottomEnd
        },
        offset = offset,
        onDismissRequest = onDismiss,
    ) {
        // The click handler sits on the whole box, so taps on the text or on the close icon both
        // dismiss; the icon itself has no handler.
        Box(
            modifier = Modifier.clickable(onClick = onDismiss),
            contentAlignment = Alignment.TopStart
        ) {
            // End padding of 48dp keeps the text clear of the close icon, which is drawn at the
            // top-end corner with a 12dp inset.
            TooltipWithArrow(
                modifier = Modifier
                    .width(if (isDark) 310.dp else 240.dp)
                    .background(Palette.tooltipBackground, RoundedCornerShape(8.dp))
                    .padding(start = 12.dp, top = 12.dp, end = 48.dp, bottom = 12.dp),
                text = stringResource(R.string.download_onboarding),
                textStyle = TextStyle(
                    color = Palette.tooltipText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.25.em,
                    lineHeight = 18.sp
                ),
                arrowModifier = Modifier
                    .padding(start = if (isDark) 0.dp else 190.dp, end = if (isDark) 256.dp else 16.dp)
                    .width(20.dp)
                    .height(8.dp),
                arrowDirection = TooltipArrowDirection.BOTTOM_RIGHT,
                containerColor = Palette.tooltipBackground,
            )
            // The icon is decorative, so contentDescription is null, and its tint dims the tooltip
            // text color to 70% alpha.
            Icon(
                modifier = Modifier.wrapContentSize().align(Alignment.TopEnd).padding(start = 0.dp, top = 12.dp, end = 12.dp, bottom = 0.dp),
                painter = painterResource(R.drawable.ic_cancel),
                tint = Palette.tooltipText.copy(alpha = 0.7f),
                contentDescription = null
            )
        }
    }
}

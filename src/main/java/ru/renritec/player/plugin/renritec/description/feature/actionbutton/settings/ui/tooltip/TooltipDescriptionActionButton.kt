/*
 * Shows the settings description tooltip in a popup next to its anchor while isVisible is true.
 * When the popup becomes visible it reports onShow once. A tap on the tooltip or a dismiss request
 * from the popup reports onDismiss. Visibility is controlled only by the caller, so the popup
 * stays on screen until the caller passes false for isVisible.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.settings.ui.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup

import kotlin.math.roundToInt

import ru.renritec.player.plugin.renritec.description.R
import ru.renritec.uikit.view.tooltip.TooltipArrowDirection

import theme.AppTheme
import ru.renritec.uikit.view.tooltip.CurvedTriangleShape
import ru.renritec.uikit.view.tooltip.RenritecTooltip as TooltipDescription

@Composable
fun TooltipDescriptionActionButton(
    isVisible: Boolean,
    onShow: () -> Unit,
    onDismiss: () -> Unit
) {
    // These wrappers let the one-time effect and the popup callbacks call the newest lambdas
    // passed by the caller without restarting the effect.
    val latestOnShow by rememberUpdatedState(onShow)
    val latestOnDismiss by rememberUpdatedState(onDismiss)

    if (isVisible) {
        // Density converts the dp offsets to pixels. At density 2, x is 94 × −0.5 × 2 = −94 px
        // (−47dp) and y is −(2 × 5.5) = −11 px (−5.5dp). x is rounded after the sign is applied,
        // and y is rounded before it.
        val density = LocalDensity.current.density
        // Keyed on Unit, so it runs once each time the popup enters composition. Hiding and then
        // showing the popup calls onShow again.
        LaunchedEffect(Unit) { latestOnShow() }
        // Shifts the popup left and up relative to the anchor
        Popup(
            alignment = Alignment.BottomEnd,
            offset = IntOffset(
                x = (94 * -0.5 * density).roundToInt(),
                y = -(density * 5.5).roundToInt()
            ),
            onDismissRequest = latestOnDismiss
        ) {
            // The whole tooltip area is clickable, so a tap anywhere on it asks the caller to
            // dismiss.
            Box(
                modifier = Modifier.clickable { latestOnDismiss() }
            ) {
                // This text style is created again each time the popup content recomposes.
                val style = TextStyle(
                    color = AppTheme.colors.bWhite,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.25.sp,
                    lineHeight = 18.sp
                )
                // The arguments are passed by position, so their order must match the component's
                // parameter list. The same RIGHT direction is given as the arrow direction and to
                // the arrow shape, and the two must stay the same.
                TooltipDescription(
                    Modifier,
                    Modifier
                        .width(270.dp)
                        .background(AppTheme.colors.element, RoundedCornerShape(10.dp))
                        .padding(12.dp),
                    stringResource(R.string.tooltip_settings_description),
                    style,
                    TextAlign.Start,
                    FontWeight.Normal,
                    Modifier.width(8.dp).height(16.dp),
                    TooltipArrowDirection.RIGHT,
                    CurvedTriangleShape(TooltipArrowDirection.RIGHT),
                    AppTheme.colors.element,
                    {}
                )
            }
        }
    }
}

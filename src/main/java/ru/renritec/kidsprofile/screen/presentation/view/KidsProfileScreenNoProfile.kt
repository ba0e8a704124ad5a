/*
 * Renders the no-profile state of the kids profile screen as a ConstraintLayout column: a tooltip
 * on top, an avatar image under it, a centered description, then a submit button. Tapping the
 * image toggles the tooltip only through its alpha, so the tooltip always keeps its layout space
 * and nothing below it moves. Each text reports its line count after layout. Once either text
 * wraps past two lines, a remembered flag triggers a recomposition that narrows that text's side
 * margins, and the description's top gap drops to zero. The button label depends on whether a
 * child profile exists, and the click is passed straight to the caller.
 */
package ru.renritec.kidsprofile.screen.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ru.renritec.kidsprofile.screen.R
import ru.renritec.uikit.kids.view.KidsSubmitButton
import ru.renritec.uikit.kids.view.tooltip.KidsTooltip
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.spacing
import ru.renritec.uikit.view.tooltip.TooltipArrowDirection

@Composable
fun KidsProfileScreenNoProfile(
    isSmallScreen: Boolean,
    hasChildProfile: Boolean,
    onButtonClicked: () -> Unit
) {
    // Starts hidden. It uses remember, not rememberSaveable, so it survives recomposition but
    // resets to hidden when the composition is recreated.
    var isTooltipVisible by remember { mutableStateOf(false) }
    ConstraintLayout {
        val (tooltip, avatars, button, description) = createRefs()

        // Small screens use the theme's large spacing, other screens a fixed 24.dp. It also serves
        // as the normal side margin for all three lower elements and as the description's top gap.
        val topLargeSpacingSafeArea = if (isSmallScreen) MaterialTheme.spacing.large else 24.dp
        val spacingMedium = MaterialTheme.spacing.medium
        val spacingSmall = MaterialTheme.spacing.small
        // Fallback side margin used by a text once it overflows two lines.
        val minTipAndMessageSidesMargins = 4.dp

        // Side margins shrink once the text wraps to more than two lines
        var isTooltipLinesOverflown by remember { mutableStateOf(false) }
        var isMessageLinesOverflown by remember { mutableStateOf(false) }

        // Alpha 0 hides the tooltip without removing it, so it is still measured and still reports
        // onTextLayout while invisible.
        KidsTooltip(
            modifier = Modifier
                .constrainAs(tooltip) {
                    // Small screens use a fixed 10.dp top gap instead of the large spacing.
                    top.linkTo(
                        parent.top,
                        if (isSmallScreen) 10.dp else topLargeSpacingSafeArea,
                    )
                    start.linkTo(
                        parent.start,
                        if (isTooltipLinesOverflown) minTipAndMessageSidesMargins else topLargeSpacingSafeArea,
                    )
                    end.linkTo(
                        parent.end,
                        if (isTooltipLinesOverflown) minTipAndMessageSidesMargins else topLargeSpacingSafeArea,
                    )
                    // fillToConstraints spans the width between both margins, so switching margins
                    // from 24.dp to 4.dp directly widens the text area.
                    width = Dimension.fillToConstraints
                    height = Dimension.preferredWrapContent
                }
                .alpha(if (isTooltipVisible) 1f else 0f),
            tooltipBodyModifier = Modifier
                .shadow(
                    elevation = 10.dp,
                    shape = RoundedCornerShape(16.dp),
                    spotColor = RenritecColor.cerulean,
                )
                .background(RenritecColor.white, RoundedCornerShape(24.dp))
                .padding(horizontal = spacingMedium, vertical = spacingSmall)
                .fillMaxWidth(),
            tooltipBodyText = stringResource(R.string.kids_profile_screen_tooltip_text),
            tooltipArrowModifier = Modifier
                .height(16.dp)
                .width(32.dp),
            tooltipArrowDirection = TooltipArrowDirection.BOTTOM,
            tooltipArrowColor = RenritecColor.white,
            onTextLayout = { textLayoutResult ->
                if (!isTooltipLinesOverflown) {
                    // The flag can only flip from false to true because the guard skips later
                    // results. For example, three lines at 24.dp margins set the flag and the
                    // margins drop to 4.dp. If the text then fits in two lines, that result is
                    // ignored, which stops the layout from flipping between the two margins.
                    isTooltipLinesOverflown = textLayoutResult.lineCount > 2
                }
            },
        )

        // No indication and a dedicated interaction source mean a tap shows no ripple and only
        // inverts isTooltipVisible.
        Image(
            painter = painterResource(id = R.drawable.ic_profile_images),
            modifier = Modifier
                .constrainAs(avatars) {
                    // Sits directly under the tooltip with no gap and spans the full parent width.
                    top.linkTo(tooltip.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.preferredWrapContent
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { isTooltipVisible = !isTooltipVisible },
                ),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
        )

        Text(
            text = stringResource(R.string.kids_profile_screen_info_text),
            modifier = Modifier
                .constrainAs(description) {
                    // The gap collapses to zero when either text overflows, to win back vertical
                    // space taken by the extra lines.
                    top.linkTo(
                        avatars.bottom,
                        if (isMessageLinesOverflown || isTooltipLinesOverflown) 0.dp else topLargeSpacingSafeArea,
                    )
                    start.linkTo(
                        parent.start,
                        if (isMessageLinesOverflown) minTipAndMessageSidesMargins else topLargeSpacingSafeArea,
                    )
                    end.linkTo(
                        parent.end,
                        if (isMessageLinesOverflown) minTipAndMessageSidesMargins else topLargeSpacingSafeArea,
                    )
                    width = Dimension.fillToConstraints
                    // Plain wrapContent lets the description grow to as many lines as it needs.
                    height = Dimension.wrapContent
                },
            color = RenritecColor.grayBlue100,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2,
            onTextLayout = { textLayoutResult ->
                if (!isMessageLinesOverflown) {
                    // Same one-way latch as the tooltip, so the description's margins also stay
                    // narrow once it has overflowed.
                    isMessageLinesOverflown = textLayoutResult.lineCount > 2
                }
            },
        )

        KidsSubmitButton(
            text = stringResource(
                if (hasChildProfile) {
                    // An existing child profile turns the button into a profile-selection action.
                    // Otherwise it reads as profile creation.
                    R.string.kids_profile_chose_profile_button_text
                } else {
                    R.string.kids_profile_create_profile_button_text
                }
            ),
            onClick = onButtonClicked,
            modifier = Modifier
                .constrainAs(button) {
                    // The button always keeps its medium gap below the description, even when the
                    // description's own top gap collapses.
                    top.linkTo(description.bottom, spacingMedium)
                    start.linkTo(parent.start, topLargeSpacingSafeArea)
                    end.linkTo(parent.end, topLargeSpacingSafeArea)
                    // The button wraps its label but is bounded by the side margins, and those
                    // margins never shrink.
                    width = Dimension.preferredWrapContent
                    height = Dimension.wrapContent
                },
            minHeight = if (isSmallScreen) 48.dp else 60.dp,
            textStyle = MaterialTheme.typography.button,
        )
    }
}

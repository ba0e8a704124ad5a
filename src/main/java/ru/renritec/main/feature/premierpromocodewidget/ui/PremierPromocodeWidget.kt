/*
 * Shows a promo-code card that appears and disappears with a fade plus vertical expand or shrink
 * as the promocode argument turns from null to non-null and back. The public composable owns the
 * animation and the rounded padded surface, while the private content composable lays out the
 * title, the upper-cased code with a copy button, the promotion period line and two actions.
 * Copying goes through a ClipboardManager extension that writes the raw code and then fires the
 * caller's callback, and the actions are placed by a layout that switches between row and column
 * by screen width.
 */
package ru.renritec.main.feature.premierpromocodewidget.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ru.renritec.main.feature.premierpromocodewidget.R
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * A null promocode hides the card, and any non-null string, including an empty one, shows it; the
 * three callbacks default to doing nothing.
 */
@Composable
fun PremierPromocodeWidget(
    modifier: Modifier = Modifier,
    promocode: String?,
    onPromocodeCopied: () -> Unit = {},
    onGoToPremierClick: () -> Unit = {},
    onPromotionInfoClick: () -> Unit = {},
) {
    // Expand and shrink share one spring spec so both directions move at the same speed, while the
    // fades keep their default specs.
    AnimatedVisibility(
        visible = promocode != null,
        enter = fadeIn() + expandVertically(animationSpec = slideAnimationSpec()),
        exit = fadeOut() + shrinkVertically(animationSpec = slideAnimationSpec())
    ) {
        // The rounded background is applied before the padding, so the 26dp by 16dp inset lies
        // inside the coloured shape rather than around it.
        Surface(
            modifier = modifier
                .background(MaterialTheme.extendedColors.surface2, RoundedCornerShape(10.dp))
                .padding(horizontal = 26.dp, vertical = 16.dp)
        ) {
            // The content lambda is still composed while the exit animation runs, when promocode
            // is already null, so the empty-string fallback keeps the shrinking content
            // renderable.
            PremierPromocodeWidgetAvaliable(
                promocode ?: "",
                onPromocodeCopied,
                onGoToPremierClick,
                onPromotionInfoClick
            )
        }
    }
}

// Buttons go in a row on wide screens (smallest width 600dp and more), in a column otherwise
@Composable
private fun ButtonsLayout(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The smallest width does not change on rotation, so a phone at 411dp stays in a column in
    // both orientations, while a 600dp tablet always gets a row.
    if (LocalConfiguration.current.smallestScreenWidthDp >= 600) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) { content() }
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) { content() }
    }
}

@Composable
private fun PremierPromocodeWidgetAvaliable(
    promocode: String,
    onPromocodeCopied: () -> Unit = {},
    onGoToPremierClick: () -> Unit = {},
    onPromotionInfoClick: () -> Unit = {},
) {
    // Read here, in composition, because the click lambda below runs outside composition and
    // cannot read a composition local.
    val clipboardManager = LocalClipboardManager.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.extendedColors.surface2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.premier_promocode_widget_title),
            color = MaterialTheme.extendedColors.textPrimary,
            fontSize = 16.sp,
            letterSpacing = 0.015.em,
            lineHeight = 20.sp
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the displayed text is upper-cased; a single line with ellipsis keeps a long
            // code from pushing the copy button off the row.
            Text(
                text = promocode.uppercase(),
                color = MaterialTheme.extendedColors.textPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.W500,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                lineHeight = 15.sp
            )
            // The clipboard receives promocode exactly as passed, so a code given as "abc" is
            // copied as "abc" though shown as "ABC".
            IconButton(onClick = { clipboardManager.copyToClipboard(promocode, onPromocodeCopied) }) {
                Icon(
                    painter = painterResource(R.drawable.ic_copy),
                    contentDescription = null
                )
            }
        }

        Text(
            text = stringResource(R.string.premier_promocode_widget_promotion_period),
            color = MaterialTheme.extendedColors.neutral400,
            fontSize = 10.sp,
            letterSpacing = 0.04.em,
            lineHeight = 16.sp
        )

        VerticalSpacer(20.dp)

        ButtonsLayout {
            GoToPremierButton(onClick = onGoToPremierClick)
            // A square 16dp spacer gives the same gap whether ButtonsLayout chose a row, where its
            // width counts, or a column, where its height counts.
            Spacer(modifier = Modifier.size(16.dp))
            PremierPromotionRulesButton(onClick = onPromotionInfoClick)
        }
    }
}

/**
 * The copy callback runs only after setText returns, so a caller that shows a confirmation does so
 * once the text is already in the clipboard.
 */
private fun ClipboardManager.copyToClipboard(
    promocode: String,
    onPromocodeCopied: () -> Unit
) {
    setText(AnnotatedString(promocode))
    onPromocodeCopied()
}

@Composable
private fun GoToPremierButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier.clip(RoundedCornerShape(4.dp)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary
        ),
        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 10.dp)
    ) {
        Text(text = stringResource(R.string.premier_promocode_widget_go_to_premier))
    }
}

@Composable
private fun PremierPromotionRulesButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Plain clickable text rather than a Button, so this action has no button background or
    // padding, only the coloured label.
    Text(
        text = stringResource(R.string.premier_promocode_widget_info),
        modifier = modifier.clickable(onClick = onClick),
        color = RenritecColor.cerulean,
        fontSize = 14.sp,
        letterSpacing = 0.025.em,
        lineHeight = 18.sp
    )
}

/**
 * Typed for IntSize because it drives size animations; the IntSize threshold lets the spring
 * settle once it is within one pixel of the target.
 */
private fun slideAnimationSpec(): SpringSpec<IntSize> = spring(
    stiffness = 1000f,
    visibilityThreshold = IntSize.VisibilityThreshold
)

@Preview
@Composable
private fun PremierPromocodeWidgetPreview() {
    RenritecThemeDayNight {
        // A non-null code is passed so the preview renders the card in its visible state.
        PremierPromocodeWidget(promocode = "PROMOCODE")
    }
}

/*
 * Draws a tappable form row with a one-line caption, the selected value with a forward arrow
 * beside it, and a divider underneath. The whole column is one click target, so taps on the
 * caption, the value or the icon all reach onClick. When enabled is false, the click is switched
 * off and the value is drawn in the secondary text color, while the icon keeps iconColor.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ru.renritec.app.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
fun FormSelectView(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    enabled: Boolean = true,
    iconColor: Color = YooTheme.colors.icon.primary,
    onClick: () -> Unit
) {
    // Remembered so the ripple keeps its press state across recompositions instead of getting a
    // fresh source each time.
    val interactionSource = remember { MutableInteractionSource() }
    // Clickable is chained after the caller's modifier, so padding the caller adds sits outside
    // the ripple area.
    Column(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(),
            enabled = enabled,
            onClick = onClick
        )
    ) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = YooTheme.dimens.spaceM,
                    top = YooTheme.dimens.spaceM,
                    end = YooTheme.dimens.spaceM
                ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = YooTheme.typography.caption.copy(color = YooTheme.colors.text.secondary)
        )
        Row {
            // weight(1f) gives the value all the width the icon leaves, so a long value ends in an
            // ellipsis instead of pushing the arrow out.
            Text(
                text = value,
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = YooTheme.dimens.spaceM,
                        top = YooTheme.dimens.spaceXS,
                        end = YooTheme.dimens.spaceM
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = YooTheme.typography.body.copy(
                    color = if (enabled) {
                        YooTheme.colors.text.primary
                    } else {
                        YooTheme.colors.text.secondary
                    }
                )
            )
            // Bottom alignment lines the arrow up with the value's lower edge, because the value
            // text has extra top padding.
            Icon(
                painter = painterResource(R.drawable.ic_forward_m),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = YooTheme.dimens.spaceM)
                    .align(Alignment.Bottom),
                tint = iconColor
            )
        }
        // A 1dp line inset on both sides, with small spacing above and below, separating this row
        // from the next.
        Divider(
            modifier = Modifier.padding(
                start = YooTheme.dimens.spaceM,
                top = YooTheme.dimens.spaceS,
                end = YooTheme.dimens.spaceM,
                bottom = YooTheme.dimens.spaceS
            ),
            color = YooTheme.colors.border.divider,
            thickness = 1.dp
        )
    }
}

/*
 * Draws a flat action button with a leading icon and a text label, in two variants: one takes the
 * icon as a drawable resource id and the other as an ImageVector. Both variants wrap their icon in
 * a tinted Icon and pass it to the shared private layout, which builds the Button. The enabled
 * flag travels the same path and feeds actionButtonColor, so the icon and the label switch colour
 * together. A preview renders the disabled vector variant inside the day/night theme.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.HorizontalSpacer

/**
 * Loads the icon with painterResource, so iconResId must name a drawable that exists. The icon has
 * an empty content description, so only the title identifies the button.
 */
@Composable
internal fun SimpleActionButtonRes(
    modifier: Modifier,
    title: String,
    enabled: Boolean = true,
    @DrawableRes iconResId: Int,
    onClick: () -> Unit,
) {
    SimpleActionContent(
        modifier = modifier,
        title = title,
        icon = {
            Icon(
                painter = painterResource(id = iconResId),
                contentDescription = "",
                tint = actionButtonColor(enabled)
            )
        },
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * Same as the resource variant, except the icon is drawn straight from the given ImageVector.
 */
@Composable
internal fun SimpleActionButtonVector(
    modifier: Modifier,
    title: String,
    enabled: Boolean = true,
    imageVector: ImageVector,
    onClick: () -> Unit,
) {
    SimpleActionContent(
        modifier = modifier,
        title = title,
        icon = {
            Icon(
                imageVector = imageVector,
                contentDescription = "",
                tint = actionButtonColor(enabled)
            )
        },
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * Takes the icon as a composable slot so both public variants share one layout. The slot is called
 * inside the Button's row, ahead of a spacer and the title.
 */
@Composable
private fun SimpleActionContent(
    modifier: Modifier,
    title: String,
    icon: @Composable () -> Unit,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // All elevations are zero and the disabled background matches the enabled one, so a disabled
    // button differs only in its label and icon colour.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 36.dp),
        enabled = enabled,
        shape = RoundedCornerShape(4),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = extendedColors().infoPrimary,
            disabledBackgroundColor = extendedColors().infoPrimary
        ),
        contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 6.dp)
    ) {
        icon.invoke()
        HorizontalSpacer(size = 6)
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = actionButtonColor(enabled),
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.02.sp,
            textAlign = TextAlign.Center,
            lineHeight = 8.sp
        )
    }
}

/**
 * Returns the primary label colour when enabled and the secondary one when disabled. Both the icon
 * tint and the text use it.
 */
@Composable
internal fun actionButtonColor(enabled: Boolean): Color = if (enabled) {
    extendedColors().componentsLabelPrimary
} else {
    extendedColors().componentsLabelSecondary
}

@Preview(backgroundColor = 0xFFFFFF, showBackground = true)
@Composable
internal fun SimpleActionButtonDisabledPreview() {
    RenritecThemeDayNight {
        Surface {
            SimpleActionButtonVector(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                title = "Поделиться",
                imageVector = Icons.Rounded.Share,
                onClick = {},
                enabled = false
            )
        }
    }
}

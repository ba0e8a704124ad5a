/*
 * Draws a decorative cloud image with a round close button laid over it, in two layouts.
 * CloudHeader is a top header: it pads for the top safe-drawing inset, and its close button
 * overlaps the cloud's upper edge. PanelCloudHeader is a side variant: the cloud fills its height
 * and the button sits at the top start. Both use the private CloseButton, which draws a tinted
 * icon on a circular background and passes clicks to the caller's callback. Colors default to the
 * theme's primary and surface colors.
 */
package ru.renritec.uikit.kids.view.appbar.cloudheader

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.kids.R
import ru.renritec.uikit.theme.spacing

@Composable
public fun CloudHeader(
    modifier: Modifier = Modifier,
    @DrawableRes cloudRes: Int = R.drawable.bg_kids_bottom_sheet_cloud_header,
    closeIconColor: Color = MaterialTheme.colors.primary,
    closeIconBackgroundColor: Color = MaterialTheme.colors.surface,
    onCloseButtonClick: () -> Unit = {},
    ) {
    // The top safe-drawing inset is applied to the Box, so both the cloud and the button sit below
    // the status bar area.
    Box(
        modifier = Modifier.windowInsetsPadding(
            WindowInsets.safeDrawing.only(WindowInsetsSides.Top)
        )
    ) {
        Image(
            painter = painterResource(id = cloudRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = (32.dp / 2) + 10.dp),
            alignment = Alignment.BottomCenter,
            contentScale = ContentScale.FillBounds
        )
        CloseButton(
            modifier = modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = 10.dp,
                    end = MaterialTheme.spacing.large
                )
                .size(32.dp),
            iconColor = closeIconColor,
            iconBackgroundColor = closeIconBackgroundColor,
            onCloseButtonClick = onCloseButtonClick
        )
    }
}

@Composable
public fun PanelCloudHeader(
    modifier: Modifier = Modifier,
    @DrawableRes cloudRes: Int = R.drawable.bg_kids_bottom_sheet_cloud_header_panel,
    closeIconColor: Color = MaterialTheme.colors.primary,
    closeIconBackgroundColor: Color = MaterialTheme.colors.surface,
    onCloseButtonClick: () -> Unit = {}
    ) {
    // Here the caller's modifier sizes the whole panel, which bounds the cloud's fillMaxHeight.
    Box(
        modifier = modifier
    ) {
        Image(
            painter = painterResource(id = cloudRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight(),
            alignment = Alignment.CenterEnd,
            contentScale = ContentScale.FillBounds
        )
        CloseButton(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = 16.dp)
                .size(32.dp),
            iconColor = closeIconColor,
            iconBackgroundColor = closeIconBackgroundColor,
            onCloseButtonClick = onCloseButtonClick
        )
    }
}

@Composable
private fun CloseButton(
    modifier: Modifier,
    iconColor: Color = MaterialTheme.colors.primary,
    iconBackgroundColor: Color = MaterialTheme.colors.surface,
    onCloseButtonClick: () -> Unit
) {
    IconButton(
        onClick = onCloseButtonClick,
        modifier = modifier
            .clip(CircleShape)
            .background(iconBackgroundColor, CircleShape)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_kids_bottom_sheet_cloud_close),
            contentDescription = null,
            tint = iconColor
        )
    }
}

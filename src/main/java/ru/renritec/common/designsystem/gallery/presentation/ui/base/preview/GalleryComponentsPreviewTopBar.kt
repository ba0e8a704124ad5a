/*
 * Draws the full-width top bar of the component preview screen: a back icon, a title that takes
 * the leftover width, and a theme icon, all on the preview background colour. Both icons go
 * through a private helper that makes them focusable and clickable, with no ripple, and draws a
 * border only while focused. On TV, the back icon gets focus when the bar first appears, so remote
 * navigation starts there.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.base.preview

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role

import ru.renritec.common.designsystem.core.R
import ru.renritec.common.designsystem.core.extensions.stringRes
import ru.renritec.common.designsystem.core.theme.Themes
import ru.renritec.common.designsystem.gallery.common.DeviceType
import ru.renritec.common.designsystem.gallery.common.tokens.GalleryComponentsDefaults
import ru.renritec.common.designsystem.gallery.common.tokens.GalleryComponentsDimensions
import ru.renritec.common.designsystem.gallery.common.tokens.GalleryComponentsTypography
import ru.renritec.common.designsystem.gallery.presentation.utils.drawBorder
import ru.renritec.common.designsystem.gallery.presentation.utils.getIcon

@Composable
internal fun GalleryComponentsPreviewTopBar(
    deviceType: DeviceType,
    @StringRes titleRes: Int,
    onBackClick: () -> Unit,
    currentTheme: Themes,
    onChangeThemeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same requester survives recomposition and stays attached to the back icon
    // that the TV effect later focuses.
    val backButtonFocusRequester = remember { FocusRequester() }
    val colors = GalleryComponentsDefaults.previewScreenColors()
    // The background is drawn before padding is applied, so the colour fills the whole row,
    // padding included, not just the inner content area.
    Row(
        modifier = modifier
            .drawBehind { drawRect(colors.background) }
            .fillMaxWidth()
            .padding(
                horizontal = GalleryComponentsDimensions.TopBar.horizontalPadding,
                vertical = GalleryComponentsDimensions.TopBar.verticalPadding,
            ),
        horizontalArrangement = Arrangement.spacedBy(GalleryComponentsDimensions.TopBar.gap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        GalleryComponentsPreviewTopBarIcon(
            icon = ImageVector.vectorResource(id = R.drawable.ic_ds_arrow_left),
            onClick = onBackClick,
            modifier = Modifier.focusRequester(focusRequester = backButtonFocusRequester),
        )
        // Weight 1f gives the title all width left after both icons and the gaps, which pushes the
        // theme icon to the far end.
        Text(
            text = titleRes.stringRes,
            color = colors.content,
            modifier = Modifier.weight(1f),
            style = GalleryComponentsTypography.TopBar.topBarFont,
        )
        // The icon comes from the current theme, so it changes when the caller passes a new theme
        // after handling the click.
        GalleryComponentsPreviewTopBarIcon(
            icon = currentTheme.getIcon(),
            onClick = onChangeThemeClick,
        )
    }
    if (deviceType == DeviceType.TV) {
        // Keyed on Unit, the effect runs once each time it enters composition, not on every
        // recomposition, so later recompositions do not steal focus back.
        LaunchedEffect(Unit) {
            backButtonFocusRequester.requestFocus()
        }
    }
}

@Composable
private fun GalleryComponentsPreviewTopBarIcon(
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = GalleryComponentsDefaults.previewScreenColors()
    // One interaction source is shared by focusable and clickable, so focus changes reach
    // isFocused and drive the border.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The border modifier comes after the internal padding, so it applies to the area inside that
    // padding and appears only while the icon holds focus.
    Icon(
        imageVector = icon,
        contentDescription = null,
        tint = colors.content,
        modifier = modifier
            .focusable(interactionSource = interactionSource)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClick = onClick,
            )
            .padding(GalleryComponentsDimensions.TopBar.iconInternalPadding)
            .drawBorder(isShow = isFocused, color = colors.focusedBorder),
    )
}

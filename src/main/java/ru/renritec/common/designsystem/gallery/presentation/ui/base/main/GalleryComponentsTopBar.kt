/*
 * Draws the gallery's full-width top bar: a back arrow followed by a title, over a background
 * fill. The arrow's focusable and clickable modifiers share one interaction source, so the focus
 * state read from that source switches a border around the arrow. The border is the arrow's only
 * visual feedback, because the click indication is turned off. On TV devices, a one-time effect
 * moves focus to the arrow after the bar is composed.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.base.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import ru.renritec.common.designsystem.core.R as DesignsystemCoreR
import ru.renritec.common.designsystem.core.extensions.stringRes
import ru.renritec.common.designsystem.gallery.R as DesignsystemGalleryR
import ru.renritec.common.designsystem.gallery.common.DeviceType
import ru.renritec.common.designsystem.gallery.common.tokens.GalleryComponentsDefaults
import ru.renritec.common.designsystem.gallery.common.tokens.GalleryComponentsDimensions
import ru.renritec.common.designsystem.gallery.common.tokens.GalleryComponentsTypography
import ru.renritec.common.designsystem.gallery.presentation.utils.drawBorder

@Composable
fun GalleryComponentsTopBar(
    deviceType: DeviceType,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Attached to the arrow icon below. The focus request at the end works because LaunchedEffect
    // runs after composition, when the requester is already attached.
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    // Turns true while the arrow holds focus, which recomposes the icon so its border shows.
    val isFocused by interactionSource.collectIsFocusedAsState()

    val colors = GalleryComponentsDefaults.mainScreenColors()
    val dimensions = GalleryComponentsDimensions.TopBar

    // drawBehind comes before padding in the chain, so the background fills the whole bar, padding
    // included.
    Row(
        modifier = modifier
            .drawBehind { drawRect(colors.background) }
            .fillMaxWidth()
            .padding(
                horizontal = dimensions.horizontalPadding,
                vertical = dimensions.verticalPadding,
            ),
        horizontalArrangement = Arrangement.spacedBy(dimensions.gap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            modifier = Modifier
                .focusRequester(focusRequester)
                .focusable(interactionSource = interactionSource)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    role = Role.Button,
                    onClick = onBackClick,
                )
                .padding(dimensions.iconInternalPadding)
                .drawBorder(
                    isShow = isFocused,
                    color = colors.focusedBorder,
                ),
            imageVector = ImageVector.vectorResource(DesignsystemCoreR.drawable.ic_ds_arrow_left),
            contentDescription = null,
            tint = colors.content,
        )
        // weight(1f) gives the title all the width left after the arrow and the gap.
        Text(
            modifier = Modifier.weight(1f),
            text = DesignsystemGalleryR.string.ds_gallery_topbar_title.stringRes,
            color = colors.content,
            style = GalleryComponentsTypography.TopBar.topBarFont,
        )
    }
    // On TV the back button gets initial focus
    if (deviceType === DeviceType.TV) {
        // The Unit key makes the request run once when this branch enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}

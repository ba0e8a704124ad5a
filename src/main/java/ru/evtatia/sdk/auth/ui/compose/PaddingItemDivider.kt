/*
 * Draws a themed divider line whose start, top and bottom padding can be set by the caller; there
 * is no end padding.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * Default paddings come from YooTheme dimensions, while colour and thickness below come from
 * AppTheme.
 */
@Composable
fun PaddingItemDivider(
    start: Dp = YooTheme.dimens.horizontalSpacing,
    top: Dp = YooTheme.dimens.verticalSpacing,
    bottom: Dp = YooTheme.dimens.verticalSpacing
) {
    Divider(
        modifier = Modifier.padding(start = start, top = top, bottom = bottom),
        color = AppTheme.colors.border.divider,
        thickness = AppTheme.strokes.thickness
    )
}

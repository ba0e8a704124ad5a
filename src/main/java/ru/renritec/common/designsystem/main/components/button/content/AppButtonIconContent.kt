/*
 * Renders an icon-only button's content by passing its single content element to
 * AppButtonOtherContent. Unlike AppButtonContent, the icon size comes from the caller rather than
 * from the size dimensions, and the modifier is forwarded unchanged.
 */
package ru.renritec.common.designsystem.main.components.button.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import ru.renritec.common.designsystem.main.components.button.base.AppButtonOtherContent
import ru.renritec.common.designsystem.main.components.button.variations.AppButtonType

@Composable
fun AppButtonIconContent(
    type: AppButtonType.ButtonIcon,
    color: Color,
    iconSize: Dp,
    modifier: Modifier = Modifier
) {
    AppButtonOtherContent(
        type = type.content,
        tint = color,
        iconSize = iconSize,
        modifier = modifier,
    )
}

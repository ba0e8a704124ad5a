/*
 * Lays out a text button's content in one vertically centred row: an optional leading element, the
 * title, then an optional trailing element, all tinted with the same content color. Icon size and
 * title padding come from the dimensions for the given size.
 */
package ru.renritec.common.designsystem.main.components.button.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ru.renritec.common.designsystem.main.components.button.base.AppButtonOtherContent
import ru.renritec.common.designsystem.main.components.button.base.AppButtonTitle
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.variations.AppButtonType
import ru.renritec.common.designsystem.main.tokens.button.AppButtonDefaults

@Composable
fun AppButtonContent(
    type: AppButtonType.Button,
    size: AppButtonSize,
    contentColor: Color,
    modifier: Modifier = Modifier
) {
    // Looked up once per composition and shared, so both side elements get the same icon size.
    val dimen = AppButtonDefaults.dimensions(size)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // When startContent is null nothing is emitted, so the title starts at the row's start
        // edge.
        type.startContent?.let {
            AppButtonOtherContent(
                type = it,
                tint = contentColor,
                iconSize = dimen.iconSize
            )
        }

        // weight(1f, fill = false) lets the title shrink to leave room for the side elements when
        // width is tight, but does not stretch it, so the group stays packed at the start.
        AppButtonTitle(
            title = type.title,
            color = contentColor,
            size = size,
            modifier = Modifier
                .padding(
                    horizontal = dimen.titleHorizontalPadding,
                    vertical = dimen.titleVerticalPadding
                )
                .weight(1f, fill = false)
        )

        // Mirrors the leading element; a null endContent leaves the title last in the row.
        type.endContent?.let {
            AppButtonOtherContent(
                type = it,
                tint = contentColor,
                iconSize = dimen.iconSize
            )
        }
    }

}

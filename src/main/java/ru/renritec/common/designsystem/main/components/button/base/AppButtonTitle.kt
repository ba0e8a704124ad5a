/*
 * Draws a button title as centred text whose typography is chosen from the button size.
 */
package ru.renritec.common.designsystem.main.components.button.base

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.tokens.button.AppButtonTypography

@Composable
internal fun AppButtonTitle(
    title: String,
    color: Color,
    size: AppButtonSize,
    modifier: Modifier = Modifier
) {
    // Each AppButtonSize maps one to one to the AppButtonTypography.Size of the same name, and
    // that size's font becomes the text style.
    val typographySize = when (size) {
        AppButtonSize.L -> AppButtonTypography.Size.L
        AppButtonSize.M -> AppButtonTypography.Size.M
        AppButtonSize.S -> AppButtonTypography.Size.S
        AppButtonSize.XS -> AppButtonTypography.Size.XS
    }
    // Text is capped at two lines with visible overflow, so a longer title is not ended with an
    // ellipsis.
    Text(
        text = title,
        modifier = modifier,
        color = color,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Visible,
        maxLines = 2,
        style = typographySize.font
    )
}

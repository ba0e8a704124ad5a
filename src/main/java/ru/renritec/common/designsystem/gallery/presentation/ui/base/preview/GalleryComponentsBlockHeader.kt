/*
 * Shows a section title in headline2 style with the theme's primary content color. By default it
 * is padded by spacing2X on the top, bottom and start, with no end padding.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.base.preview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ru.renritec.common.designsystem.core.theme.LocalAppColor
import ru.renritec.common.designsystem.core.tokens.AppDimensions
import ru.renritec.common.designsystem.core.tokens.AppTypography

@Composable
internal fun GalleryComponentsBlockHeader(
    text: String,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(
        top = AppDimensions.Spacing.spacing2X,
        bottom = AppDimensions.Spacing.spacing2X,
        start = AppDimensions.Spacing.spacing2X,
    )
) {
    Text(
        text = text,
        style = AppTypography.Title.headline2,
        color = LocalAppColor.current.content.primary,
        modifier = modifier.padding(
            paddingValues = values,
        ),
    )
}

/*
 * Shows a modal dialog for picking one of the `Themes` entries.
 * `GalleryComponentsChangeThemeDialog` wraps the content in a Compose `Dialog`. The content draws
 * a rounded, shadowed panel that holds a title row with a close icon and a row of cards, one card
 * per theme. A card click passes its theme up through `onCardThemeClick`. The cards row also keeps
 * its own selection state, seeded from `currentTheme`, so the highlight moves on click without the
 * caller having to recompose it. All colors come from `LocalAppColor`, read at each composable's
 * top.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.base.preview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.window.Dialog
import ru.renritec.common.designsystem.core.R
import ru.renritec.common.designsystem.core.theme.Themes
import ru.renritec.common.designsystem.core.theme.LocalAppColor as localAppColor
import ru.renritec.common.designsystem.core.tokens.AppDimensions
import ru.renritec.common.designsystem.core.tokens.AppTypography
import ru.renritec.common.designsystem.gallery.presentation.utils.drawBorder
import ru.renritec.common.designsystem.gallery.presentation.utils.getIcon

@Composable
fun GalleryComponentsChangeThemeDialog(
    currentTheme: Themes,
    onDismissRequest: () -> Unit,
    onCardThemeClick: (Themes) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A back press or an outside tap goes to `onDismissRequest`, while the close icon goes to
    // `onCloseClick`, so the caller has to handle both paths to hide the dialog.
    Dialog(
        onDismissRequest = onDismissRequest,
        content = {
            GalleryComponentsChangeThemeDialogContent(
                currentTheme = currentTheme,
                onCardThemeClick = onCardThemeClick,
                onCloseClick = onCloseClick,
                modifier = modifier,
            )
        },
    )
}

@Composable
fun GalleryComponentsChangeThemeDialogContent(
    currentTheme: Themes,
    onCardThemeClick: (Themes) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = localAppColor.current
    // Modifier order matters here: the shadow and the page-colored rounded background are drawn
    // over the full size, and the padding comes last. If the padding were applied before
    // `drawBehind`, the background would shrink to the inner content area.
    Column(
        modifier = modifier
            .dropShadow(
                shape = RoundedCornerShape(AppDimensions.CornerRadius.cornerRadius4X),
                shadow = Shadow(
                    radius = AppDimensions.Spacing.spacing3X,
                    color = theme.background.renritecColors.page,
                ),
            )
            .drawBehind {
                drawRoundRect(
                    color = theme.background.renritecColors.page,
                    cornerRadius = CornerRadius(AppDimensions.CornerRadius.cornerRadius4X.toPx()),
                )
            }
            .padding(AppDimensions.Spacing.spacing6X),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.Spacing.spacing6X),
        horizontalAlignment = Alignment.Start,
    ) {
        GalleryComponentsChangeThemeDialogTopContent(
            onCloseClick = onCloseClick,
        )
        GalleryComponentsChangeThemeDialogCards(
            currentTheme = currentTheme,
            onCardThemeClick = onCardThemeClick,
        )
    }
}

@Composable
fun GalleryComponentsChangeThemeDialogCard(
    cardTheme: Themes,
    isSelected: Boolean,
    onThemeClick: (Themes) -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = localAppColor.current
    val interactionSource = remember { MutableInteractionSource() }
    // Focus is tracked through the same interaction source given to `clickable`. Because
    // `indication` is null there is no ripple, so the border color is the only visual feedback.
    val isFocused by interactionSource.collectIsFocusedAsState()
    Column(
        modifier = modifier
            .drawBorder(
                isShow = true,
                color = when {
                    // Focus wins over selection. For example, a card that is both selected and
                    // focused shows the focus border, and only an unfocused selected card shows
                    // the primary border.
                    isFocused -> theme.border.stateColors.focus
                    isSelected -> theme.border.primary
                    else -> theme.border.secondary
                },
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onThemeClick(cardTheme) },
            )
            .padding(
                AppDimensions.Spacing.spacing6X,
            ),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.Spacing.spacing3X),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon and label tint follows selection only and does not change with focus.
        val color = if (isSelected) {
            theme.content.primary
        } else {
            theme.content.secondary
        }
        Icon(
            imageVector = cardTheme.getIcon(),
            contentDescription = null,
            tint = color,
        )
        // The label is the enum constant's declared name, shown as is.
        Text(
            text = cardTheme.name,
            color = color,
            style = AppTypography.Body.b1R,
        )
    }
}

@Composable
fun GalleryComponentsChangeThemeDialogTopContent(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = localAppColor.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val primaryTextColor = theme.content.primary
        Text(
            text = "Select Theme",
            modifier = Modifier
                .weight(1F),
            color = primaryTextColor,
            style = AppTypography.Title.headline3,
        )
        // The close icon has its own interaction source, so its focus border is drawn only while
        // it is focused (`isShow = isFocused`), unlike the cards, whose border is always shown.
        val interactionSource = remember { MutableInteractionSource() }
        val isFocused by interactionSource.collectIsFocusedAsState()
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_ds_close),
            contentDescription = null,
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onCloseClick,
                )
                .drawBorder(
                    isShow = isFocused,
                    color = theme.border.stateColors.focus,
                ),
            tint = primaryTextColor,
        )
    }
}

@Composable
fun GalleryComponentsChangeThemeDialogCards(
    currentTheme: Themes,
    onCardThemeClick: (Themes) -> Unit,
    modifier: Modifier = Modifier,
) {
    // `remember` has no key, so the selection starts from `currentTheme` only on first
    // composition. A later change of `currentTheme` from outside does not reset it while this row
    // stays in composition.
    var selectedTheme by remember { mutableStateOf(currentTheme) }
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // Cards are laid out in the declaration order of `Themes.entries` and spaced evenly across
        // the full width. Exactly one card is selected at a time, the one equal to
        // `selectedTheme`.
        Themes.entries.forEach { cardTheme ->
            GalleryComponentsChangeThemeDialogCard(
                cardTheme = cardTheme,
                isSelected = selectedTheme == cardTheme,
                onThemeClick = { theme ->
                    selectedTheme = theme
                    onCardThemeClick(theme)
                },
            )
        }
    }
}

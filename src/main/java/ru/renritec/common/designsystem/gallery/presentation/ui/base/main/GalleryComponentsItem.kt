/*
 * Renders the clickable cards of the gallery's alphabet list. A shared card box draws the centred
 * title, a focus border and optional extra content, and two wrappers give it a background. The
 * group card also passes its opened state to drawBorder and adds a bottom hint built from the
 * sub-component count, while the item card only paints its background. All cards take colours from
 * the main-screen defaults and sizes from the same card dimension tokens, so they share height,
 * padding and corner radius.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.base.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.stringResource
import ru.renritec.common.designsystem.gallery.R
import ru.renritec.common.designsystem.gallery.common.tokens.GalleryComponentsDefaults
import ru.renritec.common.designsystem.gallery.common.tokens.GalleryComponentsDimensions
import ru.renritec.common.designsystem.gallery.common.tokens.GalleryComponentsTypography
import ru.renritec.common.designsystem.gallery.presentation.utils.drawBorder

/**
 * Fills the whole draw area with one rounded rectangle; the corner radius token is converted to
 * pixels with the current density.
 */
internal fun DrawScope.drawBackground(color: Color) {
    val dimensions = GalleryComponentsDimensions.AlphabetItem.Card
    this.drawRoundRect(
        color = color,
        cornerRadius = CornerRadius(dimensions.cornerRadius.toPx())
    )
}

@Composable
internal fun GalleryComponentsGroupCard(
    name: String,
    countSubComponents: Int,
    isOpened: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = GalleryComponentsDefaults.mainScreenColors()

    // The opened-state border sits in the caller modifier, so it can show together with the base
    // card's focus border.
    GalleryComponentsCard(
        modifier = modifier
            .drawBehind {
                drawBackground(colors.alphabetItemColors.groupCardBackground)
            }
            .drawBorder(
                isOpened,
                colors.alphabetItemColors.openedGroupCardBorder
            ),
        name = name,
        onClick = onClick,
        content = {
            Text(
                modifier = Modifier.align(Alignment.BottomCenter),
                text = stringResource(R.string.ds_gallery_alphabet_item_hint, countSubComponents),
                color = colors.alphabetItemColors.cardContent,
                style = GalleryComponentsTypography.MainScreen.AlphabetItem.Card.hintFont
            )
        }
    )
}

@Composable
internal fun GalleryComponentsItemCard(
    name: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = GalleryComponentsDefaults.mainScreenColors()

    GalleryComponentsCard(
        modifier = modifier
            .drawBehind {
                drawBackground(colors.alphabetItemColors.componentCardBackground)
            },
        name = name,
        onClick = onClick
    )
}

@Composable
internal fun GalleryComponentsCard(
    name: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: (@Composable BoxScope.() -> Unit)? = null
) {
    val colors = GalleryComponentsDefaults.mainScreenColors()

    val interactionSource = remember { MutableInteractionSource() }
    // Focus events emitted by clickable through this source flip isFocused; remember keeps one
    // source across recompositions, so focus state survives them.
    val isFocused by interactionSource.collectIsFocusedAsState()

    val dimensions = GalleryComponentsDimensions.AlphabetItem.Card

    // Order matters: the outer padding comes first, so the caller's modifier, its background and
    // the click area all exclude that gap. The horizontal padding comes last, so it insets only
    // the children, not the border or background.
    Box(
        modifier = Modifier
            .padding(dimensions.externalPadding)
            .then(modifier)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .drawBorder(
                isFocused,
                colors.alphabetItemColors.focusedBorder
            )
            .height(dimensions.height)
            .padding(horizontal = dimensions.horizontalPadding),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the title is centred; children with no alignment of their own fall to the box's
        // TopStart.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = name,
            color = colors.alphabetItemColors.cardContent,
            style = GalleryComponentsTypography.MainScreen.AlphabetItem.Card.titleFont
        )

        // Item cards pass no content; group cards pass their hint text here.
        if (content != null) {
            content()
        }
    }
}

/*
 * Renders a static gallery preview of the loader component. Content hands off to LoaderContent and
 * does not use the action callback or the screen state. LoaderContent lays out one block per
 * AppLoaderStyle entry, each with a header and a row of one loader per AppLoaderSize entry. Each
 * loader sits on a rounded background whose color is chosen by its style.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.previews.loader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import ru.renritec.common.designsystem.core.extensions.toPx
import ru.renritec.common.designsystem.core.theme.AppTheme
import ru.renritec.common.designsystem.core.theme.LocalAppColor
import ru.renritec.common.designsystem.core.tokens.AppDimensions
import ru.renritec.common.designsystem.core.tokens.CoreColors
import ru.renritec.common.designsystem.gallery.domain.action.GalleryComponentsAction
import ru.renritec.common.designsystem.gallery.domain.state.GalleryComponentsState
import ru.renritec.common.designsystem.gallery.presentation.ui.base.preview.GalleryComponentsBlockHeader
import ru.renritec.common.designsystem.gallery.presentation.ui.base.preview.GalleryComponentsPreviewBaseContent
import ru.renritec.common.designsystem.gallery.presentation.ui.base.preview.headercontent.GalleryComponentsContentWithHeader
import ru.renritec.common.designsystem.gallery.presentation.ui.base.preview.headercontent.GalleryComponentsHeaderPosition
import ru.renritec.common.designsystem.main.components.loader.AppLoader
import ru.renritec.common.designsystem.main.components.loader.AppLoaderSize
import ru.renritec.common.designsystem.main.components.loader.AppLoaderStyle

/**
 * A preview page for the gallery; the base class calls Content inside a Column scope.
 */
internal class Loader: GalleryComponentsPreviewBaseContent() {

    @Composable
    override fun ColumnScope.Content(
        onSendAction: (GalleryComponentsAction.PreviewScreenActions) -> Unit,
        state: GalleryComponentsState.PreviewScreenState,
    ) {
        // No actions are sent and no state is read, so the preview looks the same whatever the
        // gallery state is.
        LoaderContent()
    }

    @Composable
    fun LoaderContent() {
        // LocalAppColor.current is read further down inside this AppTheme block.
        AppTheme {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each style gets a block header labeled with the entry's toString, followed by
                // its row of sizes.
                AppLoaderStyle.entries.forEach { style ->
                    GalleryComponentsBlockHeader(text = style.toString(), modifier = Modifier)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(all = AppDimensions.Spacing.spacing2X),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Read once per style row and captured by the drawBehind lambdas below.
                        val appColors = LocalAppColor.current
                        // This when is used as a value, so it must cover every style; adding an
                        // AppLoaderStyle entry will not compile until it gets a branch here.
                        // STATIC_LIGHT is shown on black and STATIC_DARK on white.
                        val bgColor = when (style) {
                            AppLoaderStyle.DEFAULT -> appColors.background.renritecColors.page
                            AppLoaderStyle.INVERT -> appColors.controls.primary
                            AppLoaderStyle.STATIC_LIGHT -> CoreColors.black
                            AppLoaderStyle.STATIC_DARK -> CoreColors.white
                        }
                        // drawRoundRect in a DrawScope works in pixels, so the dp token is
                        // converted here. The one-argument CornerRadius sets the same x and y
                        // radius.
                        val bgCornerRadius = AppDimensions.CornerRadius.cornerRadius4X.value.toPx
                        // The padding is applied after drawBehind in the modifier chain. This
                        // makes the background fill the padded area around the loader.
                        val bgPadding = AppDimensions.Spacing.spacing6X

                        // Each size becomes one labeled cell, and the row spaces these cells
                        // evenly.
                        AppLoaderSize.entries.forEach { size ->
                            GalleryComponentsContentWithHeader(
                                header = size.toString(),
                                headerPosition = GalleryComponentsHeaderPosition.TOP,
                                content = {
                                    Box(
                                        modifier = Modifier
                                            .drawBehind {
                                                // The background is drawn behind the content, so the
                                                // loader appears on top of it.
                                                drawRoundRect(
                                                    color = bgColor,
                                                    cornerRadius = CornerRadius(bgCornerRadius)
                                                )
                                            }
                                            .padding(all = bgPadding),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        // Draws the loader with the current size and style from
                                        // the two loops.
                                        AppLoader(size = size, style = style)
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/*
 * Draws the header of a bottom sheet: a one-line title with an optional close button on a
 * background with rounded top corners, a small drag handle at the top centre and an optional
 * divider at the bottom. The outer Box stacks its children, so the handle and the divider are
 * drawn over the Row and add no height of their own. The component keeps no state; the caller
 * decides the flags and handles the close click.
 */
package ru.renritec.player.plugin.renritec.description.core.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.appium.tag
import ru.renritec.uikit.main.R as RuR
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.HorizontalSpacer

/**
 * Компонент «шторки» с заголовком, кнопкой закрытия и диваидером
 *
 * @param title Текст заголовка
 * @param showCloseButton Показывать ли кнопку закрытия
 * @param showDivider Показывать ли диваидер снизу
 * @param onCloseButtonClick Обработчик нажатия на кнопку закрытия шторки
 */
@Composable
fun SimpleBottomSheetHeader(
    modifier: Modifier = Modifier,
    title: String,
    contentPadding: PaddingValues = PaddingValues(
        start = 16.dp,
        top = 14.dp,
        end = 16.dp,
        bottom = 16.dp,
    ),
    backgroundColor: Color = extendedColors.bgHighWhite,
    shape: Shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    showCloseButton: Boolean = true,
    showDivider: Boolean = false,
    onCloseButtonClick: () -> Unit = {},
) {
    // The Box takes its size from the Row; its transparent background lets whatever lies behind
    // show through the Row's rounded top corners.
    Box(
        modifier = modifier
            .background(color = Color.Transparent)
    ) {
        // The background is drawn with the shape before the padding is applied, so the coloured
        // area covers the padding too; the default shape rounds only the top two corners by 16dp.
        Row(
            modifier = modifier
                .background(color = backgroundColor, shape = shape)
                .padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all width left after the spacer and button, so a long
            // title is cut to one line with an ellipsis instead of pushing the close button out.
            Text(
                text = title,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.1.sp,
                color = extendedColors.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .weight(1f)
                    .tag("bottom_header")
            )

            // The gap stays in place even when the close button is hidden.
            26.HorizontalSpacer()

            // With showCloseButton false, the Row holds only the title and the spacer.
            if (showCloseButton) {
                IconButton(
                    onClick = onCloseButtonClick,
                    modifier = modifier
                        .size(28.dp)
                        .tag("bottom_close_button")
                ) {
                    // The content description is a fixed string and is not localised.
                    Icon(
                        painter = painterResource(id = RuR.drawable.ic_24_close_rounded),
                        contentDescription = "close_button"
                    )
                }
            }
        }
        // Declared after the Row, so it is drawn on top of it: a 40 by 4 pill placed 6dp below the
        // top edge, whose 2dp corner radius is half its height and gives fully round ends.
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .size(width = 40.dp, height = 4.dp)
                .background(extendedColors.bgDarkAlpha68, shape = RoundedCornerShape(2.dp))
                .align(Alignment.TopCenter)
        )
        // Aligned to the bottom of the Box, the 1dp line overlaps the Row's bottom padding rather
        // than extending the header.
        if (showDivider) {
            HorizontalDivider(
                thickness = 1.dp,
                color = extendedColors.borderAlpha20,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            )
        }
    }
}

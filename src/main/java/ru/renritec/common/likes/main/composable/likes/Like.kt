/*
 * Shows one 22 dp icon that Coil loads from the image string and passes taps and long presses on
 * to the caller. The placeholder drawable is shown while the image loads and also when loading
 * fails. After each layout pass the icon reports its horizontal center in window coordinates,
 * minus an 8 dp margin, so the caller can line a popup arrow up with it.
 */
package ru.renritec.common.likes.main.composable.likes

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.renritec.common.likes.main.helpers.clickableWithLongPress

/**
 * Реализация поведения одной иконки.
 */
@Composable
internal fun Like(
    image: String?,
    @DrawableRes placeholder: Int,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onGetArrowPosition: (Float) -> Unit
) {
    // Отступ попапа, вычитается из центра иконки при расчёте позиции стрелки
    val popupMargin = with(LocalDensity.current) { 8.dp.toPx() }
    // This painter is used for the error state, while the placeholder argument builds its own
    // painter from the same resource.
    val placeholderPainter = painterResource(placeholder)

    AsyncImage(
        model = image,
        contentDescription = null,
        modifier = Modifier
            .size(22.dp)
            .onGloballyPositioned { position ->
                val offsetX =
                    position.positionInWindow().x + position.size.width / 2 - popupMargin
                onGetArrowPosition(offsetX)
            }
            .clickableWithLongPress(
                onClick = onClick,
                onLongClick = onLongClick
            ),
        placeholder = painterResource(placeholder),
        error = placeholderPainter,
        contentScale = ContentScale.Fit
    )
}

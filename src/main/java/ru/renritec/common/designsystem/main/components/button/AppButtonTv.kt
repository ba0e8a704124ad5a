package ru.renritec.common.designsystem.main.components.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.AppButtonState
import ru.renritec.common.designsystem.main.components.button.variations.AppButtonType
import ru.renritec.common.designsystem.main.tokens.button.AppButtonDefaults
import ru.renritec.common.designsystem.main.tokens.button.AppButtonDimensions

/**
 * Версия компонента кнопки для tv
 *
 * Зависит от [AppButtonType] - определяющего правило создания (текст, иконка или текст + иконка).
 *
 * Зависит от [AppButtonStyle] - определяющего цвет кнопки
 *
 * Зависит от [AppButtonSize] - определяющего размеры кнопки
 *
 * @param type определяет правило создания
 * @param style определяет цвета
 * @param size определяет размеры
 * @param onClick обработчик нажатия
 * @param modifier модификатор для [AppButtonContainer]
 * @param state определяет состояние кнопки
 */
@Composable
public fun AppButtonTv(
    type: AppButtonType,
    style: AppButtonStyle,
    size: AppButtonSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: AppButtonState = AppButtonState.DEFAULT
) {
    val buttonDimensions = AppButtonDefaults.dimensions(size = size)
    val buttonColors = AppButtonDefaults.colors(style = style, state = state)
    // A separate interaction source lets focus be observed. With no indication, the focus ring
    // below is the only visual feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // The state is read inside drawBehind, so a change in focus only redraws the ring and does not
    // recompose the button.
    val isFocused by interactionSource.collectIsFocusedAsState()

    // With enabled false, outside DEFAULT, clickable neither fires nor takes focus, so the ring
    // never shows.
    val container = modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = state == AppButtonState.DEFAULT,
        onClick = onClick
    ).drawBehind(
        onDraw = {
            // Рамка фокуса рисуется снаружи кнопки с отступом borderPadding
            if (isFocused) {
                val cornerRadiusPx: Float =
                    buttonDimensions.cornerRadius.toPx()
                val borderOffsetPx =
                    AppButtonDimensions.Focus.borderPadding.toPx()
                val borderWidthPx =
                    AppButtonDimensions.Focus.borderWidth.toPx()
                // At density 2, a 2dp padding and 1dp width give 4 + 2 = 6px, so the rect starts
                // at (-6, -6) and is 12px larger each way. The stroke is centred on that path, so
                // its inner edge sits padding plus half the width away from the button.
                val totalOffset = borderOffsetPx + borderWidthPx

                // The ring lies outside the layout bounds, so it takes no space, overlaps
                // neighbours, and keeps the button's own corner radius.
                drawRoundRect(
                    color = buttonColors.focusedBorder,
                    topLeft = Offset(-totalOffset, -totalOffset),
                    size = Size(
                        this.size.width + 2 * totalOffset,
                        this.size.height + 2 * totalOffset
                    ),
                    cornerRadius = CornerRadius(cornerRadiusPx),
                    style = Stroke(width = borderWidthPx)
                )
            }
        }
    )

    AppButtonContainer(
        type = type,
        style = style,
        size = size,
        modifier = container,
        state = state
    )
}

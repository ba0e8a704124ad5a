/*
 * Builds a Compose button that reacts only to presses, with a ripple clipped to rounded corners.
 * Dimensions come from AppButtonDefaults by size, and the ripple colour by style and state. Both
 * are turned into a modifier chain that AppButtonContainer applies when it draws the content.
 * Clicks are enabled only in AppButtonState.DEFAULT.
 */
package ru.renritec.common.designsystem.main.components.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.Role
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.AppButtonState
import ru.renritec.common.designsystem.main.components.button.variations.AppButtonType
import ru.renritec.common.designsystem.main.tokens.button.AppButtonDefaults

/**
 * Основной компонент кнопки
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
public fun AppButton(
    type: AppButtonType,
    style: AppButtonStyle,
    size: AppButtonSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: AppButtonState = AppButtonState.DEFAULT
) {
    // The cornerRadius from these dimensions sets the clip shape below.
    val buttonDimensions = AppButtonDefaults.dimensions(size = size)
    // This colour feeds both the provided RippleConfiguration and the explicit ripple indication.
    val rippleColor = AppButtonDefaults.colors(style = style, state = state).ripple

    CompositionLocalProvider(
        LocalRippleConfiguration provides remember {
            // The four RippleAlpha values are dragged, focused, hovered and pressed alphas, so a
            // ripple shows only while pressed, at 0.32.
            RippleConfiguration(
                color = rippleColor,
                rippleAlpha = RippleAlpha(0f, 0f, 0f, 0.32f)
            )
        }
    ) {

        // The graphicsLayer comes before clickable so the ripple it draws is clipped to the
        // rounded shape. The caller's modifier comes first, so it is applied outside the clip.
        val container = modifier
            .graphicsLayer(
                block = remember<GraphicsLayerScope.() -> Unit>(buttonDimensions) {
                    {
                        // Without clip = true the shape would not cut off the drawn content or the
                        // ripple.
                        this.clip = true
                        // For example, an 8dp radius at density 2 becomes 16px. The block is
                        // remembered per buttonDimensions, so it is rebuilt only when those
                        // dimensions change.
                        this.shape = RoundedCornerShape(
                            size = buttonDimensions.cornerRadius.toPx()
                        )
                    }
                }
            )
            .clickable(
                interactionSource = null,
                indication = ripple(color = rippleColor),
                enabled = state == AppButtonState.DEFAULT,
                role = Role.Button,
                onClick = onClick
            )

        AppButtonContainer(
            type = type,
            style = style,
            size = size,
            modifier = container,
            state = state
        )

    }
}

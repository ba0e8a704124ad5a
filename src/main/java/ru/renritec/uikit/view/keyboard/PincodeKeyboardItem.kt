/*
 * Builds the round cells of a PIN-code keypad in Compose: a digit cell, an icon cell and an empty
 * filler cell. Each is a Box clipped to a circle that fills whatever size its parent gives it, so
 * the keypad layout decides the cell size. The digit and icon cells add a click handler with an
 * unbounded ripple and call the caller's onClick. The filler has no click handler and only holds a
 * place in the grid. Two previews put cells into fixed 58 dp boxes on a themed row.
 */
package ru.renritec.uikit.view.keyboard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.theme.RenritecTheme
import ru.renritec.uikit.utils.dpToSp
import ru.renritec.uikit.utils.ignoreFontScale

/**
 * Компонент, текстового элемента клавиатуры
 *
 * @param modifier модификатор темы
 * @param textStyle стиль текста
 * @param onClick нажатие на кнопку
 * @param num число
 * @param enabled активна ли кнопка
 */
@Composable
internal fun KeyboardNumItem(
    num: Int,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Clip comes before clickable, so the unbounded ripple is still cut to the circle. A fresh
    // interaction source is remembered per cell, so each cell tracks its own press state.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The style's font size number is read as dp, so 24 sp becomes 24 dp. It then goes through
        // dpToSp and ignoreFontScale before reaching Text.
        val fontSize = textStyle.fontSize.value.dp
        // The explicit fontSize argument overrides the size inside style, while the rest of
        // textStyle, such as weight and colour, still applies.
        Text(
            num.toString(),
            Modifier.align(Alignment.Center),
            fontSize = ignoreFontScale(dpToSp(fontSize)),
            style = textStyle,
        )
    }
}

/**
 * Компонент, иконка элемента клавиатуры
 *
 * @param icon иконка
 * @param modifier модификатор темы
 * @param onClick нажатие на кнопку
 */
@Composable
internal fun KeyboardIconItem(
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // There is no enabled parameter here, so this cell always reacts to clicks.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The icon is fixed at 32 dp whatever the cell size. With a null contentDescription,
        // accessibility services get no label for it.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(32.dp),
        )
    }
}

/**
 * Компонент, вспомогательный элемент клавиатуры
 *
 * @param modifier модификатор темы
 */
@Composable
internal fun KeyboardEmptyItem(
    modifier: Modifier = Modifier,
) {
    // This cell has the same shape and sizing as the other cells, but no click handler or ripple.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .fillMaxSize()
    )
}

/**
 * Shows digit cells on the theme's background so the ripple and text style can be checked.
 */
@Preview
@Composable
private fun PreviewText() {
    RenritecTheme {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceAround,
        ) {
            // The range 0..3 is inclusive, so four cells are drawn, labelled 0 to 3.
            for (i in 0..3) {
                Box(
                    modifier = Modifier
                        .size(58.dp)
                        .background(MaterialTheme.colors.background)
                ) {
                    // The 58 dp outer box sets the cell's size, because the item fills its parent.
                    KeyboardNumItem(
                        i,
                        enabled = true,
                        modifier = Modifier
                            .clip(CircleShape)
                            .fillMaxSize()
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewEmpty() {
    RenritecTheme {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceAround,
        ) {
            // The filler cell draws nothing itself, so this preview shows four 58 dp background
            // squares with nothing inside them.
            for (i in 0..3) {
                Box(
                    modifier = Modifier
                        .size(58.dp)
                        .background(MaterialTheme.colors.background)
                ) {
                    KeyboardEmptyItem(
                        modifier = Modifier
                            .clip(CircleShape)
                            .fillMaxSize()
                    )
                }
            }
        }
    }
}

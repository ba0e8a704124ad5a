package ru.renritec.player.plugin.renritec.description.core.base.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.RenritecColors

/**
 * Кнопка панели плеера с иконкой по resource на основе
 * Material3 [IconButton]
 *
 * @param modifier Модификатор для Composable
 * @param iconResId Id ресурса иконки
 * @param contentDescription Описание
 * @param buttonSize Размер кнопки
 * @param iconSize Размер иконки
 * @param isEnabled Активна ли кнопка
 * @param onClick Коллбэк обработки нажатия
 */
@Composable
public fun SimplePlayerPanelButton(
    modifier: Modifier = Modifier,
    iconResId: Int,
    contentDescription: String? = null,
    buttonSize: Dp = 32.dp,
    iconSize: Dp = 24.dp,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Size is chained after the caller's modifier, so buttonSize wins over any size the caller
    // sets. With the defaults, a 24dp icon in a 32dp button leaves 4dp on each side.
    IconButton(
        onClick = onClick,
        modifier = modifier.size(
            size = buttonSize,
        ),
        enabled = isEnabled,
    ) {
        // The icon gets a fresh Modifier, so the caller's modifier applies only to the button. The
        // tint is always RenritecColors.iconTint(), which paints a multicolour resource in one
        // colour.
        Icon(
            painter = painterResource(
                id = iconResId,
            ),
            contentDescription = contentDescription,
            modifier = Modifier.size(
                size = iconSize,
            ),
            tint = RenritecColors.iconTint(),
        )
    }
}

/**
 * Кнопка панели плеера с иконкой по ImageVector на основе
 * Material3 [IconButton]
 *
 * @param modifier Модификатор для Composable
 * @param imageVector ImageVector иконки
 * @param contentDescription Описание
 * @param buttonSize Размер кнопки
 * @param iconSize Размер иконки
 * @param isEnabled Активна ли кнопка
 * @param onClick Коллбэк обработки нажатия
 */
@Composable
public fun SimplePlayerPanelButton(
    modifier: Modifier = Modifier,
    imageVector: ImageVector,
    contentDescription: String? = null,
    buttonSize: Dp = 32.dp,
    iconSize: Dp = 24.dp,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Keep these sizes and the tint in step with the resource overload so both buttons look the
    // same.
    IconButton(
        onClick = onClick,
        modifier = modifier.size(
            size = buttonSize,
        ),
        enabled = isEnabled,
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = Modifier.size(
                size = iconSize,
            ),
            tint = RenritecColors.iconTint(),
        )
    }
}

@Preview
@Composable
private fun SimplePlayerPanelButtonsPreview() {
    // The theme wrapper lets the tint resolve in the preview.
    RenritecThemeDayNight {
        SimplePlayerPanelButton(
            imageVector = Icons.Filled.PlayArrow,
            onClick = {},
        )
    }
}

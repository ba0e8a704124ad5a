/*
 * Draws a tinted settings icon only while the view model's visibility flow is true and passes taps
 * straight to onClick. Unlike a tap on the collapse button, a tap here leaves visibility
 * unchanged. It uses the same 44dp box with 10dp padding as the collapse button.
 */
package ru.renritec.player.main.ui.info.settings.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import icons.settingsIcon
import ru.renritec.uikit.theme.RenritecColors
import viewmodel.SettingsButtonViewModel

@Composable
fun SettingsButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    viewModel: SettingsButtonViewModel,
) {
    val isVisible = viewModel.isVisible.collectAsState()
    // When not visible the function returns early, so nothing is laid out.
    if (!isVisible.value) return
    
    Image(
        modifier = modifier
            .size(settingsSizeButton)
            .padding(settingsPadding)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = settingsSizeButton / 2),
                onClick = onClick
            ),
        imageVector = settingsIcon(),
        contentDescription = null,
        colorFilter = ColorFilter.tint(color = RenritecColors.onSurface())
    )
}

private val settingsPadding = 10.dp

private val settingsSizeButton = 44.dp

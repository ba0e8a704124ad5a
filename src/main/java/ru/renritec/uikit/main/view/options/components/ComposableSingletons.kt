/*
 * Defines a composable lambda that renders one sample row of the settings option building blocks
 * (two texts, an icon and two switches) on the themed background. It takes no parameters, so
 * everything it shows is fixed.
 */
package ru.renritec.uikit.main.view.options.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.main.R
import ru.renritec.uikit.theme.getExtendedColors

/**
 * Background comes before padding in the chain, so the color also fills the 16 dp side insets, and
 * SpaceBetween spreads the five children across the full width.
 */
internal val lambda1: @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .background(MaterialTheme.getExtendedColors().neutral1to900)
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The primary text uses neutral900to1 and the secondary text below uses neutral400, so
        // both text color roles appear together.
        SettingsOptionsTextComponent(
            text = "Основной текст",
            color = MaterialTheme.getExtendedColors().neutral900to1
        )

        SettingsOptionsTextComponent(
            text = "Доп Текст",
            color = MaterialTheme.getExtendedColors().neutral400,
        )

        SettingsOptionsIconComponent(iconRes = R.drawable.ic_download)

        // Both switch states sit side by side so they can be compared in one view.
        SettingsOptionsSwitchComponent(checked = true)
        SettingsOptionsSwitchComponent(checked = false)
    }
}

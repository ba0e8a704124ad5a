/*
 * Shared spacing constants and base modifiers for settings option rows: three divider offsets,
 * plus minimum height and padding for ordinary rows and for headers.
 */
package ru.renritec.uikit.main.view.options.items

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SettingsOptionsItemDefaults {

    val smallDividerOffset = 12.dp

    val largeDividerOffset = 48.dp

    val zeroDividerOffset = 0.dp

    /**
     * Padding sits inside the minimum-height constraint, so 56.dp includes 16.dp top and bottom,
     * leaving content at least 24.dp.
     */
    val defaultParentContainerModifier = Modifier
        .defaultMinSize(minHeight = 56.dp)
        .padding(
            vertical = 16.dp,
            horizontal = 12.dp,
        )

    /**
     * Headers get top padding only, with no bottom padding.
     */
    val headerContainerModifier = Modifier
        .defaultMinSize(minHeight = 34.dp)
        .padding(horizontal = 12.dp)
        .padding(top = 16.dp)
}

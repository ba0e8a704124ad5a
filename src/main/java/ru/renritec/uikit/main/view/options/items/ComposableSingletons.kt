/*
 * Defines a composable lambda that stacks one sample of each settings option item type in a
 * full-width column on the themed background, with each item fed from
 * PreviewStubSettingsOptionsItems. Header items take the shared header modifier. The clickable,
 * checkable and toggleable items build theirs by chaining drawDividerWithOffsetIfNeed with the
 * small offset and then the default parent container modifier. It takes no parameters, so what it
 * shows depends only on the stub data and the theme.
 */
package ru.renritec.uikit.main.view.options.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.renritec.uikit.main.view.options.stubs.PreviewStubSettingsOptionsItems
import ru.renritec.uikit.theme.getExtendedColors

internal val lambda1: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .background(MaterialTheme.getExtendedColors().neutral1to900)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The header stub is requested once with true and once with false so both variants render
        // one after the other.
        SettingsOptionsHeaderItem(
            modifier = SettingsOptionsItemDefaults.headerContainerModifier,
            settingsHeaderItem = PreviewStubSettingsOptionsItems.getPreviewStubHeaderItem(true)
        )

        SettingsOptionsHeaderItem(
            modifier = SettingsOptionsItemDefaults.headerContainerModifier,
            settingsHeaderItem = PreviewStubSettingsOptionsItems.getPreviewStubHeaderItem(false)
        )

        // The divider modifier comes first and the container modifier is appended with then, so
        // swapping them changes which modifier wraps the other.
        SettingsOptionsClickableItem(
            modifier = Modifier
                .drawDividerWithOffsetIfNeed(offset = SettingsOptionsItemDefaults.smallDividerOffset)
                .then(SettingsOptionsItemDefaults.defaultParentContainerModifier),
            clickableItem = PreviewStubSettingsOptionsItems.getPreviewStubClickableItem(false)
        )

        SettingsOptionsCheckableItem(
            modifier = Modifier
                .drawDividerWithOffsetIfNeed(offset = SettingsOptionsItemDefaults.smallDividerOffset)
                .then(SettingsOptionsItemDefaults.defaultParentContainerModifier),
            checkableItem = PreviewStubSettingsOptionsItems.getPreviewStubCheckableItem(true)
        )

        SettingsOptionsToggleableItem(
            modifier = Modifier
                .drawDividerWithOffsetIfNeed(offset = SettingsOptionsItemDefaults.smallDividerOffset)
                .then(SettingsOptionsItemDefaults.defaultParentContainerModifier),
            toggleableItem = PreviewStubSettingsOptionsItems.getPreviewStubToggleableItem(true)
        )

    }
}

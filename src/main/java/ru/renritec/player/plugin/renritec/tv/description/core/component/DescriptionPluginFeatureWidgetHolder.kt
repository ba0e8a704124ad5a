/*
 * Describes a widget feature that exposes a nested widget through a state flow, which is null when
 * absent. Its own FeatureWidget does nothing by default.
 */
package ru.renritec.player.plugin.renritec.tv.description.core.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow

interface DescriptionPluginFeatureWidgetHolder : DescriptionPluginFeatureWidget {
    val widget: StateFlow<DescriptionPluginFeatureWidget?>

    @Composable
    override fun FeatureWidget(
        modifier: Modifier,
        onFocusChanged: (Boolean) -> Unit,
        hideDescriptionContainer: () -> Unit,
    ) = Unit
}

/*
 * Declares a widget that acts as a group: its child widgets come as a StateFlow list, and its own
 * FeatureWidget draws nothing by default.
 */
package ru.renritec.player.plugin.renritec.description.core.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow

/**
 * Группа фичей
 */
interface DescriptionPluginFeatureWidgetsGroup : DescriptionPluginFeatureWidget {
    val widgets: StateFlow<List<DescriptionPluginFeatureWidget>>

    @Composable
    override fun FeatureWidget(
        modifier: Modifier,
        target: DescriptionPluginFeatureWidget.Target
    ) {
        // nothing
    }
}

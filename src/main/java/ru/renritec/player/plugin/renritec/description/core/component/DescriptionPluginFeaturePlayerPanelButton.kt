package ru.renritec.player.plugin.renritec.description.core.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow

/**
 * A feature with a button on the player panel, shown while isPanelButtonVisible holds true.
 */
interface DescriptionPluginFeaturePlayerPanelButton : DescriptionPluginFeature {
    /**
     * Флоу для определения видимости кнопки на панели
     */
    val isPanelButtonVisible: StateFlow<Boolean>

    /**
     * Компонент, отвечающий за рисование кнопки на панели
     */
    @Composable
    fun FeaturePlayerPanelButton(modifier: Modifier)
}

package ru.renritec.player.plugin.renritec.description.core.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Интерфейс кнопки в фулскрине, расположенной в вертикальной колонке
 */
interface DescriptionPluginFeatureFullscreenVerticalActionButton : DescriptionPluginFeature {
    /**
     * Компонент кнопки, который отображается в фулскрине в вертикальной колонке
     */
    @Composable
    fun FeatureFullscreenVerticalActionButton(modifier: Modifier)
}

package ru.renritec.player.plugin.renritec.description.core.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Интерфейс виджета в фулскрине, расположенного в вертикальной колонке
 */
interface DescriptionPluginFeatureFullscreenVerticalWidget : DescriptionPluginFeature {
    /**
     * Компонент виджета, который отображается в фулскрине в вертикальной колонке
     */
    @Composable
    fun FeatureFullscreenVerticalWidget(modifier: Modifier)
}

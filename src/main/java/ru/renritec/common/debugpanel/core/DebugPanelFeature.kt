package ru.renritec.common.debugpanel.core

import androidx.compose.runtime.Composable

/**
 * Интерфейс для отображения модулей на debug панели
 */
public interface DebugPanelFeature {
    public val type: FeatureType

    public val titleResId: Int

    /**
     * Defaults to true. A feature whose screen handles its own scrolling can override this.
     */
    public val isRootScrollingEnabled: Boolean
        get() = true

    @Composable
    public fun FeatureScreen()

    /**
     * Обработка нажатия на системную кнопку назад.
     * Возвращает флаг было ли нажатие обработано.
     */
    public fun onBackPressed(): Boolean = false

    public val isShowRootAppBar: Boolean
        get() = true

    /**
     * The title is the Russian display text of each feature type.
     */
    public enum class FeatureType(public val title: String) {
        INFO("Информация"),
        TESTING("Тестирование"),
        CONFIGURATION("Конфигурация"),
        DESIGN_SYSTEM("Дизайн-система"),
    }
}

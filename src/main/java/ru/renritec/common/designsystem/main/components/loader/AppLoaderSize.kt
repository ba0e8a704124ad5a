package ru.renritec.common.designsystem.main.components.loader

/**
 * Loader size, named by where the loader is used rather than by dimensions.
 */
public enum class AppLoaderSize {
    /**
     * Размер для использования во вторичных кнопках
     */
    S,
    /**
     * Размер для использования в основных круговых лоадерах
     */
    M,
    /**
     * Размер для использования в заглушках экранов
     */
    L
}

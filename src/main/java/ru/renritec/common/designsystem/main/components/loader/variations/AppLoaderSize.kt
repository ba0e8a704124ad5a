package ru.renritec.common.designsystem.main.components.loader.variations

/**
 * Размер лоадера
 */
enum class AppLoaderSize {
    /**
     * Находится на весь экран
     */
    XL,

    /**
     * Находится на половину экрана
     */
    L,

    /**
     * Может находится в кнопке или где-то внутри ячейки
     */
    M,

    /**
     * Smallest size; sizes are declared from largest to smallest.
     */
    S,
}

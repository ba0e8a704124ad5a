package ru.renritec.app.ui.activity.tabs

/**
 * Модуль в который хочет перейти пользователь. Некий "экран"/раздел в котором он ориентируется.
 */
enum class NavigationModule {
    /**
     * Only constant, so every value of this type is AUTHORIZATION.
     */
    AUTHORIZATION,
}

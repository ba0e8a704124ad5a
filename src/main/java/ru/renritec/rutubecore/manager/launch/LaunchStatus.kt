package ru.renritec.rutubecore.manager.launch

/**
 * Описание версии приложения и возможных регрейдов
 */
enum class LaunchStatus {

    /**
     * Первая установка приложения
     */
    FIRST_INSTALL,

    /**
     * Регрейд версии на новую
     */
    VERSION_UPDATE,

    /**
     * Covers launches that are neither a first install nor a version update.
     */
    DEFAULT
}

package ru.renritec.platformservices.initializer.api

/**
 * Инициализатор платформенных сервисов.
 */
interface PlatformServicesInitializer {
    /**
     * Метод инициализации платформенных сервисов.
     */
    fun initialize()
}

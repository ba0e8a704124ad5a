package ru.renritec.main.navigation.routers.profile

import ru.renritec.common.navigation.routers.BackRouter
import routing.RouterType

/**
 * Интерфейс роутера для действий на экране настроек профиля
 */
interface ProfileRouter : BackRouter {

    /**
     * Переход на экран смены email-адреса
     */
    fun toChangeEmailScreen()

    /**
     * Переход на экран справочной информации
     */
    fun toReferencesScreen()

    /**
     * Переход на экран настроек промотки
     */
    fun toRewindSettingsScreen()


    /**
     * Переход на экран debug панели
     */
    fun toDebugPanelScreen()

    /**
     * Переход на экран связанных устройств
     *
     * @param code код сопряжения из диплинка или null
     */
    fun toLinkedDevicesScreen(code: String?)

    /**
     * Переход на экран информации
     */
    fun toInfoScreen()

    /**
     * Переход на экран настроек канала
     */
    fun toChannelSettings()

    /**
     * Открытие системного диалога «Поделиться» со ссылкой
     */
    fun toShareUrl(url: String)

    /**
     * Переход на экран указанного типа
     */
    fun navigateTo(routerType: RouterType)

    /**
     * Переход на экран «О приложении»
     */
    fun toAboutAppScreen()

    /**
     * Открытие ссылки
     */
    fun openUrl(url: String)

    /**
     * Переход на экран настроек профиля
     */
    fun toProfileSettingsScreen()

    /**
     * Переход на экран настроек неавторизованного пользователя
     */
    fun toUnauthorizedSettingsScreen()
}

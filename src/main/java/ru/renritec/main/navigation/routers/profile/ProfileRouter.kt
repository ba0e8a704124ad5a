package ru.renritec.main.navigation.routers.profile

/**
 * Интерфейс роутера для действий на экране настроек профиля
 */
interface ProfileRouter {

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
}

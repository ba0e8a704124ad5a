package ru.renritec.main.navigation.routers.profile

import ru.renritec.main.navigation.args.AvailableLoginsArgs

/**
 * Роутер для навигации на экраны настроек
 */
interface ProfileSettingsRouter {

    /**
     * Переход на экран смены пароля
     */
    fun toChangePasswordScreen(args: AvailableLoginsArgs)

    /**
     * Переход на экран настроек уведомлений
     */
    fun toNotificationSettingsScreen()
}

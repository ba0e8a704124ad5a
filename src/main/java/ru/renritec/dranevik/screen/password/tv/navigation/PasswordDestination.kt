package ru.renritec.dranevik.screen.password.tv.navigation

import ru.renritec.dranevik.navigation.NavigationDestination

/**
 * Справочник навигации для Password экрана
 *
 * @property route - маршрут навигации
 * @property destination - название места назначения
 */
object PasswordDestination : NavigationDestination {
    override val route = "tv_password_route"
    const val destination = "tv_password_destination"


    /**
     * Генерация маршрута с аргументами для [passwordGraph]
     */
    fun routeWithArgs(
        login: String,
        isOtpSupported: Boolean,
        isContinuous: Boolean
    ): String {
        // Arguments go in the order of the placeholders in passwordGraph's route; the flags are
        // sent as "true"/"false" text so BoolType can parse them.
        return withArgs(login, isOtpSupported.toString(), isContinuous.toString())
    }
}

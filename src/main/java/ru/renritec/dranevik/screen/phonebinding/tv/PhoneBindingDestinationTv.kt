package ru.renritec.dranevik.screen.phonebinding.tv

import ru.renritec.dranevik.navigation.NavigationDestination

/**
 * Справочник навигации для PhoneBinding экрана
 *
 * @property route - маршрут навигации
 * @property destination - название места назначения
 */
object PhoneBindingDestinationTv : NavigationDestination {
    /**
     * phoneBindingGraphTv registers this route as is, without any arguments appended.
     */
    override val route: String = "tv_phone_binding_route"
    const val destination: String = "tv_phone_binding_destination"
}

/*
 * Defines the route for the TV password creator and builds navigation strings that carry a login
 * and a creation mode.
 */
package ru.renritec.dranevik.screen.password.creator.tv.navigation

import ru.renritec.dranevik.navigation.NavigationDestination
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreationMode

object PasswordCreatorDestination : NavigationDestination {
    const val destination = "tv_password_editor_destination"
    override val route: String = "tv_password_editor_route"
    /**
     * Sends the enum name, which the graph turns back into the constant with valueOf.
     */
    fun routeWithArgs(login: String, mode: PasswordCreationMode): String {
        return withArgs(login, mode.name)
    }
}

/*
 * Route builder for the TV authentication screen.
 */
package ru.renritec.dranevik.screen.auth.tv.navigation

import ru.renritec.dranevik.navigation.NavigationDestination

object AuthDestination : NavigationDestination {

    override val route: String = "tv_auth_route"
    val destination: String = "tv_auth_destination"

    fun routeWithArgs(
        login: String?,
        shouldAutologin: Boolean,
        isContinuous: Boolean
    ): String {
        // A null or empty login selects the one-argument form carrying only isContinuous, so
        // shouldAutologin is not passed; otherwise all three values go in login, shouldAutologin,
        // isContinuous order.
        return if (login.isNullOrEmpty()) {
            AuthDestination.withArgs(isContinuous.toString())
        } else {
            AuthDestination.withArgs(
                login,
                shouldAutologin.toString(),
                isContinuous.toString()
            )
        }
    }
}

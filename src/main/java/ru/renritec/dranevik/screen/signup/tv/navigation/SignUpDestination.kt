// The TV sign-up screen's route, as the left-out unnamed/ViewUtils.addTvSignupRoutes registers it; written for
// RuPassFragment's start mapping and the TV router's toSignUpScreen.
package ru.renritec.dranevik.screen.signup.tv.navigation

import ru.renritec.dranevik.navigation.NavigationDestination

object SignUpDestination : NavigationDestination {

    override val route: String = "tv_signup_route"

    /** A null or empty login takes the bare route, any other "tv_signup_route/<login>". */
    fun routeWithArgs(login: String?): String =
        if (login.isNullOrEmpty()) route else SignUpDestination.withArgs(login)
}

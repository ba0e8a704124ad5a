/*
 * Navigation destination for the TV terms screen; routeWithArgs builds a route that carries the
 * agreement type through withArgs.
 */
package ru.dranevik.screen.terms.tv.navigation

import ru.renritec.dranevik.navigation.NavigationDestination

object TermsDestination : NavigationDestination {
    override val route: String = "tv_terms_route"
    private val destination: String = "tv_terms_destination"

    fun routeWithArgs(agreementType: String): String {
        return withArgs(agreementType)
    }
}

/*
 * Names the TV terms screen's base route and destination, and builds a route carrying an agreement
 * type by delegating to withArgs.
 */
package ru.renritec.dranevik.screen.terms.tv.navigation

import ru.renritec.dranevik.navigation.NavigationDestination

object TermsDestination : NavigationDestination {
    override val route: String = "tv_terms_route"
    const val destination: String = "tv_terms_destination"

    fun routeWithArgs(agreementType: String): String {
        return withArgs(agreementType)
    }
}

/*
 * Maps each TermsRoute to a StartDestination; the exhaustive when makes any new route need a
 * mapping.
 */
package ru.renritec.app.utils.extensions

import ru.renritec.dranevik.api.StartDestination

fun TermsRoute.toStartDestination() = when(this) {
    TermsRoute.MARKETPLACE -> StartDestination.TermsRenritec
    TermsRoute.PREMIER -> StartDestination.TermsPremier
    TermsRoute.ABOUT_US -> StartDestination.Terms
}

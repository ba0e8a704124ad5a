/*
 * Receives analytics events for the authorization methods screen.
 */
package ru.renritec.tv.feature.screen.authorization.type.analytics

interface AuthMethodsEventsHandler {
    fun onShowAuthMethodsScreen()
    fun onUserAgreementClick()
}

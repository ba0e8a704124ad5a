/*
 * Navigates from the authorization methods screen to its destinations.
 */
package ru.renritec.tv.feature.screen.authorization.type.navigation

interface AuthMethodsRouter {

    fun toPhoneOrEmailAuth()

    fun toQrAuth()

    fun toUserAgreement()
}

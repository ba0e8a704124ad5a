/*
 * Navigation actions the user agreement feature can request: close the agreement, or show the
 * error screen.
 */
package ru.renritec.tv.feature.useragreement.navigation

interface UserAgreementRouter {
    fun closeUserAgreement()
    fun toErrorScreen()
}

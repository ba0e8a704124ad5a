/*
 * Returns true at once if the user is already authorized; only otherwise does it open the auth
 * flow for the download destination and report whether that result succeeded.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.domain

import ru.renritec.authorization.AuthorizationManager
import authrouter.AuthRouter

class AuthorizeUserIfNeededUseCase(
    private val authRouter: AuthRouter,
    private val authorizationManager: AuthorizationManager
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean =
        authorizationManager.isAuthorized() || authRouter
            .startForResultNavigate(AuthRouter.Destination.Download, true)
            .isSuccess
}

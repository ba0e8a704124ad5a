/*
 * Singleton AuthRouter whose authorization call ignores all of its arguments.
 */
package ru.renritec.common.navigation.routers

import ru.renritec.multiplatform.navigation.AuthRouter

object StubRouter : AuthRouter {
    override suspend fun toAuthorization(
        source: AuthRouter.AuthSource?,
        withSubmenu: Boolean,
        skipNotification: Boolean,
        requirePhoneBinding: Boolean,
    ): AuthRouter.AuthResult {
        // Returns at once without suspending, always with WithoutResult.
        return AuthRouter.AuthResult.WithoutResult
    }
}

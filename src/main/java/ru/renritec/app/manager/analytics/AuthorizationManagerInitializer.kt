/*
 * Supplies the AuthManager on demand, reading the manager's lazy holder on each invocation.
 */
package ru.renritec.app.manager.analytics

import ru.renritec.rutubecore.manager.auth.AuthManager

private class AuthorizationManagerInitializer(
    private val analyticsManager: MainAppAnalyticsManager
): () -> AuthManager {
    override fun invoke(): AuthManager = analyticsManager.authorizationManagerLazy.get()
}

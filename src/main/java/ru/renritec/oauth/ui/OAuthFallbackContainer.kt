/*
 * Contract for a host that exposes an optional OAuthManager and can close the fallback login.
 */
package ru.renritec.oauth.ui

import ru.renritec.oauth.manager.OAuthManager

interface OAuthFallbackContainer {
    val oAuthManager: OAuthManager?
    fun closeFallbackOAuth()
}

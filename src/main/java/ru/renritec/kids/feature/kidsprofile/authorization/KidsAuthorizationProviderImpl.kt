package ru.renritec.kids.feature.kidsprofile.authorization

import ru.renritec.rutubecore.manager.auth.AuthorizationManager

/**
 * The kids requests' tokens from the signed-in user's manager: the parent's (and the default) is the user's token
 * without its scheme, as the cookie and bearer headers take it; the child's is that of the user's current child account.
 */
class KidsAuthorizationProviderImpl(private val authorizationManager: AuthorizationManager) : KidsAuthorizationProvider {

    override val parentAuthToken: String?
        get() = authorizationManager.getAuthToken()?.substringAfter(' ')

    override val childAuthToken: String?
        get() = authorizationManager.authorizedUserValue?.currentChildAccount?.token

    override val defaultAuthToken: String?
        get() = parentAuthToken

    override fun refreshParentAuthToken() = authorizationManager.refreshAuthToken()

    // No file renews a child's token: a child logs in again through the parent.
    override fun refreshChildAuthToken() {}

    override fun refreshDefaultAuthToken() = authorizationManager.refreshAuthToken()
}

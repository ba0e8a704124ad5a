/*
 * Supplies the ad SDK's user identifier as the authorized user's ID string. It returns null when
 * there is no authorized user or no user ID. The authorization manager is resolved lazily from
 * Koin.
 */
package ru.renritec.ads

import org.koin.java.KoinJavaComponent
import ru.renritec.adsdk.api.dataproviders.model.AdSdkUserIdProvider
import ru.renritec.rutubecore.manager.auth.AuthorizationManager

internal class AdsUserIdProvider : AdSdkUserIdProvider {

    private val authorizationManager: AuthorizationManager by KoinJavaComponent.inject(AuthorizationManager::class.java)

    override fun getData(): String? {
        return authorizationManager.authorizedUserValue?.userId?.toString()
    }
}

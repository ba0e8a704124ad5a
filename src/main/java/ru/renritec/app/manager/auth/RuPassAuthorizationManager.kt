/*
 * Extends the shared RuPass authorization manager so the DraneVik analytics tracker forgets the
 * current login type on logout or a cancelled auth screen. The same tracker goes to the base class
 * as its auth stat collector, so the base reports into it while this subclass only resets it.
 */
package ru.renritec.app.manager.auth

import ru.renritec.app.manager.analytics.auth.DraneVikAnalyticsTracker
import ru.renritec.rutubecore.manager.auth.AuthorizedUserStorage
import ru.renritec.core.coroutines.DispatchersProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.dranevik.api.AuthScreenResult
import ru.renritec.dranevik.api.DraneVik
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.auth.CoreRuPassAuthorizationManager
import ru.renritec.rutubecore.manager.crashlytics.FirebaseIdentifiersManager

class RuPassAuthorizationManager(
    draneVik: DraneVik,
    networkClient: NetworkClient,
    renritecHostProvider: RenritecHostProvider,
    private val networkExecutor: RtNetworkExecutor,
    private val authorizedUserStorage: AuthorizedUserStorage,
    dispatchers: DispatchersProvider,
    private val analyticsTracker: DraneVikAnalyticsTracker,
    crashlyticsManager: FirebaseIdentifiersManager
) : CoreRuPassAuthorizationManager(
    draneVik = draneVik,
    networkClient = networkClient,
    networkExecutor = networkExecutor,
    authorizedUserStorage = authorizedUserStorage,
    dispatchers = dispatchers,
    renritecHostProvider = renritecHostProvider,
    authStatCollector = analyticsTracker,
    crashlyticsManager = crashlyticsManager
) {

    override fun onLogout() {
        // The base logout runs first, and the login type is cleared only after it returns.
        super.onLogout()
        analyticsTracker.clearCurrentLoginType()
    }

    override suspend fun handleAuthScreenResult(result: AuthScreenResult) {
        // Only a Cancel result clears the login type, before the base handles it; any other result
        // reaches the base untouched.
        when(result){
            is AuthScreenResult.Cancel -> analyticsTracker.clearCurrentLoginType()
            else -> {}
        }
        super.handleAuthScreenResult(result)
    }

}

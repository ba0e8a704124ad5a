/*
 * Adds nothing of its own: it passes the network executor, auth manager and application scope
 * straight to the core subscriptions manager, in that order.
 */
package ru.renritec.app.manager.subscriptions

import kotlinx.coroutines.CoroutineScope
import ru.renritec.rutubecore.manager.auth.AuthManager
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.subscriptions.CoreSubscriptionsManager

class SubscriptionsManager(
    networkExecutor: RtNetworkExecutor,
    authorizationManager: AuthManager,
    applicationScope: CoroutineScope,
) : CoreSubscriptionsManager(networkExecutor, authorizationManager, applicationScope)

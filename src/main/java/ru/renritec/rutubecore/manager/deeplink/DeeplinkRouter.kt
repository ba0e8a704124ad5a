/*
 * Abstract base that gives subclasses the endpoint, authorization manager, delegate and cell
 * styles provider they use to route deeplinks.
 */
package ru.renritec.rutubecore.manager.deeplink

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.rutubeapi.network.endpoint.Endpoint

abstract class DeeplinkRouter(
    protected val endpoint: Endpoint,
    protected val authManager: AuthorizationManager,
    protected val delegate: Delegate,
    protected val cellStylesProvider: CellStylesProvider,
) {

    interface Delegate
    /**
     * Empty Delegate implementation, since the interface declares no members.
     */
    object DeeplinkDelegateStub : Delegate

    companion object
}

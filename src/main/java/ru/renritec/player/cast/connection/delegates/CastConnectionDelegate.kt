/*
 * Turns Cast session callbacks and MediaRouter route and provider callbacks into an overall
 * connection state and information about the connected device. Each callback ignores its arguments
 * and re-reads the current state from sessionManager or router, writing it into sessionState or
 * routeState. connectionState combines these two inside a main-thread scope, while device info is
 * published together with the session state. Once release cancels the scope, connectionState stops
 * updating.
 */
package ru.renritec.player.cast.connection.delegates

import kotlinx.coroutines.MainScope
import com.google.android.gms.cast.framework.CastSession
import castmapping.CastSessionStateMapper
import castmapping.RouteDeviceMapper
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import androidx.mediarouter.media.MediaRouter
import androidx.mediarouter.media.MediaRouter.ProviderInfo
import androidx.mediarouter.media.MediaRouter.RouteInfo
import ru.renritec.player.cast.connection.api.CastConnectionState
import ru.renritec.player.cast.connection.api.CastDeviceInfo

internal class CastConnectionDelegate : ChangeReactionsManager(3) {

    /**
     * Holds the state mapped from the current cast session and is written only by
     * refreshSessionState.
     */
    private val sessionState = MutableStateFlow(CastConnectionState.NOT_AVAILABLE)

    /**
     * Holds the state mapped from the selected route and is written only by refreshRouteState.
     */
    private val routeState = MutableStateFlow(CastConnectionState.NOT_AVAILABLE)

    private val deviceInfo = MutableStateFlow<CastDeviceInfo?>(null)

    private val scope = MainScope()

    /**
     * Collection starts eagerly on the main dispatcher, so subscribers see NOT_AVAILABLE until the
     * first combination runs. After that it is recomputed only when sessionState or routeState
     * takes a new, different value. isDisabled, castContext and routeFilter are read only at that
     * moment.
     */
    val connectionState: StateFlow<CastConnectionState> =
        combine(sessionState, routeState) { session, route ->
            if (!isInitializing && !isDisabled) return@combine CastConnectionState.INITIALIZING

            val isContextOk = !isDisabled && castContext != null && !routeFilter.isEmpty()
            if (!isContextOk) return@combine CastConnectionState.NOT_AVAILABLE

            // A connected session wins over any route state; otherwise the route decides. For
            // example, session DISCONNECTED with route CONNECTED falls through to CONNECTING.
            when {
                session == CastConnectionState.CONNECTED -> CastConnectionState.CONNECTED
                route == CastConnectionState.DISCONNECTED -> CastConnectionState.DISCONNECTED
                route == CastConnectionState.NOT_AVAILABLE -> CastConnectionState.NOT_AVAILABLE
                else -> CastConnectionState.CONNECTING
            }
        }.stateIn(scope, SharingStarted.Eagerly, CastConnectionState.NOT_AVAILABLE)

    val deviceInfoFlow: StateFlow<CastDeviceInfo?> = deviceInfo.asStateFlow()

    /**
     * Cancelling the scope stops the eager collection, so later refreshes still update the private
     * flows but connectionState keeps its last value.
     */
    override fun release() {
        scope.cancel()
    }

    /**
     * All session callbacks query sessionManager afresh, so the outcome does not depend on which
     * callback fired.
     */
    override fun onSessionEnded(castSession: CastSession, error: Int) {
        refreshSessionState()
    }

    override fun onSessionEnding(castSession: CastSession) {
        refreshSessionState()
    }

    override fun onSessionResumeFailed(castSession: CastSession, error: Int) {
        refreshSessionState()
    }

    override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
        refreshSessionState()
    }

    override fun onSessionResuming(castSession: CastSession, sessionId: String) {
        refreshSessionState()
    }

    override fun onSessionStartFailed(castSession: CastSession, error: Int) {
        refreshSessionState()
    }

    override fun onSessionStarted(castSession: CastSession, sessionId: String) {
        refreshSessionState()
    }

    override fun onSessionStarting(castSession: CastSession) {
        refreshSessionState()
    }

    override fun onSessionSuspended(castSession: CastSession, reason: Int) {
        refreshSessionState()
    }

    /**
     * All provider and route callbacks re-read the selected route from router rather than using
     * the passed route or provider.
     */
    override fun onProviderAdded(router: MediaRouter, provider: ProviderInfo) {
        refreshRouteState()
    }

    override fun onProviderChanged(router: MediaRouter, provider: ProviderInfo) {
        refreshRouteState()
    }

    override fun onProviderRemoved(router: MediaRouter, provider: ProviderInfo) {
        refreshRouteState()
    }

    override fun onRouteAdded(router: MediaRouter, info: RouteInfo) {
        refreshRouteState()
    }

    override fun onRouteChanged(router: MediaRouter, info: RouteInfo) {
        refreshRouteState()
    }

    override fun onRouteRemoved(router: MediaRouter, info: RouteInfo) {
        refreshRouteState()
    }

    override fun onRouteSelected(
        router: MediaRouter,
        selectedRoute: RouteInfo,
        reason: Int,
        requestedRoute: RouteInfo,
    ) {
        refreshRouteState()
    }

    override fun onRouteUnselected(router: MediaRouter, route: RouteInfo, reason: Int) {
        refreshRouteState()
    }

    private fun refreshSessionState() {
        val selectedRoute = router?.let(MediaRouter::getSelectedRoute)

        val newSessionState = CastSessionStateMapper.stateOf(sessionManager?.currentCastSession)
        // Session state is set before device info, so a connectionState collector can briefly see
        // CONNECTED while deviceInfoFlow still holds its previous value.
        sessionState.value = newSessionState

        // Device info is published only while the cast session is connected
        val deviceInfo = if (selectedRoute == null || newSessionState != CastConnectionState.CONNECTED) {
            null
        } else {
            // Device info carries the selected route's own connection state, not the session
            // state.
            val routeState = RouteDeviceMapper.connectionStateOf(selectedRoute)
            RouteDeviceMapper.deviceInfoOf(
                route = selectedRoute,
                connectionState = routeState,
            )
        }

        this.deviceInfo.value = deviceInfo
    }

    private fun refreshRouteState() {
        val selectedRoute = router?.let(MediaRouter::getSelectedRoute)
        // With no router or no selected route, the route state falls back to NOT_AVAILABLE.
        val newRouteState = selectedRoute?.let(RouteDeviceMapper::connectionStateOf)
            ?: CastConnectionState.NOT_AVAILABLE

        routeState.value = newRouteState
    }
}

/*
 * Implements the cast connection manager by forwarding discovery, connect and disconnect to the
 * connection delegate and exposing its device and connection state flows. On construction it
 * launches setup in managerScope that obtains the shared cast context and media router and
 * initializes every delegate in the list with them. It also starts collecting the component's
 * lifecycle events to resume, pause or stop those delegates. Lifecycle handling begins only after
 * the connection state has left INITIALIZING.
 */
package ru.renritec.player.cast.connection

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.eventFlow
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ru.renritec.player.cast.connection.api.CastConnectionState
import ru.renritec.player.cast.connection.api.CastDeviceInfo
import ru.renritec.player.cast.connection.api.CastDevicesState
import ru.renritec.player.cast.connection.delegates.BaseCastDelegate
import ru.renritec.player.cast.connection.delegates.CastConnectionDelegate
import ru.renritec.player.cast.utils.getSharedCastContext

internal class CastConnectionManagerImpl(
    private val context: Context,
    private val componentLifecycle: Lifecycle,
    private val managerScope: CoroutineScope,
    private val connectionDelegate: CastConnectionDelegate,
    private val delegates: List<BaseCastDelegate>
) : CastConnectionManager {

    init {
        initializeCastAndDelegates()
        observeOnComponentLifecycle()
    }

    override val devices: StateFlow<CastDevicesState>
        get() = connectionDelegate.devices

    override val connection: StateFlow<CastConnectionState>
        get() = connectionDelegate.connection

    override fun startDiscoveringCastDevices() {
        connectionDelegate.startDiscovering()
    }

    override fun stopDiscoveringCastDevices() {
        connectionDelegate.stopDiscovering()
    }

    override fun connect(device: CastDeviceInfo) {
        connectionDelegate.connect(device)
    }

    override fun disconnect() {
        connectionDelegate.disconnect()
    }

    /**
     * Получает общий CastContext и инициализирует им все делегаты вместе с MediaRouter.
     */
    private fun initializeCastAndDelegates() {
        // This runs as a coroutine in managerScope, so the delegates are initialized only after
        // the constructor has returned and the coroutine gets to run.
        managerScope.launch {
            val castContext = context.getSharedCastContext()
            val mediaRouter = MediaRouter.getInstance(context)
            // Without a cast context, the delegates still receive the media router, together with
            // an empty selector and a null context.
            val selector = castContext?.mergedSelector ?: MediaRouteSelector.EMPTY

            delegates.forEach { delegate ->
                delegate.initialize(mediaRouter, selector, castContext, managerScope)
            }

            connectionDelegate
        }
    }

    /**
     * После выхода подключения из состояния инициализации переключает [delegates]
     * вслед за состоянием жизненного цикла компонента.
     */
    private fun observeOnComponentLifecycle() {
        componentLifecycle.eventFlow
            .map { it.targetState }
            .onStart {
                // Holds back the collection of lifecycle events until the connection state is
                // anything other than INITIALIZING.
                connectionDelegate.connection.first { it != CastConnectionState.INITIALIZING }
            }
            .onEach { state ->
                when (state) {
                    Lifecycle.State.RESUMED -> delegates.forEach { it.resumeDelegate() }
                    // Each event is reduced to its target state. ON_RESUME resumes the delegates
                    // and ON_DESTROY stops them. Any other event pauses all delegates, for example
                    // ON_PAUSE, whose target state is STARTED.
                    Lifecycle.State.DESTROYED -> delegates.forEach { it.stopDelegate() }
                    else -> delegates.forEach { it.pauseDelegate() }
                }
            }
            .launchIn(managerScope)
    }
}
